/*
 * Keeps a working directory for each sticker pack under the app's files directory, named by pack
 * identifier, and fills it with WebP sticker files, a tray.webp icon and two JSON descriptors.
 * Stickers enter through addStickerToPack, which downloads or re-encodes an image, or
 * createSticker, which loads a local URI; both give the file a random UUID name and attach the
 * sticker to the pack. A tray icon is made from the first sticker saved while tray.webp is
 * missing, with a bundled asset as the fallback. The sync methods read the pack and its stickers
 * from the database and hand them to writeContentsFiles. The only shared state is the file system,
 * and getPackDirectory creates the directory on every call, so any method can be called first.
 */
package stickers.network.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.bumptech.glide.Glide
import com.facebook.animated.webp.WebPImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.google.gson.Gson
import imaging.BitmapLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import loader.StickerPackLoader
import stickers.network.R
import stickers.network.data.GlideApp
import stickers.network.data.Icon
import stickers.network.data.PackFile
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.StickerPacks
import stickers.network.db.StickersAppDatabase
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import java.util.UUID

object PacksManager {

    /**
     * Mutates and returns the given sticker: id is reset to 0, isFavorite is cleared and it is
     * bound to the pack. A .png URI is decoded and re-encoded as WebP; any other URI is downloaded
     * and its bytes are copied unchanged. The Glide submit().get() calls block the calling thread
     * until the image is ready.
     */
    @JvmStatic
    fun addStickerToPack(sticker: Sticker, pack: StickerPack, context: Context): Sticker {
        if (sticker.fileUri?.endsWith(".png") == true) {
            // Becomes null only when the PNG branch throws.
            var result: Sticker? = sticker
            try {

                val bitmap: Bitmap = Glide.with(context).asBitmap()
                        .load(sticker.fileUri)
                        .submit()
                        .get()

                sticker.apply {
                    fileName = generateRandomName() + ".webp"
                    // fileUri is derived from fileName, so fileName must be assigned first inside
                    // this apply block.
                    fileUri = StickerPackLoader.getStickerAsset(pack.identifier, sticker.fileName).toString()
                    isFavorite = false
                    id = 0
                    packId = pack.identifier
                    packName =  pack.name
                }
                val fileDir = getPackDirectory(context, pack.identifier)
                val file = File(fileDir, sticker.fileName)
                // Re-encodes to a square 512x512 WebP under 100 KB. If that size cannot be
                // reached, no file is written, the read below throws, and the asset fallback
                // supplies the tray.
                saveStickerBitmap(pack, sticker.fileName, bitmap,
                        context)

                val trayFile = File(fileDir, "tray.webp")
                // A tray is generated only while tray.webp is missing, so in practice it comes
                // from the first sticker added to the pack.
                if (!trayFile.exists()) {
                    try {
                        // UnsatisfiedLinkError from the native WebP decoder is an Error, not an
                        // Exception, so it needs its own catch clause to reach the asset fallback.
                        val image = WebPImage.createFromByteArray(FileInputStream(file).use { it.readBytes() },
                                ImageDecodeOptions.defaults())

                        // Only frame 0 is rendered at 256x256, so an animated sticker gives a
                        // still tray image.
                        val webpBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                        image.getFrame(0).run { renderFrame(256, 256, webpBitmap); dispose() }
                        image.dispose()
                        // saveTrayImage throws when createTrayFile returns null, which sends
                        // control to the asset copy in the catch below.
                        saveTrayImage(pack, pack.identifier, webpBitmap, context)
                    } catch (e: UnsatisfiedLinkError) {
                        try {
                            // The fallback asset is picked by the sticker's animated flag.
                            copyTrayIconFromAssets(context, pack.identifier, if (sticker.animated) "tray_animated.webp" else "tray.webp")
                        } catch (e2: Exception) {
                        }
                    } catch (ue: Exception) {
                        try {
                            copyTrayIconFromAssets(context, pack.identifier, if (sticker.animated) "tray_animated.webp" else "tray.webp")
                        } catch (e2: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result = null
            }

            return result!!
        }

        // downloadOnly yields Glide's cached file holding the raw downloaded bytes, with no
        // decoding.
        val file: File = try {
            GlideApp.with(context).downloadOnly()
                    .load(sticker.fileUri)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit().get()
        } catch (e: Exception) {
            // Retry the download from the other host
            GlideApp.with(context).downloadOnly()
                    .load(sticker.fileUri.run {
                        // Retry rewrites the host: a URI containing the first host gets the second
                        // host's prefix, and the reverse; any other URI is retried unchanged. An
                        // exception from this retry propagates to the caller.
                        when {
                            this.contains("primary.example") -> this.replace("https://files.primary.example", "https://mirror.example")
                            this.contains("mirror.example") -> this.replace("https://mirror.example", "https://files.primary.example")
                            else -> this
                        }

                    })
                    .override(512)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit().get()
        }

        sticker.apply {
            fileName = "${generateRandomName()}.webp"
            id = 0
            isFavorite = false
            packId = pack.identifier
            packName =  pack.name
        }
        (getPackDirectory(context, pack.identifier)).run {
            // Draws new UUID names until none collides with an existing file, so an existing
            // sticker is never overwritten.
            var newFile = File(this, "${sticker.fileName}")
            while (newFile.exists()) {
                sticker.fileName = "${generateRandomName()}.webp"
                newFile = File(this, "${sticker.fileName}")
            }
            sticker.apply {
                // Set only after the loop, so the URI matches the final file name.
                fileUri = StickerPackLoader.getStickerAsset(pack.identifier, sticker.fileName).toString()

            }
            newFile.absolutePath
            // Copies with a 1 KB buffer until read returns -1 at end of stream.
            FileInputStream(file).use { `in` ->
                FileOutputStream(newFile).use { out ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (`in`.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
            // Same tray logic as the PNG branch, decoding the copied file.
            val trayFile = File(this, "tray.webp")
            if (!trayFile.exists()) {
                try {
                    val image = WebPImage.createFromByteArray(FileInputStream(newFile).use { it.readBytes() },
                            ImageDecodeOptions.defaults())

                    val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                    image.getFrame(0).run { renderFrame(256, 256, bitmap); dispose() }
                    image.dispose()
                    saveTrayImage(pack, pack.identifier, bitmap, context)
                } catch (e: UnsatisfiedLinkError) {
                    try {
                        copyTrayIconFromAssets(context, pack.identifier, if (sticker.animated) "tray_animated.webp" else "tray.webp")
                    } catch (e2: Exception) {
                    }
                } catch (ue: Exception) {
                    try {
                        copyTrayIconFromAssets(context, pack.identifier, if (sticker.animated) "tray_animated.webp" else "tray.webp")
                    } catch (e2: Exception) {
                    }
                }

            }
        }

        // Neither branch touches the database or the JSON descriptors; those are written by the
        // sync methods.
        return sticker
    }

    /** Create [File] of the working directory of the sticker pack */
    @JvmStatic
    fun getPackDirectory(context: Context, identifier: String): File {
        // mkdirs runs on every call, so callers can write into the returned directory at once. The
        // directory is returned even if mkdirs fails.
        val path = context.filesDir.absolutePath + "/stickerpacks"
        val dir = File(path, identifier)
        dir.mkdirs()
        return dir
    }

    /** Sync between database and working directory for given sticker pack */
    suspend fun syncPackWithDatabase(context: Context, pack: StickerPack) {
        // The database is opened lazily, on the first DAO access below.
        val dbLazy = lazy { StickersAppDatabase.getDatabase(context) }
        try {
            // Logging failures are caught so that they cannot stop the sync.
            FirebaseCrashlytics.getInstance().log("sync")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var stickerPack: StickerPack = dbLazy.value.stickerDao()!!.getStickerPack(pack.identifier)
        // Reading these fields works as an existence check. If they throw, the given pack is
        // inserted and read back. If the insert fails, the first lookup result is kept.
        try {
            stickerPack.name
            stickerPack.imageDataVersion
        } catch (e: Exception) {
            try {
                dbLazy.value.stickerDao()!!.insertStickerPack(pack)
                stickerPack = dbLazy.value.stickerDao()!!.getStickerPack(pack.identifier)
            } catch (e: Exception) {
            }

        }
        // The count is updated in the database before the sticker list is read and the files are
        // written.
        dbLazy.value.stickerDao()!!.updatePackStickersCount(pack.identifier)
        val stickers: List<Sticker> = dbLazy.value.stickerDao()!!.getPackStickers(pack.identifier)
        writeContentsFiles(context, stickers, stickerPack)
    }

    /** Sync between database and working directory for given sticker pack */
    suspend fun syncPack(packID: String, context: Context) {
        try {
            FirebaseCrashlytics.getInstance().log(
                    "sync: " + packID
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dbLazy = lazy { StickersAppDatabase.getDatabase(context) }
        // Unlike syncPackWithDatabase there is no insert fallback: if the field reads below throw,
        // the exception leaves the method and nothing is written.
        val stickerPack = dbLazy.value.stickerDao()!!.getStickerPack(packID)

        stickerPack.name
        stickerPack.imageDataVersion

        val stickers = dbLazy.value.stickerDao()!!.getPackStickers(packID)
        writeContentsFiles(context, stickers, stickerPack)
    }


    /** Create instance of [Sticker] from the file path and add to sticker pack*/
    @JvmStatic
    @Throws(Exception::class)
    fun createSticker(file: Uri?, pack: StickerPack, context: Context): Sticker? {
        try {
            // A null URI throws inside the try block, so it ends in a null return like any other
            // failure.
            val sticker = newStickerFromUri(file!!)
            sticker.animated = pack.isAnimated
            sticker.fileName = "${generateRandomName()}.webp"
            sticker.id = 0
            sticker.packId = pack.identifier
            sticker.packName =  pack.name
            sticker.fileUri = StickerPackLoader.getStickerAsset(pack.identifier, sticker.fileName).toString()
            val bitmap = BitmapLoader.fromUri(context, file)
            saveStickerImage(pack, sticker, bitmap, context)
            // The bitmap is recycled right after saving and is not kept.
            bitmap.recycle()
            return sticker
        } catch (e: Exception) {
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }

        return null
    }

    /** Copy the given asset to the tray icon of the sticker pack */
    @JvmStatic
    fun copyTrayIconFromAssets(context: Context, identifier: String?, assetName: String) {
        // Overwrites any existing tray.webp with the asset. Only IOException is caught; the null
        // check on identifier throws past this handler.
        try {
            context.assets.open(assetName).use { `in` ->
                val packDir = getPackDirectory(context, identifier!!)
                val outFile = File(packDir, "tray.webp")
                FileOutputStream(outFile).use { out ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (`in`.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

    }


    /** Write contents.json and contents2.json for given pack and stickers */
    @JvmStatic
    fun writeContentsFiles(context: Context, stickers: List<Sticker>, pack: StickerPack) {

        // Builds a single PackFile holding exactly one StickerPacks entry for this pack.
        val contentsFile = PackFile()
        contentsFile.android_play_store_link = pack.androidPlayStoreLink
        contentsFile.ios_app_store_link = ""
        val sp = StickerPacks()
        sp.animated_sticker_pack = pack.isAnimated
        sp.identifier = pack.identifier
        sp.publisher_owner = pack.publisherOwner
        sp.name = pack.name
        // A null or empty publisher falls back to the string resource.
        sp.publisher = pack.publisher?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.default_publisher)
        sp.tray_image_file = "tray.webp"
        sp.avoid_cache = false
        sp.image_data_version = pack.imageDataVersion
        sp.stickers = ArrayList()

        for (sticker in stickers) {
            val icon = Icon()
            icon.image_file = sticker.fileName
            // Keeps at most three emojis, in order: for [a, b, c, d] the icon gets [a, b, c]. A
            // sticker with none gets one default emoji.
            if (sticker.emojis != null && sticker.emojis.isNotEmpty()) {
                for (emoji in sticker.emojis) {
                    icon.emojis.add(emoji)
                    if (icon.emojis.size == 3) {
                        break
                    }
                }
            } else {
                icon.emojis.add("😂")
            }
            sp.stickers.add(icon)
        }

        val dir = getPackDirectory(context, pack.identifier)
        contentsFile.sticker_packs = ArrayList()
        contentsFile.sticker_packs.add(sp)
        // contents.json holds the built descriptor, and contents2.json holds the StickerPack
        // object serialized as it is.
        val json = Gson().toJson(contentsFile, PackFile::class.java)
        val packJson = Gson().toJson(pack, StickerPack::class.java)
        try {
            // Each file is written in its own try block, so a failure on one does not stop the
            // other. FileWriter replaces any earlier content.
            FileWriter(File(dir, "contents.json")).use { writer ->
                writer.write(json)
                writer.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            FileWriter(File(dir, "contents2.json")).use { writer ->
                writer.write(packJson)
                writer.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /** Create [Sticker] and fill it with data from the uri */
    @JvmStatic
    fun newStickerFromUri(cUri: Uri): Sticker {
        // Only the URI string comes from the input; every other argument is a fixed default plus
        // the current Date. Callers such as createSticker overwrite the naming fields afterwards.
        return Sticker(0, "", "", "", cUri.toString(), 0, 0, false,  Date(),false, listOf())
    }


    /** Copy a default tray image from assets */
    @JvmStatic
    fun ensureTrayIcon(context: Context, pack: StickerPack) {
        val packDir = getPackDirectory(context, pack.identifier)
        val trayFile = File(packDir, "tray.webp")
        // An existing tray is never replaced here.
        if (!trayFile.exists()) {
            copyTrayIconFromAssets(context, pack.identifier, if (pack.isAnimated) "tray_animated.webp" else "tray.webp")
        }
    }

    /** Delete folder of given sticker pack identifier */
    @JvmStatic
    fun deletePackDirectory(context: Context, identifier: String?): Boolean {
        // Deletes only the direct children, then the directory itself. A nested directory that is
        // not empty makes its own delete fail and the final delete return false. A null from
        // listFiles throws and is reported as false.
        try {
            (getPackDirectory(context, identifier!!)).listFiles().forEach { file ->
                try {
                    file.delete()
                } catch (e: Exception) {

                }
            }
            return (getPackDirectory(context, identifier)).delete()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /** Delete file of given sticker pack identifier */
    @JvmStatic
    fun deletePackFile(context: Context, identifier: String?, file: String) {
        // The result of delete is ignored. The pack directory is created if it was missing.
        val packDir = getPackDirectory(context, identifier!!)
        val tray = File(packDir, file)
        if (tray.exists()) {
            tray.delete()
        }
    }

    /** Generate random and unique name*/
    @JvmStatic
    fun generateRandomName(): String {
        // A random UUID string; callers append the .webp extension.
        return UUID.randomUUID().toString()
    }

    /** Square the bitmap, scale it to 512x512 and lower the WebP quality until it is below 100 KB */
    @JvmStatic
    fun saveCompressedWebp(bitmap: Bitmap, file: File) {
        // Centers the image on a square canvas: for 300x200, size is 300 and the bitmap is drawn
        // at (0, 50). The canvas uses ARGB_4444 and is then scaled to 512x512.
        try {
            val width = bitmap.width
            val height = bitmap.height
            val size = Math.max(width, height)
            var stream = ByteArrayOutputStream()
            val squareBitmapTray = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(squareBitmapTray)
            canvas.drawBitmap(bitmap, ((size - width) / 2).toFloat(), ((size - height) / 2).toFloat(), null)
            val scaledBitmap = Bitmap.createScaledBitmap(squareBitmapTray, 512, 512, false)
            var q = 100
            scaledBitmap.compress(Bitmap.CompressFormat.WEBP, q, stream)
            // Quality drops by 5 from 100 down to a lowest value of 5, which allows up to 20
            // encodings, until the output is under 102400 bytes (100 KB).
            while (stream.toByteArray().size >= 102400 && q > 5) {
                stream.close()
                stream = ByteArrayOutputStream()
                q -= 5
                scaledBitmap.compress(Bitmap.CompressFormat.WEBP, q, stream)
            }
            try {
                try {
                    squareBitmapTray.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                scaledBitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If even quality 5 is 100 KB or more, nothing is written and any file already at that
            // path stays.
            if (stream.toByteArray().size >= 102400) {
                stream.close()
                return
            }
            val fw = FileOutputStream(file)
            fw.use { it.write(stream.toByteArray()) }
            try {
                fw.close()
                stream.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

        } catch (e: Exception) {
            // All failures, including OutOfMemoryError, are printed here and not rethrown.
            System.gc()
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }

    /**
     * Writes the sticker's image under its fileName. Exceptions raised inside are caught and not
     * passed to the caller.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun saveStickerImage(stickerPack: StickerPack, sticker: Sticker, bmp: Bitmap, context: Context) {
        try {
            val fileDir = getPackDirectory(context, stickerPack.identifier)
            val file = File(fileDir, "${sticker.fileName}")
            saveCompressedWebp(bmp, file)
        } catch (e: Exception) {
            try {
                throw Exception("Error save file", e)
            } catch (e: Exception) {
            }

        }
    }

    /**
     * A null bitmap writes nothing. Failures are rethrown wrapped twice: an Exception whose cause
     * is an Exception whose cause is the original.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun saveStickerBitmap(stickerPack: StickerPack, sid: String, bmp: Bitmap?, context: Context) {
        try {
            val fileDir = getPackDirectory(context, stickerPack.identifier)
            val file = File(fileDir, sid)
            if (bmp != null) saveCompressedWebp(bmp, file)
        } catch (e: Exception) {
            try {
                throw Exception("Error save file", e)
            } catch (e: Exception) {
                throw Exception("Error save file", e)
            }

        }
    }

    /** Square the bitmap, scale it to 256x256 and save it as tray.webp below 50 KB */
    @JvmStatic
    fun createTrayFile(orig: Bitmap?, identifier: String, context: Context): File? {
        // Returns null for a null bitmap, for output that stays too large, or on any exception.
        // Otherwise it returns the tray.webp file.
        return try {
            val bmp = orig ?: return null
            val width = bmp.width
            val height = bmp.height
            val size = Math.max(width, height)
            var stream = ByteArrayOutputStream()
            val squareBitmapTray = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(squareBitmapTray)
            canvas.drawBitmap(bmp, ((size - width) / 2).toFloat(), ((size - height) / 2).toFloat(), null)
            val scaledBitmap = Bitmap.createScaledBitmap(squareBitmapTray, 256, 256, false)
            var q = 100
            scaledBitmap.compress(Bitmap.CompressFormat.WEBP, q, stream)
            // size / 50 >= 1024 means 51200 bytes or more: 60000 gives 1200 and keeps compressing,
            // while 51199 gives 1023 and stops.
            while (stream.toByteArray().size / 50 >= 1024 && q > 5) {
                stream.close()
                stream = ByteArrayOutputStream()
                q -= 5
                scaledBitmap.compress(Bitmap.CompressFormat.WEBP, q, stream)
            }
            if (stream.toByteArray().size / 50 >= 1024) return null
            val fileDir = getPackDirectory(context, identifier)
            val file = File(fileDir, "tray.webp")
            // Deletes and recreates the file so that an earlier tray is replaced.
            file.delete()
            file.createNewFile()
            val fw = FileOutputStream(file)
            fw.use { it.write(stream.toByteArray()) }
            fw.close()
            file.length()

            squareBitmapTray.recycle()
            scaledBitmap.recycle()
            // The input bitmap is recycled too, so the caller must not use it after a successful
            // call.
            bmp.recycle()
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * fileName is passed on as the pack identifier. A null result from createTrayFile turns into a
     * thrown Exception, which callers use to choose the asset fallback.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun saveTrayImage(stickerPack: StickerPack, fileName: String?, bitmap: Bitmap?, context: Context) {
        try {
            val file = createTrayFile(bitmap, fileName.toString(), context) ?: throw Exception()
        } catch (e: Exception) {
            throw e
        }
    }


}
