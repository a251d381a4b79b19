/*
 * A list row that holds only an Int title and reports an empty, non-null genre list.
 */
package stickers.network.data

class EmojisTitle(
    var title: Int
) : RecyclerItem {

    override val genreIds: List<Int>
        get() = emptyList()
}
