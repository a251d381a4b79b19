package stickers.network.data

/**
 * A pack of the server's catalogue (DataModel, PacksListDataModel); the screens turn it into a
 * StickerPack. tags is the JSON text of a list (DataConvertor.stringToStringList).
 */
data class RemoteStickerPack(
    val id: String,
    val name: String,
    val publisherName: String,
    val androidPlayStoreLink: String,
    val isNew: Boolean,
    val animated: Boolean,
    val category: String,
    val downloads: Long,
    val stickersCount: Long,
    val downloadSize: Long,
    val tags: String?,
    val preview1: String,
    val preview2: String,
    val preview3: String,
    val preview4: String,
    val preview5: String,
    val packUrl: String,
    val dynamicLink: String,
    val telegramScheme: String,
    val trayImageFile: String,
    val resourceUrlPrefix: String
)
