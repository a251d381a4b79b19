package stickers.network.data

import java.io.Serializable

/**
 * One rendition of a Tenor GIF (an entry of media_formats in the Tenor API v2 reply).
 */
data class TenorMediaObject(val url: String) : Serializable
