/*
 * List item that holds an int icon value and a selection flag, which starts true; it returns no
 * genre ids, only null.
 */
package stickers.network.maker.models;

import java.util.List;

import stickers.network.data.RecyclerItem;

public class DrawColorModel implements RecyclerItem, ItemSelection {
    private int icon;
    private boolean selected = true;

    public DrawColorModel(int icon) {
        setIcon(icon);
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
