/*
 * Sorts items newest first by lastUpdateDate, swapping the operands. Because of the swap,
 * compareValues puts null dates last. Each item must be a Sticker, or the cast throws.
 */
package app.stickers.ui

import java.util.Comparator
import stickers.network.data.RecyclerItem
import stickers.network.data.Sticker

internal class StickerDateComparator : Comparator<RecyclerItem?> {
    override fun compare(first: RecyclerItem?, second: RecyclerItem?): Int {
        return compareValues((second as Sticker).lastUpdateDate,
                (first as Sticker).lastUpdateDate)
    }
}
