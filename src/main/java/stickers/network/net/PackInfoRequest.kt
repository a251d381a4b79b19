package stickers.network.net

/**
 * Request of one pack's details; id is the pack identifier.
 */
data class PackInfoRequest(
    val id: String,
    val App: String,
    val Token: String
)
