/*
 * Suspends until the lifecycle reaches STARTED, then runs the save, pausing whenever it drops
 * below STARTED.
 */
package app.stickers.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import stickers.network.frg.StickerDetailsFragment

suspend fun StickerDetailsFragment.StickerSaveCoroutine() =
    lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
        SaveResultCoroutine()
    }
