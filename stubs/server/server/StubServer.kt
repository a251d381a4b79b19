package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Stands in for the app's own server (packs.example): the pack catalogue behind
 * stickers.network.net.StickersApiService, the decorations catalogue behind DecDataApiService, and
 * the pack zips and images; and for the Tenor API (tenor.googleapis.com v2, media.tenor.com). It listens on 127.0.0.1; requests arrive as /<original host>/<path>, the
 * form config.Constants.url gives every address once -Dstickers.server points at this server. All
 * answers come from a data folder (stubs/data, laid out in README.md): lists are filtered, pages
 * sliced, zips made from a pack's folder.
 */
class StubServer(private val data: File, port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    val url get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { ex ->
            try {
                answer(ex)
            } catch (e: Exception) {
                e.printStackTrace()
                send(ex, 500, "text/plain", e.toString().toByteArray())
            } finally {
                ex.close()
            }
        }
        http.start()
    }

    fun stop() {
        http.stop(0)
        System.clearProperty("stickers.server")
    }

    private fun answer(ex: HttpExchange) {
        val address = ex.requestURI.path.removePrefix("/")
        val host = address.substringBefore('/')
        val path = address.substringAfter('/', "")
        val req = if (ex.requestMethod == "POST") JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject
        else JsonObject().apply { ex.requestURI.query?.split("&")?.forEach { addProperty(it.substringBefore('='), it.substringAfter('=', "")) } }
        val reply: JsonObject? = when (path) {
            // GetPacksOfCatDataModel: the packs of one list, PAGE of them from index on
            "api/packs" -> ok("packs" to packs(host).filter { it["category"].asString == req["listId"].asString }
                .drop(req["index"].asInt).take(PAGE), "update" to emptyList<Any>())
            // SearchDataModel: packs whose name or tags hold the query
            "api/search" -> req["query"].asString.let { q ->
                ok("packs" to packs(host).filter { q.isNotBlank() && (it["name"].asString.contains(q, true) || it["tags"].asString.contains(q, true)) },
                    "update" to emptyList<Any>())
            }
            // PackInfoRequest: one pack with its stickers, status 404 for an unknown id
            "api/packInfo" -> packs(host).find { it["id"].asString == req["id"].asString }?.let { ok("result" to it) }
                ?: JsonObject().apply { addProperty("status", 404); addProperty("message", "No pack ${req["id"]}") }
            "api/emotions" -> ok("emotions" to read("emotions.json")).also { it.addKeys() }
            // EmotionStickersDataModel: every sticker marked with the emotion, as the app's Sticker
            "api/emotionStickers" -> ok("stickers" to packs(host).flatMap { p ->
                p["stickers"].asJsonArray.map { it.asJsonObject }.filter { s -> s["emotions"].asJsonArray.any { it.asInt == req["id"].asInt } }
                    .map { s -> mapOf("sticker" to sticker(p, s)) }
            })
            // the category lists and the new packs
            "api/packsList" -> ok("packsList" to read("lists.json"), "packs" to packs(host).filter { it["isNew"].asBoolean }).also { it.addKeys() }
            // tenor.googleapis.com: featured GIFs, GIFs whose tags hold q, the categories
            "v2/featured" -> gifs(req) { true }
            "v2/search" -> gifs(req) { g -> g["tags"].asJsonArray.any { it.asString.contains(req["q"].asString, true) } }
            "v2/categories" -> read("tenor/categories.json").asJsonObject
            else -> null
        }
        val file = File(data, path)
        when {
            reply != null -> send(ex, 200, "application/json", reply.toString().toByteArray())
            file.isFile -> send(ex, 200, when (file.extension) { "webp" -> "image/webp"; "gif" -> "image/gif"; else -> "application/json" }, file.readBytes())
            // a pack's (or a decoration collection's) download: the files of its folder, pack.json (and a collection's icon) left out
            file.name == "pack.zip" && file.parentFile.isDirectory -> send(ex, 200, "application/zip", zip(file.parentFile))
            else -> send(ex, 404, "text/plain", "Not found: $path".toByteArray())
        }
    }

    private fun read(name: String): JsonElement = JsonParser.parseString(File(data, name).readText())

    private fun ok(vararg fields: Pair<String, Any>) = JsonObject().apply {
        fields.forEach { (name, value) -> add(name, gson.toJsonTree(value)) }
        addProperty("status", 200)
        addProperty("message", "OK")
    }

    private fun JsonObject.addKeys() = read("keys.json").asJsonObject.entrySet().forEach { (k, v) -> add(k, v) }

    private fun packs(host: String) = File(data, "packs").listFiles()!!.filter { File(it, "pack.json").isFile }
        .sortedBy { it.name }.map { pack(host, it) }

    /** packs/<id>/pack.json with what its folder gives: the fields of RemoteStickerPack and PackInfo. */
    private fun pack(host: String, dir: File): JsonObject {
        val p = JsonParser.parseString(File(dir, "pack.json").readText()).asJsonObject
        val base = "https://$host/packs/${dir.name}/"
        val stickers = p["stickers"].asJsonArray.map { it.asJsonObject }
        stickers.forEach {
            it.addProperty("sid", dir.name + it["fileName"].asString)
            it.addProperty("resourceUrl", base + it["fileName"].asString)
            it.add("animated", p["animated"])
        }
        p.addProperty("id", dir.name)
        p.addProperty("packId", dir.name)
        p.add("owner", p["publisherName"])
        // the app reads tags as the JSON text of a list (DataConvertor.stringToStringList)
        p.addProperty("tags", p["tags"].toString())
        p.addProperty("stickersCount", stickers.size)
        p.addProperty("downloadSize", dir.listFiles()!!.filter { it.extension != "json" }.sumOf { it.length() })
        p.addProperty("packUrl", base + "pack.zip")
        p.addProperty("resourceUrlPrefix", base)
        p.addProperty("trayImageFile", base + "tray.webp")
        for (i in 1..5) p.addProperty("preview$i", stickers.getOrNull(i - 1)?.let { base + it["fileName"].asString } ?: "")
        return p
    }

    /** A page of Tenor results: limit (20) from pos (0) on; next is the pos after it (an empty page ends the paging). */
    private fun gifs(req: JsonObject, keep: (JsonObject) -> Boolean): JsonObject {
        val pos = req["pos"]?.asString?.toIntOrNull() ?: 0
        val limit = req["limit"]?.asString?.toIntOrNull() ?: 20
        val results = read("tenor/gifs.json").asJsonArray.map { it.asJsonObject }.filter(keep).drop(pos).take(limit).map { g ->
            val media = mapOf("url" to "https://media.tenor.com/tenor/${g["file"].asString}", "size" to File(data, "tenor/${g["file"].asString}").length())
            mapOf("id" to g["id"], "title" to g["title"], "tags" to g["tags"], "media_formats" to mapOf("gif" to media, "nanogif" to media, "tinygif" to media))
        }
        return JsonObject().apply {
            add("results", gson.toJsonTree(results))
            addProperty("next", "${pos + limit}")
        }
    }

    private fun sticker(p: JsonObject, s: JsonObject) = mapOf(
        "fileName" to s["fileName"].asString, "packName" to p["name"].asString, "packId" to p["id"].asString,
        "fileUri" to s["resourceUrl"].asString, "downloads" to s["viewCount"].asLong,
        "animated" to s["animated"].asBoolean, "isFavorite" to false, "emojis" to s["emojis"])

    private fun zip(dir: File) = ByteArrayOutputStream().also { out ->
        // a decoration collection's zip holds its stickers, not the icon collections.json names for it
        val icons = if (dir.parentFile.name != "collections") listOf() else read("collections.json").asJsonObject["items"].asJsonArray
            .map { it.asJsonObject }.filter { it["packageID"].asString == dir.name }.map { it["iconURL"].asString }
        ZipOutputStream(out).use { zip ->
            dir.listFiles()!!.filter { it.extension != "json" && it.name !in icons }.sortedBy { it.name }.forEach {
                zip.putNextEntry(ZipEntry(it.name))
                zip.write(it.readBytes())
            }
        }
    }.toByteArray()

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.write(body)
    }

    companion object {
        /** Packs in one answer of api/packs, as PacksPagingFragment pages them (pageSize = 10). */
        const val PAGE = 10

        /** Starts a server over [data] on a free port and points the app's addresses at it. */
        @JvmStatic
        fun start(data: File = File("stubs/data")) = StubServer(data).also { System.setProperty("stickers.server", it.url) }

        /** Arguments: [port (8080)] [data folder (stubs/data)]. Serves until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(File(args.getOrElse(1) { "stubs/data" }), args.getOrElse(0) { "8080" }.toInt())
            println("Serving ${args.getOrElse(1) { "stubs/data" }} on ${server.url}: start the app with -Dstickers.server=${server.url}")
        }
    }
}
