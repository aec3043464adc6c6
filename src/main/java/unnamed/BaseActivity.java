package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every activity of the app.
 */
public class BaseActivity extends FragmentActivity {
}
