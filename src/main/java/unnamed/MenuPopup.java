package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A popup that shows a menu. A tapped row performs its item through the item's menu.
 */
abstract class MenuPopup implements AdapterView.OnItemClickListener {

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void show();

    public abstract void dismiss();

    public abstract void addMenu(MenuBuilder menu);

    public abstract boolean isShowing();

    public abstract ListView getListView();

    public abstract void setAnchorView(View anchor);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void setShowTitle(boolean showTitle);

    // No epicenter: the popup's transitions start from the anchor.
    public Rect getEpicenterBounds() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header shown the list wraps the adapter, so the position counts the header too;
        // the list's own lookup skips it.
        MenuBuilder.Item item = (MenuBuilder.Item) parent.getItemAtPosition(position);
        // Acts through the item's own menu, so a row of a submenu reaches the menu it belongs to.
        item.menu.performItemAction(item);
    }

    // The widest row, measured unconstrained, but no wider than maxAllowedWidth.
    static int measureIndividualMenuWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        // A throwaway FrameLayout gives inflation a parent for its layout params.
        if (parent == null) {
            parent = new FrameLayout(context);
        }
        // UNSPECIFIED lets each row take its natural width.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        View itemView = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // One view is passed back as convertView, so the measuring inflates at most once.
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(unspecified, unspecified);
            maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }
        // An empty adapter gives 0. Rows of 180 and 260 px with a limit of 240 give 240.
        return Math.min(maxWidth, maxAllowedWidth);
    }

    /**
     * True as soon as one item has an icon; an empty menu gives false.
     */
    static boolean shouldPreserveIconSpacing(MenuBuilder menu) {
        for (MenuBuilder.Item item : menu.items) {
            if (item.icon != null) {
                return true;
            }
        }
        return false;
    }
}
