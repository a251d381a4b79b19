package stickers.network.data

import com.google.gson.annotations.SerializedName

/**
 * One result of the Tenor API v2 featured and search replies.
 */
data class TenorGifObject(@SerializedName("media_formats") val mediaFormats: TenorMediaContainer)
