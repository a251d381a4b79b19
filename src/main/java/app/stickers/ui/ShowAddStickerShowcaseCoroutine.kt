package app.stickers.ui

import kotlinx.coroutines.delay
import stickers.network.util2.PrefsHelper
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import stickers.network.R
import stickers.network.frg.StickerDetailsFragment

/**
 * Delayed "show the first-time 'Add sticker' showcase overlay" coroutine: waits 500 ms, then — if
 * the `vIsAddStickerShown` hint hasn't already been shown and the current destination is still the
 * sticker details screen — builds a center-gravity [GuideView] over the add-to-WhatsApp button and
 * shows it.
 */
suspend fun showAddStickerShowcaseCoroutine(fragment: StickerDetailsFragment) {
    // Preference and destination are read only after this 500 ms wait.
    delay(500L)
    // Without a context the flag counts as not shown.
    val hasShown = fragment.context?.let {
        PrefsHelper.getPreferences(it).getBoolean("vIsAddStickerShown", false)
    } ?: false

    if (!hasShown) {
        val currentDestinationId = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).currentDestination?.id
        // Navigation may have moved during the wait; the overlay appears only on the sticker
        // details screen.
        if (currentDestinationId == R.id.stickerDetailsFragment) {
            // Tapping the add button is the only dismiss action; the view is kept on the fragment.
            fragment.guideView = GuideView.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.help_add_to_whatsapp_sticker_title))
                .setContentText(fragment.getString(R.string.help_add_to_whatsapp_sticker_text))
                .setGravity(Gravity.center)
                .setDismissType(DismissType.targetView)
                .setTargetView(fragment.binding!!.addToWhatsappButton3)
                .setPointerType(PointerType.arrow)
                .setContentTextSize(16)
                .setTitleTextSize(18)
                .setGuideListener { }
                .build()
            fragment.guideView!!.show()
        }
    }
}
