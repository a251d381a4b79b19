/*
 * Serializable emoji entry with a main value and extra values, exposed together through emojis;
 * genreIds is always null.
 */
package stickers.network.data

import com.google.gson.annotations.SerializedName

class EmojiTextModel(
    @field:SerializedName("emojiValue")
    var emojiValue: String,
    var emojiValues: List<String>,
    var emojiCode: String = "") : RecyclerItem, java.io.Serializable {

    /**
     * Builds a new list on each read, main value first: a with b and c gives a, b, c.
     */
    val emojis: List<String>
        get() = ArrayList<String>().apply {
            add(emojiValue)
            addAll(emojiValues)
        }

    override val genreIds: List<Int>?
      get() = null

}
