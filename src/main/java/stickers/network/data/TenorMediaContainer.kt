package stickers.network.data

import java.io.Serializable

/**
 * media_formats of a Tenor GIF: the renditions the app shows (nanogif) and downloads (gif). A
 * navigation argument, hence Serializable.
 */
data class TenorMediaContainer(val gif: TenorMediaObject, val nanogif: TenorMediaObject) : Serializable
