/*
 * Groups a lang code with App and Token strings in one value object.
 */
package stickers.network.data

data class EmotionsRequestDataModel(
    val lang: String,
    val App: String,
    val Token: String
)
