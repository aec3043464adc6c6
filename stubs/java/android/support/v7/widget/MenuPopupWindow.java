// Stand-in for the support library's MenuPopupWindow; the framework ListPopupWindow does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

public class MenuPopupWindow extends ListPopupWindow {

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
