/*
 * Holds the list of EmojiTextModel entries under the name emojis.
 */
package stickers.network.data

data class EmojiModel(var emojis: List<EmojiTextModel>){
}
