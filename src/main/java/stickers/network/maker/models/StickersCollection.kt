package stickers.network.maker.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A decoration sticker collection of the editor, a row of the StickersCollection table (see
 * StickerDaoImpl). Only collections with showInTab get a tab.
 */
@Entity(tableName = "StickersCollection")
data class StickersCollection(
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
    @PrimaryKey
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
    val rootUrl: String?,
    val createDate: Date?
)
