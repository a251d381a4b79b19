/*
 * Bundles the update and remote pack lists with two keys, a status and a message.
 */
package stickers.network.data

data class PacksListDataModel(
    val packsList: List<PackListUpdate>,
    val packs: List<RemoteStickerPack>,
    val tenorApiKey: String,
    val clientKey: String,
    val status: Int,
    val message: String)
