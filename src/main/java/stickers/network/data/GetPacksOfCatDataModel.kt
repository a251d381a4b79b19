package stickers.network.data

/**
 * Request of a list's packs: one page from index on (index counts packs, 0.0 is the first page).
 */
data class GetPacksOfCatDataModel(
    val listId: String,
    val App: String,
    val Token: String,
    val index: Double
)
