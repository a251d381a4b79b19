package stickers.network.listeners

/**
 * Told which emoji was picked; data is the drawable resource id as decimal text.
 */
interface EmojiSelectionListener {
    fun onEmojiPicked(data: String)
}
