package app.stickers.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import kotlinx.coroutines.delay
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import stickers.network.R
import stickers.network.frg.SearchByEmotionsFragment
import stickers.network.util2.PrefsHelper

/**
 * Clicks the saved chip, or the chip tagged 1. Until the help flag is set, it also scrolls the row
 * as a hint and then shows the emotions guide once.
 */
suspend fun EmotionsHelpCoroutine(fragment: SearchByEmotionsFragment){
    delay(100)
    fragment.binding!!.apply {
        val chipId: Int = chipsContainer.checkedChipId
        // Chips are looked up by tag. A savedPosition of 0 or less falls back to tag 1, else to the
        // first chip (the lowest show order). If no chip has the saved tag, nothing is clicked.
        if (fragment.savedPosition > 0) {
            chipsContainer.findViewWithTag<Chip>(fragment.savedPosition)?.apply {
                requestFocus()
                performClick()
            }
        } else {
            (chipsContainer.findViewWithTag<Chip>(1) ?: chipsContainer.getChildAt(0) as Chip?)?.apply {
                requestFocus()
                performClick()
            }
        }
        // Scroll the emotions row right and back once, only until the help has been shown
        if (fragment.context?.let { PrefsHelper.getBoolean(it, "vIsEmotionsShown", false) } == false) {
            delay(500)
            scrollView.fullScroll(View.FOCUS_RIGHT)
            delay(1000)
            scrollView.fullScroll(View.FOCUS_LEFT)
            delay(1000)
        }
    }



    // This is read again after the delays above. Once the flag is true, the guide is skipped.
    if (fragment.context?.let { PrefsHelper.getBoolean(it, "vIsEmotionsShown", false) } == true) {
        return
    }

    // The delays can outlast this screen, so the guide is only shown while it is still the current
    // destination.
    if (fragment.findNavController().currentDestination?.id != R.id.searchByEmotionsFragment) {
        return
    }
    try {
        // The flag is stored before the guide is shown. If storing fails, the guide still shows
        // and may show again.
        fragment.context?.let { PrefsHelper.putBoolean(it, "vIsEmotionsShown", true) }
    } catch (e: Exception) {
        // a failure to store the flag is ignored
    }

    val guideView = GuideView.Builder(fragment.requireActivity())
        .setTitle(fragment.getString(R.string.help_emotions_title))
        .setContentText(fragment.getString(R.string.help_emotions_text))
        .setGravity(Gravity.center)
        .setDismissType(DismissType.anywhere)
        .setTargetView(fragment.binding!!.scrollView)
        .setPointerType(PointerType.arrow)
        .setContentTextSize(16)
        .setTitleTextSize(18)
        .setGuideListener {
        }
        .build()
    fragment.guideView = guideView
    guideView.show()
}
