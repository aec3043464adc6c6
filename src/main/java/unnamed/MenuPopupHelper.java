/*
 * Keeps the settings for a popup and, on each tryShow, builds a new StandardMenuPopup and copies
 * into it the callback, icon flag, dismiss listener and offsets before showing it. No popup is
 * kept, so setters called after tryShow affect only later popups. The title is always turned on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a menu in a new StandardMenuPopup at the anchor. Used for submenus and for a menu at the
 * top.
 */
public class MenuPopupHelper {

    private final Context context;
    private final MenuBuilder menu;
    private final View anchorView;
    private final boolean overflowOnly;
    private final int popupStyleAttr;
    private final int popupStyleRes;
    private boolean forceShowIcon;
    private MenuPresenter.Callback presenterCallback;
    private PopupWindow.OnDismissListener onDismissListener;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context        = context;
        this.menu           = menu;
        this.anchorView     = anchorView;
        this.overflowOnly   = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes  = popupStyleRes;
    }

    public void setPresenterCallback(MenuPresenter.Callback cb) {
        presenterCallback = cb;
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /**
     * Returns false, and shows nothing, when there is no anchor; otherwise x and y become the
     * popup's offsets from the anchor, and the method returns true.
     */
    public boolean tryShow(int x, int y) {
        if (anchorView == null) {
            return false;
        }
        // A new popup is made on every call, so two calls show two separate popups.
        StandardMenuPopup popup = new StandardMenuPopup(context, menu, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
        popup.setCallback(presenterCallback);
        popup.setForceShowIcon(forceShowIcon);
        popup.setOnDismissListener(onDismissListener);
        popup.setHorizontalOffset(x);
        popup.setVerticalOffset(y);
        popup.setShowTitle(true);
        popup.show();
        return true;
    }
}
