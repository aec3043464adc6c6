package unnamed;

/**
 * Shows a MenuBuilder. The menu tells its presenters when its items change, when a submenu is
 * picked and when it closes.
 */
interface MenuPresenter {

    void updateMenuView(boolean cleared);

    void setCallback(Callback cb);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    /**
     * How a presenter reports back to whoever set it through setCallback.
     */
    interface Callback {

        boolean onOpenSubMenu(MenuBuilder subMenu);

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    }
}
