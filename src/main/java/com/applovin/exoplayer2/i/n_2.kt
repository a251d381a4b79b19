package com.applovin.exoplayer2.i

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.stickers.ui.SearchStickersCoroutine
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch
import stickers.network.frg.SearchByEmotionsFragment

/**
 * SearchByEmotionsFragment's emotion chips: the checked chip (its tag is the emotion id) is kept as
 * the saved position and its emotion's stickers are searched.
 */
class n_2(private val fragment: SearchByEmotionsFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val chip = group.findViewById<Chip>(checkedId) ?: return
        val emotionId = chip.tag as Int
        fragment.savedPosition = emotionId
        fragment.binding!!.itemsProgressBar.visibility = View.VISIBLE
        fragment.binding!!.tryAgainPanel.visibility = View.INVISIBLE
        fragment.stickersAdapter.submitList(emptyList())
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            SearchStickersCoroutine(fragment, emotionId, chip.text.toString().trim()).searchStickers()
        }
    }
}
