package app.stickers.ui

import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import stickers.network.frg.SearchByEmojiFragment
import stickers.network.frg.StickerDetailsFragment

/**
 * Fills the details screen's related stickers: the stickers of the two collections the emoji search
 * reads that share an emoji with the sticker shown, newest first, less the sticker itself and the
 * stickers already passed on the way here (the relatedStickers argument). A sticker without emojis
 * has none (its title is hidden).
 */
fun loadRelatedStickers(fragment: StickerDetailsFragment) {
    val sticker = fragment.navArgs.st
    if (sticker.emojis.isEmpty()) return
    val seen = fragment.navArgs.relatedStickers.orEmpty().map { it.fileName to it.packId } + (sticker.fileName to sticker.packId)
    val firestore = FirebaseFirestore.getInstance()
    val tasks = listOf("Stickers_v3", "Stickers2").map { firestore.collection(it).whereArrayContainsAny("emojis", sticker.emojis).get() }
    Tasks.whenAllSuccess<QuerySnapshot>(tasks).addOnSuccessListener { snapshots ->
        val related = snapshots.flatMap { it.documents }
            .mapNotNull { runCatching { SearchByEmojiFragment.documentToSticker(it) }.getOrNull() }
            .filter { (it.fileName to it.packId) !in seen }
            .distinctBy { it.fileName to it.packId }
            .sortedWith(StickerDateComparator())
        if (fragment.binding != null) fragment.adapter.submitList(related)
    }
}
