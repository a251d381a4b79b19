/*
 * Grid span lookup for the emoji search results: a Sticker item takes one span and any other item
 * takes three. If the item lookup throws, for example for an out-of-range position, the error is
 * printed and one span is used.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.data.Sticker;
import stickers.network.frg.SearchByEmojiFragment;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final SearchByEmojiFragment fragment;

    @Override
    public final int getSpanSize (int pos)
    {
        try
        {
            SearchByEmojiFragment v = fragment;
            return v.adapter.getItem(pos) instanceof Sticker
                ?   1
                :   3;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 1;
        }
    }

    public StickerSpanSizeLookup(SearchByEmojiFragment searchByEmojiFragment) { fragment = searchByEmojiFragment; }
}
