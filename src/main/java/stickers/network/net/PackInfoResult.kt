package stickers.network.net

/**
 * Answer to PackInfoRequest: status 200 with the pack in result, or another status and a message.
 */
data class PackInfoResult(
    val status: Int,
    val message: String,
    val result: PackInfo
)
