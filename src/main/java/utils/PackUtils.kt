package utils

import android.content.Context
import stickers.network.db.StickersAppDatabase

/** Steps that follow a pack's import. */
object PackUtils {
    /** A shared archive's pack and stickers are stored: the pack's row counts its stored stickers. */
    suspend fun onPackImported(identifier: String, context: Context) =
        StickersAppDatabase.getInstance(context).stickerDao()!!.updatePackStickersCount(identifier)
}
