package stickers.network.data

/**
 * Request of a text search for packs.
 */
data class SearchDataModel(
    val lang: String,
    val App: String,
    val Token: String,
    val query: String
)
