/*
 * Orders stickers by ascending showOrder; any element that is not a Sticker fails the cast.
 */
package app.stickers.ui

import stickers.network.data.Sticker

class ShowOrderComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return compareValues((o1 as Sticker).showOrder, (o2 as Sticker).showOrder)
  }
}
