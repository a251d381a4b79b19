/*
 * Fragment that edits the colour and opacity of a text style shared with the activity through
 * TextStyleViewModel. onViewCreated takes a snapshot of the selected style, observes later
 * changes, then wires the shadow angle control, the colour list and the slider and toggle
 * listeners, in that order. setupColorList builds the horizontal colour picker, preselects the
 * style's colour and turns the colour's 0–255 alpha into the slider's percent value. Picking a
 * colour writes it back into the style and republishes the style through selectItem. All view
 * access goes through binding, which is valid only between onCreateView and onDestroyView.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.ArrayList

import kotlin.math.roundToInt

import app.editor.ui.ColorAdapter
import stickers.network.util2.EditTarget
import stickers.network.data.MarginItemDecoration3
import stickers.network.maker.models.ColorModel
import stickers.network.maker.models.EditorTextStyle
import stickers.network.maker.models.PatternGradientModel
import stickers.network.maker.models.TextStyleViewModel

class TextStyleFragment2 : Fragment() {

    /**
     * Non-null only while the view exists; every binding!! below throws if it is reached after
     * onDestroyView.
     */
    @JvmField var binding: databinding.FragmentTextColorBinding? = null
    /**
     * Local snapshot of the style being edited; onColorPicked mutates this object before passing
     * it back to the view model.
     */
    @JvmField var textStyle: EditorTextStyle? = null
    @JvmField var colorAdapter: ColorAdapter? = null

    @JvmField var autoSelect = true
    /**
     * Set back to TEXT on every setupColorList call.
     */
    @JvmField var currentTab: EditTarget = EditTarget.TEXT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = databinding.FragmentTextColorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    /**
     * Activity-scoped, so the same instance and selected style are seen by every fragment in the
     * activity that asks for it.
     */
    val viewModel: TextStyleViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            // Read before setupColorList runs, because that method uses textStyle to preselect a
            // colour and set the slider; without it the list starts with no selection.
            textStyle = viewModel.selectedItem.value
            viewModel.selectedItem.observe(viewLifecycleOwner, TextStyleObserver(this))
        }catch (ignored:Exception){
        }

       try {
           binding!!.shadowBall.setShadowAngleListener(tc.ShadowAngleCallback(this, 4))
           binding!!.colorsScroll.visibility = View.VISIBLE

           // Spacing is set up here, not in setupColorList, because each addItemDecoration call
           // adds another decoration and setupColorList can run more than once.
           val bottomItemSpacing = resources.getDimensionPixelSize(stickers.network.R.dimen.color_spacing)
           val topItemSpacing = resources.getDimensionPixelSize(stickers.network.R.dimen.remove_color_spacing)
           val itemDecoration = MarginItemDecoration3(bottomItemSpacing, bottomItemSpacing, topItemSpacing, bottomItemSpacing)
           binding!!.addTextColorPickerRecyclerView.addItemDecoration(itemDecoration)
           setupColorList()
           // These listeners are registered once per view; calling setupColorList again does not
           // add duplicates.
           binding!!.seekBar.addOnChangeListener(SliderValueListener(this))
           binding!!.toggleButton.addOnButtonCheckedListener(ColorTargetToggleListener(this))
           binding!!.shadowPanel2.addOnButtonCheckedListener(ShadowToggleListener(this))
       }catch (e:Exception){
           e.printStackTrace()
       }
    }
    /**
     * Resets the panel to the text-colour mode: shadow controls hidden, opacity slider shown, and
     * a fresh ColorAdapter that replaces any earlier one on the list.
     */
    fun setupColorList() {
        currentTab = EditTarget.TEXT
        binding!!.shadowBall.visibility = View.GONE
        binding!!.shadowPanel2.visibility = View.GONE
        val layoutManager = LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.addTextColorPickerRecyclerView.layoutManager = layoutManager
        colorAdapter = ColorAdapter(this.requireActivity(), 1)
        binding!!.seekImage.setImageResource(stickers.network.R.drawable.ic_opacity_24px)
        binding!!.seekImage.visibility = View.VISIBLE
        binding!!.seekBar.visibility = View.VISIBLE
        binding!!.seekValueText.visibility = View.VISIBLE

        // With no style, the adapter starts with nothing selected and the slider keeps its current
        // value.
        if (textStyle != null) {
            colorAdapter!!.setSelectedColor(textStyle!!.textColor)
        }


        colorAdapter?.listener = object : ColorAdapter.ColorPickListener {
            override fun onColorPicked(colorCode: ColorModel) {
                val fragment = this@TextStyleFragment2
                val style = fragment.textStyle
                // A pick made while textStyle is null changes nothing.
                if (style != null) {
                    style.textColor = colorCode
                    val textColor = fragment.textStyle?.textColor
                    if (textColor != null) {
                        // The slider's current value is copied as is into the picked colour's
                        // alpha.
                        textColor.alpha = fragment.binding!!.seekBar.value.toInt()
                    }
                    val model = fragment.viewModel
                    // Republishing through the shared view model is how the change leaves this
                    // fragment.
                    model.selectItem(fragment.textStyle!!)
                }
            }
        }

        binding!!.addTextColorPickerRecyclerView.adapter = colorAdapter
        val style = this.textStyle
        if (style != null) {
            // A style whose textColor is null throws here; from onViewCreated this is caught and
            // printed, leaving the scroll step skipped.
            val textColor = style.textColor!!
            // Maps alpha 0–255 to a whole percent, e.g. alpha 128 gives 128 / 255 × 100 ≈ 50.2,
            // rounded to 50; 255 gives 100.
            val alphaPercent = (textColor.alpha / 255.0f * 100).roundToInt()
            binding!!.seekBar.value = alphaPercent.toFloat()
            binding!!.seekValueText.text = alphaPercent.toString()
        }
        // Only a non-negative position is scrolled to, so with no selected colour the list stays
        // at its start.
        val position = colorAdapter!!.getSelectedPosition()
        if (position >= 0) {
            layoutManager.scrollToPosition(position)
        }
    }

    // The font tab of ColorTargetToggleListener shows the text colours: the same setup as above.
    fun showTextColors() = setupColorList()

    // TextColorSelectListener reads the view model under this name.
    fun getTextStyleViewModel() = viewModel

    companion object {

        const val DEFAULT_POSITION = 0
        /**
         * Gradient presets built once when the companion is first loaded; each holds an
         * orientation and two or three colour stops in drawing order.
         */
        private val PATTERN_COLOR_CODES: ArrayList<PatternGradientModel>
        init {
            val lst = ArrayList<PatternGradientModel>()
            lst.add(PatternGradientModel(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FA7491"), Color.parseColor("#FF9A88"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FD7096"), Color.parseColor("#FEE331"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#19D2E5"), Color.parseColor("#4326CA"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FECF08"), Color.parseColor("#FE18BD"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#31D9FF"), Color.parseColor("#F08887"), Color.parseColor("#FF5E4F"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#42C14A"), Color.parseColor("#00AB81"), Color.parseColor("#003B8E"))))

            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#004ABF"), Color.parseColor("#CB33A5"), Color.parseColor("#F76061"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#36D08E"), Color.parseColor("#C8E077"), Color.parseColor("#FF54CE"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#8977EB"), Color.parseColor("#35F4FB"), Color.parseColor("#F5FE7E"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#634EF4"), Color.parseColor("#EBC7FA"), Color.parseColor("#5FE9C9"))))
            lst.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#6DCDD0"), Color.parseColor("#BDD7B9"), Color.parseColor("#FFA86D"))))
            PATTERN_COLOR_CODES = lst
        }
    }
}
