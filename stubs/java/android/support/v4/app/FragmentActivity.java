// Stand-in for the support library's FragmentActivity; uses the framework fragment manager.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {

    /**
     * Returns the framework fragment manager, not the support library's own.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
