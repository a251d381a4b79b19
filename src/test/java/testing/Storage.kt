package testing

import android.content.Context
import config.Constants
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import stickers.network.data.StickersPreferencesRepository
import stickers.network.util2.PrefsHelper

/** The pack's zip, as the server makes it, in the storage bucket (under [storage]) the download dialog reads. */
fun storeZip(context: Context, storage: File, id: String) {
    val bucket = runBlocking { StickersPreferencesRepository(PrefsHelper.getDataStore(context)).fetchInitialPreferences().storageBucket }
    File(storage, bucket.removePrefix("gs://") + "/zip/$id/pack.zip").apply { parentFile!!.mkdirs() }
        .writeBytes(URL(Constants.url("https://packs.example/packs/$id/pack.zip")).readBytes())
}
