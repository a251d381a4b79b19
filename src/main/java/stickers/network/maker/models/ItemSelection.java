package stickers.network.maker.models;

/** An item of a list that can be marked selected. */
public interface ItemSelection {
    boolean isSelected();

    void setSelected(boolean selected);
}
