/*
 * Serves MenuBuilder's items list directly, so the count and rows follow whatever the list holds
 * when the view asks. Each row's id is simply its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per menu item: its title, and its icon when icons are forced on.
 */
class MenuAdapter extends BaseAdapter {

    private final MenuBuilder menu;
    private final LayoutInflater inflater;
    private boolean forceShowIcon;

    MenuAdapter(MenuBuilder menu, LayoutInflater inflater, boolean overflowOnly) {
        this.menu     = menu;
        this.inflater = inflater;
    }

    public void setForceShowIcon(boolean forceShow) {
        // This takes effect on the next getView, so rows already shown change only when the list
        // rebinds them.
        forceShowIcon = forceShow;
    }

    @Override
    public int getCount() {
        return menu.items.size();
    }

    @Override
    public MenuBuilder.Item getItem(int position) {
        return menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, on the condition that it is a TextView from this same
        // layout.
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        MenuBuilder.Item item = getItem(position);
        row.setText(item.title);
        // Passing null when icons are not forced clears any icon a recycled row still carries.
        row.setCompoundDrawablesWithIntrinsicBounds(forceShowIcon ? item.icon : null, null, null, null);
        return row;
    }
}
