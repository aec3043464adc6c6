/*
 * Tests StandardMenuPopup against this program's MenuBuilder. Each test adds items to a fresh
 * menu, then shows the popup anchored on a TextView that is the activity's content. It idles the
 * main looper so posted work runs, then drives the popup's ListView directly. The menu callback
 * adds every reported item to heard, and the submenu callback in one test adds opened submenus to
 * the same list.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class StandardMenuPopupTest {

    private Activity activity;
    private View anchor;
    private final MenuBuilder menu = new MenuBuilder();
    /**
     * JUnit creates a new test instance per method, so menu and heard start empty in every test.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new TextView(activity);
        activity.setContentView(anchor);
        menu.setCallback((m, item) -> heard.add(item));
    }

    private StandardMenuPopup show(View anchorView, boolean header) {
        StandardMenuPopup popup = new StandardMenuPopup(activity, menu, anchorView, 0, 0, false);
        popup.setShowTitle(header);
        popup.show();
        // Runs whatever show posted to the main looper before the test inspects the list.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static void tap(ListView list, int position) {
        // Passes a null row view and the position again as the id; the popup must act on the
        // position alone.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Popup lists are not laid out here, so rows are read from the list's adapter.
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // A header row may be a bare TextView, while an item row is a layout holding its title
        // under android.R.id.title; both forms are read.
        return ((TextView) (row instanceof TextView ? row : row.findViewById(android.R.id.title))).getText().toString();
    }

    @Test
    public void showsOneRowPerItemUnderTheHeader() {
        menu.add("a");
        menu.add("b");
        menu.add("c");
        // With no header shown, three items give exactly three rows.
        assertEquals(3, show(anchor, false).getListView().getCount());
        menu.setHeaderTitle("Title");
        ListView list = show(anchor, true).getListView();
        // With the header shown, the title takes row 0 and the items shift down by one, so three
        // items give four rows.
        assertEquals(4, list.getCount());
        assertEquals("Title", row(list, 0));
        assertEquals("a", row(list, 1));
    }

    @Test
    public void tapReportsItemAndDismissesOnce() {
        menu.add("a");
        MenuBuilder.Item b = menu.add("b");
        menu.setHeaderTitle("Title");
        StandardMenuPopup popup = show(anchor, true);
        int[] dismissed = {0};
        popup.setOnDismissListener(() -> dismissed[0]++);
        // Row 2 is b, because the header sits at row 0 and a at row 1.
        tap(popup.getListView(), 2);
        assertEquals(List.of(b), heard);
        assertFalse(popup.isShowing());
        // The dismiss listener must fire exactly once for one tap.
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void submenuOpensInItsOwnPopupUnlessEmpty() {
        // The first submenu holds one item, x; the second holds none.
        menu.addSubMenu("more").add("x");
        menu.addSubMenu("empty");
        MenuPresenter.Callback callback = new MenuPresenter.Callback() {
            @Override
            public boolean onOpenSubMenu(MenuBuilder subMenu) {
                heard.add(subMenu);
                return true;
            }

            @Override
            public void onCloseMenu(MenuBuilder m, boolean allMenusAreClosing) {
            }
        };
        StandardMenuPopup popup = show(anchor, false);
        popup.setCallback(callback);
        tap(popup.getListView(), 0);
        // Tapping the submenu row hands its MenuBuilder to onOpenSubMenu and opens a new
        // ListPopupWindow listing x.
        assertEquals(List.of(menu.items.get(0).subMenu), heard);
        ListPopupWindow subPopup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertNotSame(popup.popup, subPopup);
        assertTrue(subPopup.isShowing());
        assertEquals("x", row(subPopup.getListView(), 0));

        popup = show(anchor, false);
        popup.setCallback(callback);
        tap(popup.getListView(), 1);
        // Tapping the empty submenu reports nothing new, and heard still holds only the earlier
        // submenu.
        assertEquals(1, heard.size());
        // No new popup window was created, so the latest one is still the main popup.
        assertSame(popup.popup, ShadowListPopupWindow.getLatestListPopupWindow());
    }

    @Test
    public void menuKeyDismissesAndNoAnchorThrows() {
        menu.add("a");
        StandardMenuPopup popup = show(anchor, false);
        // A menu-key release on the list closes the popup.
        popup.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(popup.isShowing());
        // Showing again after dismissal throws IllegalStateException and leaves the popup hidden;
        // showing with a null anchor throws the same way.
        assertThrows(IllegalStateException.class, popup::show);
        assertFalse(popup.isShowing());
        assertThrows(IllegalStateException.class, () -> show(null, false));
    }
}
