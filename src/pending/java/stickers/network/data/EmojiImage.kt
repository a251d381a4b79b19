package stickers.network.data

/**
 * image is passed to setImageResource, so it holds a drawable resource id.
 */
class EmojiImage(var image: Int) : RecyclerItem {
    override fun getGenreIds(): List<Int>? {
      return emptyList()
    }
}
