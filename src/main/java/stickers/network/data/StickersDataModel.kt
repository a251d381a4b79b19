/*
 * Groups a list of ServerSticker with a status number and message text.
 */
package stickers.network.data

data class StickersDataModel(
    val stickers: List<ServerSticker>,
    val status: Int,
    val message: String
)
