package stickers.network.data

/** A header row of a sticker grid (TitleViewHolder): title, two subtitles, an icon, the animated badge. */
data class TitleModel(
    val title: String,
    val sub_title: String,
    val sub_title2: String,
    val icon: String,
    val showAnimate: Boolean
) : RecyclerItem {
    override val genreIds: List<Int>?
        get() = null
}
