package stickers.network.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category of the pack catalogue, a row of the PackList table (see PackListInsertionAdapter).
 * packsCount and newCount are counted from StickerPack by the DAO's update statements.
 */
@Entity(tableName = "PackList")
data class PackList(
    @PrimaryKey
    @ColumnInfo(name = "Id")
    val id: String,
    val icon: String?,
    val lang: String?,
    val showList: Boolean,
    val showOrder: Int,
    val packsCount: Int,
    val newCount: Int,
    val animated: Boolean,
    val title: String?
) : RecyclerItem {
    override val genreIds: List<Int>?
        get() = null
}
