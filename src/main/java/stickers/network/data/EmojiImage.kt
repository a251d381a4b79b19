/*
 * List item wrapping an image resource id; it belongs to no genres.
 */
package stickers.network.data

class EmojiImage(var image: Int) : RecyclerItem {
    override val genreIds: List<Int>? get() {
      return emptyList()
    }
}
