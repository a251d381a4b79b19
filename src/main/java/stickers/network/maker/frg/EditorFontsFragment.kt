/*
 * Shows a two-column grid of fonts and five preset text-style previews, and edits the
 * EditorTextStyle held in an activity-scoped TextStyleViewModel. onViewCreated takes the current
 * style, builds the font list and adapter, and wires the previews. A font pick goes through
 * onFontPicked and the first preview through applyShadowStyle. Both paths change selectedStyle,
 * flip isSelected on the matching entries of fonts, notify the adapter row by row, then push the
 * style back with viewModel.selectItem. Views are reached through binding, which is non-null only
 * between onCreateView and onDestroyView.
 */
package stickers.network.maker.frg

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.stickers.ui.ActionClickListener
import app.stickers.ui.ClickDispatcher
import app.stickers.ui.FragmentActionClickListener
import app.stickers.ui.FragmentClickDispatcher
import app.stickers.ui.FragmentClickListener
import app.stickers.ui.FragmentLiveDataObserver
import style.EditorFontStyle2
import databinding.FragmentTextFontBinding
import stickers.network.maker.models.EditorTextStyle
import stickers.network.maker.models.FontModel
import stickers.network.maker.models.TextStyleViewModel
import editor.FontAdapter
import stickers.network.maker.models.EditorFontStyle

class EditorFontsFragment : Fragment(), FontAdapter.FontPickListener {

    /**
     * activityViewModels gives the instance owned by the host activity, so the selected style
     * outlives this fragment's view.
     */
    val viewModel: TextStyleViewModel by activityViewModels()
    /**
     * Cleared in onDestroyView; any later binding!! call throws.
     */
    @JvmField var binding: FragmentTextFontBinding? = null
    var layoutManager: GridLayoutManager? = null

