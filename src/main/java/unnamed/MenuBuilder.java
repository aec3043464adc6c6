package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A list of menu items. A tapped item with a submenu goes to the presenters, any other item is
 * reported to the callback and closes the menu.
 */
public class MenuBuilder {

    public interface Callback {
        void onMenuItemSelected(MenuBuilder menu, Item item);
    }

    public static class Item {

        final MenuBuilder menu;
        final CharSequence title;
        final Drawable icon;
        SubMenuBuilder subMenu;

        Item(MenuBuilder menu, CharSequence title, Drawable icon) {
            this.menu  = menu;
            this.title = title;
            this.icon  = icon;
        }
    }

    /**
     * Package-visible so MenuAdapter and MenuPopup can read the items directly.
     */
    final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<MenuPresenter> presenters = new ArrayList<>();
    private Callback callback;
    private CharSequence headerTitle;
    private boolean isClosing;

    public Item add(CharSequence title) {
        return add(title, null);
    }

    /**
     * Presenters are refreshed only after the item is in the list, so they see it.
     */
    public Item add(CharSequence title, Drawable icon) {
        Item item = new Item(this, title, icon);
        items.add(item);
        for (MenuPresenter presenter : presenters) {
            presenter.updateMenuView(false);
        }
        return item;
    }

    public SubMenuBuilder addSubMenu(CharSequence title) {
        SubMenuBuilder subMenu = new SubMenuBuilder(this);
        // The submenu is attached after add has already refreshed the presenters.
        add(title).subMenu = subMenu;
        return subMenu;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setHeaderTitle(CharSequence title) {
        headerTitle = title;
    }

    public CharSequence getHeaderTitle() {
        return headerTitle;
    }

    // Items of a submenu are reported to the callback of the menu at the top.
    MenuBuilder getRootMenu() {
        return this;
    }

    public void addMenuPresenter(MenuPresenter presenter, Context context) {
        presenters.add(presenter);
    }

    void performItemAction(Item item) {
        if (item.subMenu == null) {
            // With no callback set the tap is dropped, but the menu still closes below.
            Callback cb = getRootMenu().callback;
            if (cb != null) {
                cb.onMenuItemSelected(this, item);
            }
        } else {
            // Opening a submenu closes this menu, which forgets its presenters, so the list is
            // read by index.
            for (int i = 0; i < presenters.size(); i++) {
                // The first presenter that accepts the submenu ends the action and skips the
                // close. If none accepts, the menu closes as for a plain item.
                if (presenters.get(i).onSubMenuSelected(item.subMenu)) {
                    return;
                }
            }
        }
        close(true);
    }

    public void close() {
        close(true);
    }

    public void close(boolean closeAllMenus) {
        // A presenter's popup closes the menu again while it is dismissed; that call is ignored.
        if (isClosing) {
            return;
        }
        isClosing = true;
        // A closed popup never shows again, so its presenter is not kept.
        ArrayList<MenuPresenter> closing = new ArrayList<>(presenters);
        presenters.clear();
        for (MenuPresenter presenter : closing) {
            // closeAllMenus is passed on unchanged to every presenter.
            presenter.onCloseMenu(this, closeAllMenus);
        }
        // Cleared afterwards so the menu can be closed again once new presenters are added.
        isClosing = false;
    }
}
