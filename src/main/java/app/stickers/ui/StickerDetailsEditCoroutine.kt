/*
 * Handles the edit button. It logs a Crashlytics breadcrumb, then runs the sticker download once
 * the fragment's lifecycle is at least STARTED.
 */
package app.stickers.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import stickers.network.frg.StickerDetailsFragment

class StickerDetailsEditCoroutine(private val fragment: StickerDetailsFragment) {

    suspend fun invokeSuspend() {
        try {
            // A logging failure is only printed, so it never stops the download.
            FirebaseCrashlytics.getInstance().log("editButton")
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // whenStateAtLeast pauses the block while the lifecycle is below STARTED and cancels it
        // when the lifecycle is destroyed.
        fragment.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
            StickerDownloadCoroutine(fragment).invokeSuspend()
        }
    }
}
