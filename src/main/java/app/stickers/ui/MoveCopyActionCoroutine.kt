/*
 * Moves or copies stickers from the current pack. It first loads the candidate packs of the same
 * kind, animated or static, from the database. For a move that would empty the current pack, the
 * user must confirm in a dialog before anything is applied; otherwise applyMoveCopy runs directly
 * on the main thread. The database queries run on the caller's dispatcher.
 */
package app.stickers.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.MyStickerDetailsFragment
import stickers.network.util.Actions

suspend fun MyStickerDetailsFragment.moveCopyAction(actions: Actions) {
    // The query is chosen by the pack's animated flag, so only packs of the same kind are offered.
    val packs =
        if (args.pack.isAnimated)
            db.stickerDao().getAnimatedStickerPacksPage(args.pack.identifier)
        else
            db.stickerDao().getStickerPacksPage(args.pack.identifier)

    if (actions == Actions.MOVE) {
        // Re-read from the database so the sticker count is current rather than the one in the
        // navigation arguments.
        val stickerPack = db.stickerDao().getStickerPackById(args.pack.identifier)

        withContext(Dispatchers.Main) {
            // Moving the only sticker out of a pack deletes the pack, so confirm first
            if (stickerPack?.stickersCount == 1L) {
                // With no attached activity the builder is null, and then neither a dialog nor the
                // move happens.
                val util =
                    activity?.let {
                        MaterialAlertDialogBuilder(
                            it, R.style.App_MaterialAlertDialog
                        )
                    }
                util?.setMessage(getString(R.string.pack_will_be_deleted, stickerPack.name))
                // On confirmation the listener receives the fragment, the action and the already
                // loaded packs, so no query is repeated.
                util?.setPositiveButton(
                    R.string.delete, ActionsDialogClickListener(
                        this@moveCopyAction,
                        actions,
                        packs
                    )
                )
                util?.setNegativeButton(
                    R.string.cancel, FavDetailsDialogListener(1)
                )
                util?.create()?.show()
            } else {
                applyMoveCopy(actions, packs)
            }
        }
    } else {
        // A copy never removes stickers from this pack, so it needs no confirmation.
        withContext(Dispatchers.Main) {
            applyMoveCopy(actions, packs)
        }
    }

}
