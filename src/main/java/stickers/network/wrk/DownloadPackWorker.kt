/*
 * Downloads a sticker pack for WorkManager. startWork logs to Crashlytics and returns a future
 * whose completer is passed, with this worker, to PackDownloadCallback. enqueueDownload builds an
 * OkHttp call for PACK_URL and queues it asynchronously with that callback, so setting the work
 * result rests with the callback. writePackContents is a separate suspend step that reads the
 * stored pack and its stickers and writes them as contents.json.
 */
package stickers.network.wrk

import android.annotation.SuppressLint
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import download.PackDownloadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import stickers.network.data.Icon
import stickers.network.data.PackFile
import stickers.network.data.Sticker
import stickers.network.data.StickerPacks
import stickers.network.db.StickersAppDatabase
import config.Constants
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import loader.StickerPackLoader
import com.google.common.util.concurrent.ListenableFuture

class DownloadPackWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    /**
     * The database is opened only on the first read of database.value.
     */
    val database = lazy { StickersAppDatabase.getDatabase(applicationContext) }
    val scope = CoroutineScope(IO)

    /**
     * Builds files/stickerpacks/<identifier>/contents.json from the stored pack and the sticker
     * list returned by getPackStickers.
     */
    @SuppressLint("DefaultLocale")
    @Throws(IOException::class)
    suspend fun writePackContents(packId: String) {

        // Either lookup throws a NullPointerException if stickerDao() returns null.
        val stickerPack = database.value.stickerDao()!!.getStickerPackById(packId)
        val packIdentifier = stickerPack.identifier

        // When the database holds no stickers for this pack, StickerPackLoader supplies them
        // instead.
        val stickerList = database.value.stickerDao()!!.getPackStickers(packIdentifier).ifEmpty { StickerPackLoader.loadStickers(applicationContext, stickerPack) }

        stickerPack.stickers = stickerList as ArrayList<Sticker>
        stickerPack.stickersCount = stickerList.size.toLong()


        val packWrapper = PackFile()
        // Locale.US keeps the lowercasing independent of the device language.
        packWrapper.android_play_store_link =
            stickerPack.androidPlayStoreLink.lowercase(Locale.US)
        packWrapper.ios_app_store_link = ""

        val stickerPackInfo = StickerPacks()

        stickerPackInfo.identifier = stickerPack.identifier
        stickerPackInfo.name = stickerPack.name
        stickerPackInfo.publisher = stickerPack.publisher

        stickerPackInfo.tray_image_file = stickerPack.trayImageFile

        stickerPackInfo.avoid_cache = false

        // This value is replaced below by the stored version plus one, so "3" is written as "4". A
        // non-numeric version throws NumberFormatException out of writePackContents.
        stickerPackInfo.image_data_version = stickerPack.imageDataVersion

        stickerPackInfo.animated_sticker_pack = stickerPack.isAnimated

        // next image data version
        stickerPackInfo.image_data_version =
            (Integer.valueOf(stickerPack.imageDataVersion) + 1).toString()

        stickerPackInfo.stickers = java.util.ArrayList()
        // Each sticker becomes an Icon holding only its file name and any emojis; a null emoji
        // list leaves the Icon's list as it was built.
        for (sticker in stickerPack.stickers) {

            val s = Icon()
            s.image_file = sticker.fileName

            if (sticker.emojis != null)
                s.emojis.addAll(sticker.emojis)

            stickerPackInfo.stickers.add(s)
        }

        packWrapper.sticker_packs = ArrayList()
        packWrapper.sticker_packs.add(stickerPackInfo)

        // Gson takes the JSON keys from the PackFile and StickerPacks field names, which is why
        // those fields are in snake_case.
        val json = Gson().toJson(packWrapper, PackFile::class.java)

        // A pack with no stickers writes no file at all, so an older contents.json stays in place.
        if (stickerPackInfo.stickers != null && stickerPackInfo.stickers.size != 0)

            with(
                File(
                    applicationContext.filesDir.toString() + "/stickerpacks/" + packIdentifier + "/",
                    "contents.json"
                )
            ) {

                parentFile?.mkdirs()

                // FileWriter replaces any existing contents.json, and use closes it even if write
                // throws.
                FileWriter(this).use {
                    it.write(json)
                }

            }

    }

    fun enqueueDownload(packCallback: PackDownloadCallback) {

        val mLoggingLevel = HttpLoggingInterceptor()
        // Level NONE makes the interceptor log nothing.
        mLoggingLevel.level = HttpLoggingInterceptor.Level.NONE

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.interceptors().add(mLoggingLevel)
        val client = clientBuilder.build()

        // A missing PACK_URL fails the cast and a missing PACK_ID fails the !!; both throw before
        // any request is made.
        val downloadUrl = Constants.url(inputData.getString("PACK_URL") as String)
        val packId = inputData.getString("PACK_ID")!!

        try {
            // A Crashlytics failure is only printed and does not stop the download.
            FirebaseCrashlytics.getInstance()
                .log("downloadPack : $packId")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val request: Request = Request.Builder()
            .url(downloadUrl)
            .build()

        // The Firebase Performance wrapper queues the call and reports its timing; the response or
        // failure arrives on packCallback.
        FirebasePerfOkHttpClient.enqueue(
            client.newCall(request),
            packCallback
        )
    }

    override fun startWork(): ListenableFuture<Result> {

        try {
            FirebaseCrashlytics.getInstance()
                .log("Start Worker")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return CallbackToFutureAdapter.getFuture {

                enqueueDownload(
                    PackDownloadCallback(it, this)
                )


            }
        }
    }
