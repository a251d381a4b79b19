package stickers.network.maker.models

/**
 * A decoration sticker collection as the server sends it (StickersCollectionFile.items);
 * HomeActivity copies it field by field into a StickersCollection row.
 */
data class StickersCollection2(
    val stype: Long,
    val activeType: Long,
    val stickerType: Long,
    val itemPerRow: Long,
    val startVersion: Long,
    val sorder: Long,
    val orderInTab: Long,
    val count: Long,
    val defaultScale: Double,
    val showInTab: Boolean,
    val isDownloaded: Boolean,
    val isLocked: Boolean,
    val unlockDate: Long,
    val iconURL: String?,
    val packageID: String,
    val unlockIconUrl: String?,
    val packageURL: String?,
    val headImageURL: String?,
    val headImageSize: String?,
    val titleColor: String?,
    val packageSize: String?,
    val title: String?,
    val sampleImages: List<String>,
    val sampleImageSizes: List<String>,
    val items: List<String>,
    val rootUrl: String?
)
