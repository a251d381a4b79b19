package stickers.network.data;

import java.util.List;

/**
 * The space after a list. getGenreIds returns null, not an empty list.
 */
public class BlankModel implements RecyclerItem {
    /** Height of the row in pixels; 0 keeps the layout's (BlankViewHolder). */
    public int h;

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
