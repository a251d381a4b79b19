package stickers.network.data

/**
 * An item of a RecyclerView list. Nobody reads genreIds; implementors return null.
 */
interface RecyclerItem {
    val genreIds: List<Int>?
}
