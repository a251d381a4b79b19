/*
 * Holds an id with App and Token strings as one plain value object.
 */
package stickers.network.data

data class EmotionStickersDataModel(
    val id: Int,
    val App: String,
    val Token: String
)
