/*
 * Gives each grid position its column span. An `EmojiImage` takes 1 column and any other item
 * takes 6.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.data.EmojiImage;

public final class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The fragment's `items` is read on every lookup, so its positions must match the adapter's.
     */
    public final EmojisListFragment fragment;

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // Emoji images take one column, anything else six.
        return this.fragment.items.get(position) instanceof EmojiImage ? 1 : 6;
    }

    public EmojiSpanSizeLookup(EmojisListFragment emojisListFragment) {
        this.fragment = emojisListFragment;
    }
}