    /**
     * Assigned only in onViewCreated; if the setup there fails first, later reads throw, and the
     * callers' catch blocks swallow that.
     */
    lateinit var fonts: MutableList<FontModel>
    @JvmField var adapter: FontAdapter? = null
    /**
     * Style being edited; while null, font picks and preset taps change nothing.
     */
    @JvmField var selectedStyle: EditorTextStyle? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTextFontBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.selectedItem.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A value of another type throws ClassCastException, which is ignored, leaving
            // selectedStyle as it was (null on first creation).
            selectedStyle =
                viewModel.selectedItem.value as EditorTextStyle?
        } catch (ignored: Exception) {
        }
        try {
            val list = mutableListOf<FontModel>()

            // One entry per constant in declaration order, so adapter position i is the i-th
            // EditorFontStyle.
            for (item in EditorFontStyle.values()) {
                list.add(FontModel(item))
            }
            fonts = list
            layoutManager = GridLayoutManager(requireActivity(), 2)
            binding!!.textFontsRecyclerView.setHasFixedSize(true)
            binding!!.textFontsRecyclerView.layoutManager = layoutManager
            adapter = FontAdapter()
            // Later edits change this same list in place and are signalled with notifyItemChanged
            // rather than a new submit.
            adapter!!.submitList(fonts)
            adapter?.listener = this
            binding!!.textFontsRecyclerView.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewModel.selectedItem.observe(viewLifecycleOwner, FragmentLiveDataObserver(1, this))
        binding!!.tempStyle1.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c1_prev.webp"),
            requireContext()
        )
        binding!!.tempStyle2.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c2.webp"),
            requireContext()
        )
        binding!!.tempStyle3.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c3.webp"),
            requireContext()
        )
        binding!!.tempStyle4.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c4.webp"),
            requireContext()
        )
        binding!!.tempStyle5.setImageURI(
            Uri.parse("asset:///temp_text_style/temp_c5.webp"),
            requireContext()
        )
        binding!!.tempStyleCancel.setOnClickListener(
            ActionClickListener(
                5, this
            )
        )
        // Only this preview calls applyShadowStyle directly; the others and the cancel view are
        // given this fragment and a numeric code.
        binding!!.tempStyle1.setOnClickListener { applyShadowStyle(EditorFontStyle2.STYLE_1) }
        binding!!.tempStyle5.setOnClickListener(FragmentClickListener(this, 8))
        binding!!.tempStyle2.setOnClickListener(FragmentClickDispatcher(6, this))
        binding!!.tempStyle3.setOnClickListener(FragmentActionClickListener(5, this))
        binding!!.tempStyle4.setOnClickListener(ClickDispatcher(this, 7))
    }

    // Highlights the preview that belongs to the given style position; unknown positions leave the previews untouched
    fun applyActiveStyle(editorFontStyle: EditorFontStyle2) {
        try {
            // Matches on the ordinal, not the constant, so reordering EditorFontStyle2 changes
            // which preview lights up; for example ordinal 6 activates tempStyle2, then reaches
            // the reset of tempStyle5 below.
            when (editorFontStyle.ordinal) {
                0, 1 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                }

                2 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                    binding!!.tempStyle5.isActivated = true
                    // Returns early so the shared reset below does not clear tempStyle5 again.
                    return
                }

                5 -> {
                    binding!!.tempStyle1.isActivated = true
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                }

                6 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = true
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = false
                }

                7 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = true
                    binding!!.tempStyle4.isActivated = false
                }

                8 -> {
                    binding!!.tempStyle1.isActivated = false
                    binding!!.tempStyle2.isActivated = false
                    binding!!.tempStyle3.isActivated = false
                    binding!!.tempStyle4.isActivated = true
                }

                else -> return
            }
            // Reached for ordinals 0, 1, 5, 6, 7 and 8, so those never leave the fifth preview
            // lit.
            binding!!.tempStyle5.isActivated = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a preset to the current style, updates the previews, and moves the grid's selection
     * from the old font to the font the preset set.
     */
    fun applyShadowStyle(editorFontStyle: EditorFontStyle2) {
        try {
            applyActiveStyle(editorFontStyle)
            if (selectedStyle != null) {
                // Snapshot of the font before setShadowStyle, which may replace it.
                val oldItem = FontModel(selectedStyle!!.textFont?.fontStyle)
                selectedStyle?.setShadowStyle(editorFontStyle, requireContext())
                val item = FontModel(selectedStyle?.textFont?.fontStyle)
                viewModel.selectItem(selectedStyle!!)
                item.isSelected = true
                // Found by equality; if no entry matches, indexOf gives -1, the set throws and the
                // catch below ends the call.
                fonts[fonts.indexOf(item)] = item
                adapter!!.notifyItemChanged(fonts.indexOf(item), item)
                // When the preset kept the same font, clearing is skipped so that entry stays
                // selected.
                if (oldItem != item) {
                    oldItem.isSelected = false
                    fonts[fonts.indexOf(oldItem)] = oldItem
                    adapter!!.notifyItemChanged(fonts.indexOf(oldItem), oldItem)
                }
                // Waits 100 ms before scrolling; binding?. makes the call do nothing if the view
                // was destroyed within the delay.
                binding!!.textFontsRecyclerView.postDelayed({ binding?.textFontsRecyclerView?.smoothScrollToPosition(fonts.indexOf(item)) }, 100)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the tapped font the style's font and moves the grid highlight to it.
     */
    override fun onFontPicked(item: FontModel) {
        if (selectedStyle != null) {
            try {
                val oldItem = selectedStyle!!.textFont
                selectedStyle!!.textFont = item
                item.isSelected = true
                // If the item is not in fonts, index is -1 and the write throws after textFont has
                // already changed; the catch logs it and selectItem is skipped.
                val index = fonts.indexOf(item)
                fonts[index].isSelected = true
                adapter!!.notifyItemChanged(index, item)
                // a new style has no font yet, or the same font was picked: there is no old entry to clear
                if (oldItem == null || oldItem == item) return viewModel.selectItem(selectedStyle!!)
                // The old font is found by equality, so its row is un-highlighted even if it is
                // another FontModel instance.
                oldItem!!.isSelected = false
                val oldIndex = fonts.indexOf(oldItem)
                fonts[oldIndex].isSelected = false
                adapter!!.notifyItemChanged(oldIndex, oldItem)
                // Published only after both rows are updated, so observers see the final state.
                viewModel.selectItem(selectedStyle!!)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
