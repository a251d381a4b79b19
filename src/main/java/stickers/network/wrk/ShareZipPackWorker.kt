/*
 * Imports a shared sticker archive from a content URI into the app's sticker store as a background
 * WorkManager job. doWork hands off to downloadPack, which unpacks the archive into a fresh cache
 * directory. It then converts images that are not .webp or .png into 512x512 WebP through
 * saveWebpSticker, and sorts the files by pixel size into a tray image and up to 30 stickers,
 * copied under filesDir/stickerpacks/<packId>. Finally it writes a Gson-built contents.json,
 * inserts the pack and sticker rows through the database DAO inside runBlocking, and notifies
 * PackUtils. The cache directory is the scratch area every step reads and prunes, and caught
 * exceptions end in Result.failure.
 */
package stickers.network.wrk

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loader.StickerPackLoader
import stickers.network.R
import stickers.network.data.Icon
import stickers.network.data.PackFile
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.StickerPacks
import stickers.network.db.StickersAppDatabase
import utils.PackUtils
import zip.ZipExtractor

class ShareZipPackWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    /**
     * Resolved lazily, so the database singleton is first touched only inside the insert block,
     * after all file work has succeeded.
     */
    private val database: Lazy<StickersAppDatabase> =
            lazy { StickersAppDatabase.getInstance(applicationContext) }

    /**
     * Input-data key under which the caller passes the archive's content URI as a string.
     */
    val packUrlKey = "PACK_URL"
    val resultKey = "Blurred Image"
    private val scope = CoroutineScope(Job())
    /**
     * Any exception that escapes downloadPack is printed and reported as failure, so the worker
     * never throws to WorkManager.
     */
    override suspend fun doWork(): Result {
        return try {
            downloadPack()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    /**
     * Runs the whole import synchronously on the worker's coroutine. Each nested try prints its
     * exception and falls through to the failure return at the end, so success is returned only
     * after the DAO inserts and PackUtils.onPackImported have run.
     */
    fun downloadPack(): Result {
        try {

            val inputUrl = inputData.getString(packUrlKey)

            val uri = Uri.parse(inputUrl)

            // The provider row supplies the shared file's display name, which picks the extraction
            // mode and the pack name. A null cursor throws here and the outer catch turns it into
            // failure.
            val cursor: Cursor = applicationContext.getContentResolver().query(Uri.parse(inputUrl), null, null, null, null)!!

            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Positions on the single result row; every later cursor.getString(nameIndex) reads
            // from it.
            cursor.moveToFirst()
            // Opened read-only and handed to ZipExtractor; it is closed right after extraction
            // because nothing later reads the archive.
            val parcelFileDescriptor: ParcelFileDescriptor = applicationContext.getContentResolver().openFileDescriptor(uri, "r")!!
            val fileDescriptor: FileDescriptor = parcelFileDescriptor.getFileDescriptor()
            var packId: String = UUID.randomUUID().toString()
            var extractTo: String? = ""
            // Each import extracts into its own cache folder named by a random UUID. The same id
            // later names the target folder and the database pack.
            var location: File = File(applicationContext.cacheDir.absolutePath, packId)
            location.mkdirs()
            var filenames: ArrayList<String> = ArrayList()
            try {
                // If a folder with that name already holds files, a second UUID is drawn once;
                // this check is not repeated.
                if (location.exists() && location.listFiles().size > 0) {
                    packId = UUID.randomUUID().toString()
                    location = File(applicationContext.cacheDir.absolutePath, packId)
                    location.mkdirs()
                }
                val absolutePath = location.getAbsolutePath()
                val extractor = ZipExtractor(fileDescriptor, absolutePath)
                // A display name containing "wemojipack" selects the alternate extraction routine;
                // any other name uses the plain extract.
                if (cursor.getString(nameIndex).contains("wemojipack")) {
                    extractor.extractWemojiPack()
                } else {
                    extractor.extract()
                }
                parcelFileDescriptor.close()

                try {
                    // Extraction must leave at least two entries in the folder. For example, an
                    // archive yielding only one file is rejected before any pack is built.
                    if (!location.isDirectory() || location.list().size <= 1) {
                        cursor.close()
                        return Result.failure()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    cursor.close()
                    return Result.failure()
                }

                var packFile: PackFile? = null
                try {
                    // A contents.json shipped inside the archive is reused as the base PackFile.
                    // It is deleted from the cache afterwards so the image passes below never copy
                    // it.
                    packFile = readPackFile(location.absolutePath)

                    if (packFile != null && packFile.sticker_packs != null && packFile.sticker_packs.size > 0) {
                        val existingIdentifier = packFile.sticker_packs.get(0).identifier
                    }

                    File(location, "contents.json").delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    packFile = null
                }
                // When the archive had no contents.json, or parsing failed, an empty PackFile is
                // used instead.
                if (packFile == null) {
                    packFile = PackFile()
                }
                //Write the base pack details
                packFile.android_play_store_link = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID"
                packFile.ios_app_store_link = ""
                var stickerPacks: StickerPacks = StickerPacks()
                stickerPacks.stickers = ArrayList()
                stickerPacks.identifier = packId
                stickerPacks.name = applicationContext.getString(R.string.app_name)

                try {
                    // The pack is named after the shared file minus its extension, for example
                    // "cats.istickers" becomes "cats". Other names keep the app name set above.
                    if (cursor.getString(nameIndex) != null && cursor.getString(nameIndex).contains(".istickers")) stickerPacks.name = cursor.getString(nameIndex).replace(".istickers", "")
                    else if (cursor.getString(nameIndex) != null && cursor.getString(nameIndex).contains(".wemojipack")) stickerPacks.name = cursor.getString(nameIndex).replace(".wemojipack", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                stickerPacks.publisher = applicationContext.getString(R.string.default_publisher)
                stickerPacks.tray_image_file = null
                stickerPacks.avoid_cache = false
                stickerPacks.image_data_version = "1"


                run {
                    // First pass: files not ending in .webp or .png are decoded as bitmaps.
                    // listFiles returns a snapshot array, so WebP files written by saveWebpSticker
                    // during the loop are not revisited here.
                    for (sf: File in location.listFiles()) {
                        if (!sf.name.endsWith(".webp") && !sf.name.endsWith(".png")) {


                            var ab: String = sf.absolutePath
                            var opt: BitmapFactory.Options = BitmapFactory.Options()
                            opt.inPreferredConfig = Bitmap.Config.ARGB_8888
                            var b: Bitmap? = BitmapFactory.decodeFile(ab, opt)
                            if (b != null) {
                                try {

                                    //Convert all to sticker
                                    var tempFile2: String = sf.getName().substringBefore(".")
                                    // The output name is the text before the first dot, so
                                    // "cat.01.jpg" is saved as "cat.webp" beside the original.
                                    saveWebpSticker(b, tempFile2, location)
                                    b.recycle()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The source file is queued for deletion whether or not it decoded or
                            // converted, so only .webp, .png and converted output remain.
                            filenames.add(sf.absolutePath)
                        }
                    }
                }

                for (_fn in filenames) {
                    File(_fn).delete()
                }
                filenames.clear()

                var extractTo_IO: File? = null
                try {
                    // Permanent pack folder: filesDir/stickerpacks/<packId>. On an exception the
                    // handle is set to null and the copies below are still attempted.
                    extractTo = applicationContext.filesDir.absolutePath + "/stickerpacks"
                    extractTo_IO = File(extractTo, packId)
                    extractTo_IO.mkdirs()
                } catch (se: SecurityException) {
                    extractTo_IO = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    extractTo_IO = null
                }


                //To check if it is an animated sticker pack, we check the file size of the stickers
                //We also need the copy the tray file

                //We need to identify tray image by pixels
                var animated = false
                // Second pass reads only image bounds (inJustDecodeBounds) to classify each
                // remaining file. A file that is not an image gets no size and falls into the
                // delete branch.
                for (sf: File in location.listFiles()) {
                    val bmp: String = sf.getAbsolutePath()
                    // Decode a bitmap
                    // but only its dimension
                    // using Options
                    var opt_: BitmapFactory.Options = BitmapFactory.Options()
                    opt_.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(bmp, opt_)
                    // The first 96x96 file of at most 51,200 bytes (50*1024) becomes the tray
                    // image; later matches are treated like any other file.
                    if ((opt_.outWidth == 96 && opt_.outHeight == 96) && sf.length() <= 50*1024 && stickerPacks.tray_image_file == null) {
                        copyFile(sf, File(extractTo_IO, "tray.webp"))
                        stickerPacks.tray_image_file = "tray.webp"
                    } else if ((opt_.outWidth == 512 && opt_.outHeight == 512)) {
                        var stickerPack: Icon = Icon()
                        // A 512x512 sticker larger than 102,400 bytes marks the whole pack as
                        // animated; once set, the flag stays true.
                        if (sf.length() > 100 * 1024 && !animated) {
                            animated = true
                        }
                        stickerPack.image_file = sf.getName()
                        // Only the first 30 qualifying stickers are copied and listed. Further
                        // 512x512 files are counted for the animated check but are left in the
                        // cache.
                        if (stickerPacks.stickers.size < 30) {
                            copyFile(sf, File(extractTo_IO, sf.getName()))
                            stickerPacks.stickers.add(stickerPack)
                        }
                    } else {
                        // Files matching neither size are deleted from the cache so the tray
                        // fallback below cannot pick them.
                        filenames.add(sf.absolutePath)
                    }
                }

                for (_fn: String in filenames) {
                    File(_fn).delete()

                }

                // Fallback tray: every remaining cache file of at most 51,200 bytes is copied to
                // tray.webp in turn, so the last match in listing order is the one kept.
                if (stickerPacks.tray_image_file == null) { //We'll just use the tray
                    for (sf: File in location.listFiles()) {
                        if (sf.length() <= 50*1024) {
                            copyFile(sf, File(extractTo_IO, "tray.webp"))
                            stickerPacks.tray_image_file = "tray.webp"
                        }
                    }
                }

                // If nothing qualified, the app's bundled tray.webp asset is copied instead. A
                // null target folder throws here and ends in failure.
                if (stickerPacks.tray_image_file == null) {
                    copyTrayImage(extractTo_IO!!)
                    stickerPacks.tray_image_file = "tray.webp"
                }

                //Now lets save the contents.json file

                stickerPacks.animated_sticker_pack = animated
                // Any sticker_packs read from the archive are replaced by the single pack built
                // here. Other PackFile fields from that contents.json are kept, apart from the two
                // store links set above.
                packFile.sticker_packs = ArrayList()
                packFile.sticker_packs.add(stickerPacks)

                // Serialised with the PackFile class so the JSON follows its declared fields.
                var pf: String = Gson().toJson(packFile, PackFile::class.java)
                try {
                    var out: File = File(extractTo_IO, "contents.json")
                    // contents.json sits next to the copied images in the target folder,
                    // describing the same identifier and file names.
                    val writer = FileWriter(out)

                    writer.use { it.write(pf) }
                    writer.close()

                    val identifier = stickerPacks.identifier
                    val name = stickerPacks.name
                    val publisher: String = applicationContext.getString(R.string.default_publisher)
                    val fileUri = ""
                    val publisherWebsite = "https://packs.example"
                    val privacyPolicyWebsite = "https://packs.example/PrivacyPolicy"
                    val licenseAgreementWebsite = "https://packs.example/PrivacyPolicy"
                    val imageDataVersion = "1"
                    val avoidCache = false
                    val publisherEmail = "-"
                    val trayImageFile = "tray.webp"
                    val androidPlayStoreLink = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID"
                    val rating = ""
                    var packStatus = true
                    val is_updated = false
                    val is_uploaded = false
                    val uuid = ""

                    // Arguments are positional and must match the StickerPack constructor order.
                    // The identifier and name come from stickerPacks, and the remaining values are
                    // fixed defaults.
                    var p: StickerPack = StickerPack(identifier, name, publisher, fileUri, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion,
                            avoidCache, publisherEmail, trayImageFile, androidPlayStoreLink,
                            rating, packStatus, is_updated, is_uploaded, uuid, 0, 0, 0, Date(),
                            Date(), ArrayList<String>(), ArrayList<String>(), "", "", "0", packStatus, false, "", "")
                    p.setAnimated(animated)

                    // The tray URL is derived from the pack identifier and the fixed "tray.webp"
                    // name, matching the file copied above.
                    p.setTrayImageUrl(StickerPackLoader.getStickerAsset(p.getIdentifier(), "tray.webp").toString())
                    // The inserts run in a blocking coroutine, and the method returns success
                    // only after they finish. onPackImported runs only after every sticker row
                    // in this coroutine has been inserted.
                    runBlocking {
                        var dao = database.value.stickerDao()
                        dao!!.insertStickerPack(p)
                        // One row per listed sticker, so at most 30 rows, each pointing at the
                        // same pack identifier and sharing the pack-wide animated flag.
                        for (s in stickerPacks.stickers) {

                            val sticker = Sticker(0,
                                    s.image_file,
                                    p.getName(),
                                    p.getIdentifier(),
                                    "0",
                                    0,
                                    0,
                                    animated,
                                    Date(),
                                    false,
                                    emptyList()
                            )

                            // Each sticker's URI is derived the same way as the tray URL, from
                            // pack identifier and file name.
                            sticker.fileUri = StickerPackLoader.getStickerAsset(p.getIdentifier(), sticker.fileName).toString()
                            var dao_2 = database.value.stickerDao()
                            dao_2!!.insertSticker(sticker)
                        }


                        PackUtils.onPackImported(stickerPacks.identifier, applicationContext)
                    }
                    cursor.close()
                    return Result.success()


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            cursor.close()
            // This is reached only after an inner exception was printed and swallowed, so it
            // reports failure.
            return Result.failure()
        } catch (e: Exception) {
            return Result.failure()
        }
    }

    /**
     * Streams the bundled tray.webp asset into the target folder in 1 KB chunks. An IOException is
     * printed and swallowed, so the caller carries on either way.
     */
    private fun copyTrayImage(extractTo_IO: File) {

        try {
            applicationContext.assets.open("tray.webp").use { `in` ->
                FileOutputStream(File(extractTo_IO, "tray.webp")).use { out ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (`in`.read(buffer).also { read = it } > 0) {
                        out.write(buffer, 0, read)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }


    }


    companion object {
        /**
         * Byte ceiling for one encoded sticker: 102,400 bytes. WebP output at or above this size
         * is recompressed and is never saved.
         */
        private const val max_1_image_size = 100 * 1024

        @Throws(IOException::class)
         fun copyFile(src: File, dst: File) {
            FileInputStream(src).use { `in` ->
                FileOutputStream(dst).use { out ->

                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: Int
                    while (`in`.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
        }

        /**
         * Reads contents.json from the given folder line by line and parses it with Gson. Newlines
         * are dropped, which JSON tolerates. A missing file or any read or parse error yields
         * null.
         */
        private fun readPackFile(packFile: String): PackFile? {
            return try {
                if (File(packFile, "contents.json").exists()) {
                    val jsonData = StringBuilder()
                    val reader = BufferedReader(InputStreamReader(FileInputStream(File(packFile, "contents.json"))))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        jsonData.append(line)
                    }
                    reader.close()
                    Gson().fromJson(jsonData.toString(), PackFile::class.java) as PackFile
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes origBitmap as "<name>.webp" in saveLocation, padded to a square and scaled to
         * 512x512, only if some quality keeps it under max_1_image_size. On an exception, or when
         * no quality fits, it writes nothing.
         */
        private fun saveWebpSticker(origBitmap: Bitmap, name: String, saveLocation: File) {
            val x: Int
            var quality = 100
            var opFile: File? = null
            var fOut: FileOutputStream? = null
            var compressedBit80: Bitmap? = null
            var compressedBitmaptemp: Bitmap? = null
            try {
                var byteArray = ByteArrayOutputStream()

                //Lets add padding if needed
                x = Math.max(origBitmap.height, origBitmap.width)
                // Centers the image on a transparent square. For example, 300x200 gives side 300,
                // left 0 and top 50.
                val left = (x - origBitmap.width) / 2
                val top = (x - origBitmap.height) / 2
                compressedBit80 = Bitmap.createBitmap(
                        x, x, Bitmap.Config.ARGB_4444)
                val canvas_util = Canvas(compressedBit80)
                canvas_util.drawBitmap(origBitmap, left.toFloat(), top.toFloat(), null)
                // Scaled without filtering to the 512x512 size the second pass in downloadPack
                // recognises as a sticker.
                compressedBitmaptemp = Bitmap.createScaledBitmap(compressedBit80, 512, 512, false)
                compressedBitmaptemp!!.compress(Bitmap.CompressFormat.WEBP, quality, byteArray)
                var data = byteArray.toByteArray()
                val delta = 5
                // Quality drops by 5 from 100 while the output is at least 102,400 bytes. Because
                // the loop needs quality above 5, the lowest quality tried is 5.
                while (data.size >= max_1_image_size && quality > 5) {
                    byteArray.close()
                    quality -= delta
                    byteArray = ByteArrayOutputStream()
                    compressedBitmaptemp!!.compress(Bitmap.CompressFormat.WEBP, quality, byteArray)
                    data = byteArray.toByteArray()
                    val kbs = data.size / 1024
                }



                // Still too large at the lowest quality: it returns without creating the file, so
                // downloadPack gets no sticker from this image.
                if (data.size >= max_1_image_size) {
                    return
                }
                opFile = File(saveLocation, "$name.webp")

                opFile.delete()
                opFile.createNewFile()
                fOut = FileOutputStream(opFile)
                // Writes the last successful compression, which is the bytes still held in
                // byteArray.
                fOut.use { it.write(byteArray.toByteArray()) }

                fOut.close()
                val WF = opFile.length()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                // Frees both intermediate bitmaps; the caller recycles origBitmap itself.
                compressedBit80?.recycle()
                compressedBitmaptemp?.recycle()
            } catch (e: Exception) {
            }
        }
    }
}
