/*
 * Carries a list of Emotion entries with two key strings, a status code and a message.
 */
package stickers.network.data

data class EmotionsDataModel(
    val emotions: List<Emotion>,
    val tenorApiKey: String,
    val clientKey: String,
    val status: Int,
    val message: String
)
