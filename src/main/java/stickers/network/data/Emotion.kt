/*
 * An emotion entry that Gson maps from the JSON keys id, title, image and showOrder. As a
 * RecyclerItem it reports null genre ids.
 */
package stickers.network.data

import com.google.gson.annotations.SerializedName

data class Emotion(
    @SerializedName("id")
    val Id: Int,
    @SerializedName("title")
    val Title: String,
    @SerializedName("image")
    var Image: String = "0",
    @SerializedName("showOrder")
    val ShowOrder: Int
) : RecyclerItem {
    override val genreIds: List<Int>?
        get() = null
}
