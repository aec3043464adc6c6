package unnamed;

/**
 * The menu of one item of a parent menu. Its items are reported to the parent's callback.
 */
public class SubMenuBuilder extends MenuBuilder {

    private final MenuBuilder parentMenu;

    SubMenuBuilder(MenuBuilder parentMenu) {
        this.parentMenu = parentMenu;
    }

    public boolean hasVisibleItems() {
        return !items.isEmpty();
    }

    @Override
    MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
