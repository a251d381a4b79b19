package stickers.network.data

/**
 * A category list as the server sends it (PacksListDataModel.packsList).
 */
data class PackListUpdate(
    val id: String,
    val title: String,
    val image: String,
    val lang: String,
    val showOrder: Int
)
