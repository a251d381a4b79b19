package loader

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import stickers.network.data.PackFile
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.net.PackInfoRequest
import stickers.network.net.StickersApiService

/**
 * The packs on disk, <filesDir>/stickerpacks/<identifier>/ with their contents.json (WhatsApp's
 * pack format), and the content URIs under which StickerContentProvider serves their files.
 */
object StickerPackLoader {
    private const val AUTHORITY = "stickers.network.stickercontentprovider"

    fun fetchStickerPacks(context: Context, identifier: String): ArrayList<StickerPack> {
        val contents = Gson().fromJson(File(context.filesDir, "stickerpacks/$identifier/contents.json").readText(), PackFile::class.java)
        return contents.sticker_packs.mapTo(ArrayList()) { p ->
            StickerPack(p.identifier, p.name, p.publisher, p.publisher_email, p.publisher_website, p.privacy_policy_website,
                p.license_agreement_website, p.image_data_version, p.avoid_cache, p.publisher_owner, p.tray_image_file,
                contents.android_play_store_link, contents.ios_app_store_link, false, p.animated_sticker_pack, false, "",
                0L, p.stickers.size.toLong(), 0L, Date(), Date(), ArrayList(), ArrayList(), "", "", "", true, false, "", "").apply {
                stickers = p.stickers.mapTo(ArrayList()) { s ->
                    Sticker(0, s.image_file, p.name, p.identifier, getStickerAsset(p.identifier, s.image_file).toString(),
                        0L, 0L, p.animated_sticker_pack, Date(), false, s.emojis)
                }
            }
        }
    }

    /** The downloaded pack [identifier] (its contents.json); throws when there is none. */
    fun findPack(context: Context, identifier: String): StickerPack? =
        fetchStickerPacks(context, identifier).find { it.identifier == identifier }

    /**
     * The stickers a downloaded pack's folder holds (its tray image and contents.json left out), as a new
     * contents.json lists them, each with its emojis (an empty list when none are known).
     */
    fun loadStickers(context: Context, pack: StickerPack): List<Sticker> {
        val emojis = emojisOf(context, pack.identifier)
        return File(context.filesDir, "stickerpacks/${pack.identifier}").list()!!.filter { it != pack.trayImageFile && it != "contents.json" }.sorted()
            .mapTo(ArrayList()) { Sticker(0, it, pack.name, pack.identifier, getStickerAsset(pack.identifier, it).toString(), 0L, 0L, pack.isAnimated, Date(), false, ArrayList(emojis[it].orEmpty())) }
    }

    /** Each sticker's emojis by file name: from the pack's contents.json when its folder holds one, else from the server's pack info. */
    private fun emojisOf(context: Context, identifier: String): Map<String, List<String>> = try {
        if (File(context.filesDir, "stickerpacks/$identifier/contents.json").isFile)
            fetchStickerPacks(context, identifier).flatMap { it.stickers }.associate { it.fileName to it.emojis.orEmpty() }
        else runBlocking {
            StickersApiService.create(context.resources.configuration.locale.language, context)
                .packInfo(PackInfoRequest(identifier, "stickers.network", "0")).body()?.result?.stickers.orEmpty()
                .associate { it.fileName to it.emojis.orEmpty() }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emptyMap()
    }

    fun getStickerPackUrl(identifier: String, fileName: String): Uri = Uri.Builder().scheme("content")
        .authority(AUTHORITY).appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build()

    fun getStickerAsset(identifier: String, fileName: String): Uri = getStickerPackUrl(identifier, fileName)

    /** The bytes of a pack's file as the content provider serves them. */
    fun exists(identifier: String, fileName: String, resolver: ContentResolver): ByteArray =
        resolver.openInputStream(getStickerAsset(identifier, fileName))!!.use { it.readBytes() }
}

/** The packs earlier versions of the app left in <filesDir>/stickerpacks. */
fun PACK_LIST(context: Context): List<StickerPack> =
    File(context.filesDir, "stickerpacks").listFiles { dir -> File(dir, "contents.json").isFile }.orEmpty()
        .flatMap { StickerPackLoader.fetchStickerPacks(context, it.name) }
