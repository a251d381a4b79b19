package stickers.network.data

/**
 * One sticker of an emotion search (StickersDataModel.stickers).
 */
data class ServerSticker(val sticker: Sticker)
