package stickers.network.data

/** The crop-adjust screen's hand-over to the editor: the same directions as directions.StickerActionRequest. */
typealias StickerActionResponse = directions.StickerActionRequest
