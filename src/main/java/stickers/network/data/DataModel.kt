/*
 * Response shape holding new packs, updated packs, a status code and a message.
 */
package stickers.network.data

data class DataModel(
    val packs: List<RemoteStickerPack>,
    val update: List<RemoteStickerPack>,
    val status: Int,
    val message: String
)
