package config

/**
 * Keys the app reads at start, and the one setting behind every server address.
 */
object Constants {

    object Tenor {
        var apiKey = ""
        var clientKey = ""
    }

    /**
     * Every server address of the app goes through here. By default it is returned as it is; a run
     * started with -Dstickers.server=http://127.0.0.1:PORT gets it on that server instead, with the
     * original host as the first path segment ("https://packs.example/a" becomes
     * "http://127.0.0.1:PORT/packs.example/a").
     */
    @JvmStatic
    fun url(address: String): String {
        val server = System.getProperty("stickers.server") ?: return address
        // an address already on that server stays as it is
        if (address.startsWith(server.trimEnd('/') + "/")) return address
        return server.trimEnd('/') + "/" + address.substringAfter("://")
    }
}
