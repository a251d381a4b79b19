/*
 * Serves sticker packs to other apps as a content provider: onCreate fills the shared URI_MATCHER,
 * and getType, query and openAssetFile all branch on its match codes. query answers single-pack
 * metadata (codes 2 and 6) through buildPackCursor, and a pack's sticker list (code 3), loading
 * packs through loadStickerPacks, which wraps StickerPackLoader. openAssetFile then opens the
 * files those cursors name from the app's stickerpacks folder, or the bundled placeholder assets.
 * Every query also compares a stored time in preferences with now and enqueues NotifyWork once
 * less than an hour remains. Inserts, updates and deletes are rejected.
 */
package stickers.network.wa

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import stickers.network.util2.PrefsHelper
import loader.StickerPackLoader
import stickers.network.util2.PrefsHelper as PreferencesHelper
import app.packs.StickerPackRepository
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.wrk.NotifyWork
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * [StickerContentProvider] exposes the app's sticker packs and their files
 * to other apps through content URIs under [AUTHORITY].
 */
class StickerContentProvider : ContentProvider() {

    /**
     * Shared by every instance of the provider, so the matcher and URIs live once per process.
     */
    companion object {
        // AUTHORITY is a unique identifier for the content provider.
        const val AUTHORITY = "stickers.network.stickercontentprovider"

        /**
         * CONTENT_URI points at the pack metadata of this content provider.
         */
        val CONTENT_URI: Uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY).appendPath(PATH_METADATA).build()
        /**
         * Starts empty and returns NO_MATCH (-1) for every URI until onCreate registers codes 1,
         * 2, 3, 4 and 6.
         */
        val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH)
        /**
         * As a const it is inlined at compile time, so CONTENT_URI above can use it although it is
         * declared later.
         */
        const val PATH_METADATA = "metadata"
    }

    /**
     * Built on first access; stays null if the provider has no context at that moment.
     */
    val database: Lazy<StickersAppDatabase?> = lazy {
        val context: Context? = context
        if (context != null) {
            StickersAppDatabase.getInstance(context)
        } else {
            null
        }
    }

    /**
     * The not-null assertion makes the first access throw NullPointerException when database
     * resolved to null.
     */
    private val stickerPackRepository: StickerPackRepository by lazy {
        StickerPackRepository(database.value?.stickerDao()!!)
    }

    init {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Returns the MIME type for the given URI.
     *
     * @throws IllegalArgumentException if the URI is unknown.
     */
    override fun getType(uri: Uri): String? {
        // The type comes from the match code, and for asset files also from the file name's extension.
        return when (URI_MATCHER.match(uri)) {
            1 -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$PATH_METADATA"
            2 -> "vnd.android.cursor.item/vnd.$AUTHORITY.$PATH_METADATA"
            3 -> "vnd.android.cursor.dir/vnd.$AUTHORITY.stickers"
            // A URI ending in ".../stickers_asset/abc/1.PNG" gives image/png; any other last
            // segment, or none, gives image/webp.
            4 -> if (uri.lastPathSegment?.endsWith(".png", ignoreCase = true) == true) "image/png" else "image/webp"
            5 -> "image/png"
            6 -> "vnd.android.cursor.item/vnd.$AUTHORITY.metadata2"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Registers the URIs served by this provider.
     *
     * @throws IllegalStateException if the authority does not start with the package name.
     */
    override fun onCreate(): Boolean {
        // onCreate runs with the provider attached, so the context is expected here; without one
        // it throws NullPointerException.
        val context = context!!
        val packageName = context.packageName
        val authority =
            AUTHORITY
        // With package name stickers.network this passes; any application id that is not a prefix
        // of AUTHORITY makes onCreate fail with IllegalStateException.
        check(authority.startsWith(packageName)) {
            "your authority ($authority) for " +
                    "the content provider should start with your package name: ${context.packageName}"
        }

        // the call to add URIs occurs here!
        URI_MATCHER.addURI(authority, PATH_METADATA, 1)
        // Each * matches exactly one path segment, so "metadata/abc" matches code 2 but
        // "metadata/abc/x" matches nothing.
        URI_MATCHER.addURI(authority, "$PATH_METADATA/*", 2)
        URI_MATCHER.addURI(authority, "metadata2/*", 6)
        URI_MATCHER.addURI(authority, "stickers/*", 3)
        // The two wildcards are read back by openAssetFile as the pack identifier and the file
        // name, in that order.
        URI_MATCHER.addURI(authority, "stickers_asset/*/*", 4)
        return true
    }

    /**
     * Opens a pack's tray image or sticker file from the app's "stickerpacks" folder
     * as a read-only [AssetFileDescriptor].
     */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        val matchCode = URI_MATCHER.match(uri)
        // Only asset codes open files; every other match, including NO_MATCH, ends in the null
        // return at the bottom.
        if (matchCode == 4 || matchCode == 5) {
            val context = context!!
            val assetManager = context.assets
            val pathSegments = uri.pathSegments
            // A code-4 URI has exactly three segments: "stickers_asset", the identifier and the
            // file name, e.g. stickers_asset/abc/tray.webp.
            require(pathSegments.size == 3) { "path segments should be 3, uri is: $uri" }
            val fileName = pathSegments[pathSegments.size - 1]
            val identifier = pathSegments[pathSegments.size - 2]
            require(!TextUtils.isEmpty(identifier)) { "identifier is empty, uri: $uri" }
            require(!TextUtils.isEmpty(fileName)) { "file name is empty, uri: $uri" }

            // The placeholders that pad a pack of fewer than three stickers (query code 3) are the app's assets.
            if (fileName == "packsticker1.webp" || fileName == "packsticker2.webp") return assetManager.openFd(fileName)
            // Packs are loaded for this identifier, and the equality check below still filters
            // them; a loader failure makes loadStickerPacks throw out of this method.
            for (stickerPack in loadStickerPacks(identifier)) {
                if (identifier == stickerPack.identifier) {
                    // Only the pack's tray image or one of its listed sticker files may be opened;
                    // any other name falls through to null.
                    if (fileName == stickerPack.trayImageFile || stickerPack.stickers.any { fileName == it.fileName }) {
                        return try {
                            // Resolves to filesDir/stickerpacks/<identifier>/<fileName>, e.g.
                            // .../files/stickerpacks/abc/1.webp.
                            val assetFile = File(
                                context.filesDir.absolutePath + "/stickerpacks",
                                identifier
                            )
                            val file = File(assetFile, fileName)
                            // Offset 0 with UNKNOWN_LENGTH exposes the whole file, opened
                            // read-only whatever mode the caller asked for.
                            AssetFileDescriptor(
                                ParcelFileDescriptor.open(
                                    file,
                                    ParcelFileDescriptor.MODE_READ_ONLY
                                ), 0,
                                AssetFileDescriptor.UNKNOWN_LENGTH
                            )
                        } catch (e: Exception) {
                            try {
                                e.printStackTrace()
                                null
                            } catch (e: Exception) {
                                Log.e(
                                    context.packageName,
                                    "IOException when getting asset file, uri:$uri",
                                    e
                                )
                                null
                            }
                        }
                    }
                }
            }
            // Reached when no loaded pack has this identifier or the file name is not one of its
            // files.
            return null
        }
        // The exception is thrown and caught at once, so callers with an unsupported URI get null
        // rather than an exception.
        try {
            throw UnsupportedUriException(uri.toString())
        } catch (e: UnsupportedUriException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns a cursor with pack metadata or the stickers of a pack, depending on the URI.
     * Each query also enqueues [NotifyWork] once the stored notification time is due.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        val code = URI_MATCHER.match(uri)

        // This block runs before the URI is dispatched, so it also runs for URIs that end in the
        // IllegalArgumentException below.
        this.context?.let { context ->
            // Defaults to three days from now when no time is stored
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 3)
            val theTimeNow = calendar.timeInMillis
            // timePlus is stored time minus now; with nothing stored it is about three days, so no
            // work is enqueued.
            val timePlus = PreferencesHelper.getPreferences(context)
                .getLong("show_wa_notification", theTimeNow) - Calendar.getInstance().timeInMillis
            val TimeInDays = timePlus / (24 * 60 * 60 * 1000)
            val timeInHours = timePlus / (60 * 60 * 1000)
            val timeInMinutes = timePlus / 1000 / 60

            // Integer division truncates toward zero: a stored time 59 minutes ahead gives
            // 3,540,000 / 3,600,000 = 0, and one 30 minutes past gives -1,800,000 / 3,600,000 = 0,
            // so both enqueue the work.
            if (timeInHours <= 0) {
                // The preference update comes before the request is enqueued, within the same
                // query.
                PrefsHelper.updateWaNotification(context)

                val inputDataTime = workDataOf("appName_notification_id" to 15)
                val sendNotificationRequestTime =
                    OneTimeWorkRequestBuilder<NotifyWork>().setInputData(inputDataTime)
                        .build()

                // A chain of one request; NotifyWork receives the value under the key
                // appName_notification_id.
                WorkManager.getInstance(context)
                    .beginWith(listOf(sendNotificationRequestTime)).enqueue()
            }
        }

        return when (code) {
            1 -> {
                // The metadata collection URI yields no cursor.
                return null
            }

            2 -> {
                val identifier = uri.lastPathSegment
                val resultCode = URI_MATCHER.match(uri)
                try {
                    val context: Context? = this.context
                    if (context != null) {
                        val bundle = Bundle()
                        bundle.putString("item_id", identifier)
                        bundle.putString("Method", "getCursorForSingleStickerPack")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {

                    // A loader failure throws here and is caught below, so code 2 answers with an
                    // empty metadata cursor instead of failing.
                    val stickerPacks = loadStickerPacks(identifier)

                    if (stickerPacks.isEmpty()) {
                        identifier?.startsWith("p_")
                    }

                    // Several packs may be loaded, but only the first whose identifier equals the
                    // URI's last segment is used.
                    val stickerPack = stickerPacks.firstOrNull { it.identifier != null && identifier == it.identifier }
                    // The cursor has one row for a matching pack, or none.
                    buildPackCursor(uri, if (stickerPack != null) listOf(stickerPack) else ArrayList())
                } catch (e: Exception) {
                    buildPackCursor(uri, arrayListOf())
                }
            }

            3 -> {
                val pathSegment = uri.lastPathSegment
                val cursor = MatrixCursor(arrayOf("sticker_file_name", "sticker_emoji"))
                // Only the first pack matching the identifier fills the cursor; the break below
                // stops the loop after it.
                for (stickerPack in loadStickerPacks(pathSegment)) {
                    if (pathSegment != stickerPack.identifier) {
                        continue
                    }
                    stickerPack.stickers.forEach { sticker ->
                        try {
                            // A sticker without emojis gets a default one through addEmoji,
                            // changing the sticker object the loader returned.
                            if (sticker.emojis == null || sticker.emojis.isEmpty()) {
                                sticker.addEmoji("\uD83D\uDE02")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // At most three emojis are kept, e.g. four emojis a, b, c, d become the
                        // column value "a,b,c".
                        val emojis: MutableList<String> = ArrayList()
                        for (emoji in sticker.emojis) {
                            emojis.add(emoji)
                            if (emojis.size == 3) break
                        }
                        cursor.addRow(arrayOf<Any>(sticker.fileName, TextUtils.join(",", emojis)))
                    }
                    // Packs with fewer than three stickers are padded with placeholders
                    if (cursor.count >= 1) {
                        // One sticker gets both placeholders (three rows), two stickers get
                        // packsticker2.webp only, and an empty pack gets none.
                        if (cursor.count < 2) {
                            cursor.addRow(arrayOf<Any>("packsticker1.webp", "\u2764\ufe0f"))
                        }
                        if (cursor.count < 3) {
                            cursor.addRow(arrayOf<Any>("packsticker2.webp", "\u2764\ufe0f"))
                        }
                    }
                    break
                }
                // Observers of this URI are notified through the resolver; a missing context
                // throws NullPointerException here.
                cursor.setNotificationUri(context!!.contentResolver, uri)
                cursor
            }

            // Same lookup as code 2, but without a catch around loading, so a loader failure
            // propagates out of query.
            6 -> {
                val identifier = uri.lastPathSegment
                val resultCode = URI_MATCHER.match(uri)
                try {
                    val context: Context? = this.context
                    if (context != null) {
                        val bundle = Bundle()
                        bundle.putString("item_id", identifier)
                        bundle.putString("Method", "getCursorForSingleStickerPackIfExist")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val stickerPacks = loadStickerPacks(identifier)
                val stickerPack = stickerPacks.firstOrNull { it.identifier != null && identifier == it.identifier }
                buildPackCursor(uri, if (stickerPack != null) listOf(stickerPack) else ArrayList())
            }

            else -> {
                // Thrown after the notification check above has already run.
                throw IllegalArgumentException("Unknown URI: $uri")
            }
        }
    }

    /**
     * Builds the pack metadata cursor for the given packs.
     */
    fun buildPackCursor(
        uri: Uri,
        packStickerPackList: List<StickerPack>
    ): MatrixCursor {
        // The row values below are added positionally, so their order must stay in step with these
        // 13 column names.
        val cursor = MatrixCursor(
            arrayOf(
                "sticker_pack_identifier",
                "sticker_pack_name",
                "sticker_pack_publisher",
                "sticker_pack_icon",
                "android_play_store_link",
                "ios_app_download_link",
                "sticker_pack_publisher_email",
                "sticker_pack_publisher_website",
                "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website",
                "image_data_version",
                "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"
            )
        )
        for (stickerPack in packStickerPackList) {
            val builder = cursor.newRow()
            builder.add(stickerPack.identifier)
            builder.add(stickerPack.name)
            try {
                // When publisherOwner is "-" and the publisher differs from the default_publisher
                // string, the value becomes "<default> * <publisher>"; a publisher equal to the
                // default string stays as it is.
                builder.add(
                    if (stickerPack.publisherOwner == "-" && context != null && stickerPack.publisher != context?.getString(
                            R.string.default_publisher
                        )
                    ) "${context?.getString(R.string.default_publisher)} * ${stickerPack.publisher}" else stickerPack.publisher
                )
            } catch (e: Exception) {
                // Any failure while resolving the string falls back to the plain publisher,
                // keeping the row at 13 values.
                builder.add(stickerPack.publisher)
            }
            builder.add(stickerPack.trayImageFile)
            builder.add(stickerPack.androidPlayStoreLink)
            builder.add(stickerPack.iosAppStoreLink)
            builder.add(stickerPack.publisherEmail)
            builder.add(stickerPack.publisherWebsite)
            builder.add(stickerPack.privacyPolicyWebsite)
            builder.add(stickerPack.licenseAgreementWebsite)
            builder.add(stickerPack.imageDataVersion)
            // Booleans are stored as 1 or 0 integers in the last two columns.
            builder.add(if (stickerPack.avoidCache) 1 else 0)
            builder.add(if (stickerPack.isAnimated) 1 else 0)
        }
        // buildPackCursor needs an attached context; without one this line throws
        // NullPointerException.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    // Throws UninitializedPropertyAccessException when loading fails
    fun loadStickerPacks(path: String?): ArrayList<StickerPack> {
        // A null context or null path throws inside the try, is caught, and leaves the lateinit
        // unset, so the return then throws UninitializedPropertyAccessException.
        lateinit var stickerPackList: ArrayList<StickerPack>
        try {
            stickerPackList = StickerPackLoader.fetchStickerPacks(context!!, path!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stickerPackList
    }

    /**
     * The provider is read-only: insert, update and delete each throw
     * UnsupportedOperationException.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not supported")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * openAssetFile raises and catches this for URIs whose match code is neither 4 nor 5.
     */
    class UnsupportedUriException(message: String) : Exception(message)
}
