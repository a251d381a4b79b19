/*
 * Shows a border switch and a four-column grid of color swatches, and passes the picked color on
 * to a ColorSelectListener. onCreateView inflates the layout and checks that the grid and the
 * switch exist before binding it. onViewCreated then wires the switch and the spacing, and
 * initRecyclerView fills the grid with the models from ColorAdapter.createColors. Taps come back
 * through onColorSelected, which acts only while the switch is checked, moves the isSelected flag
 * from the previous model to the new one and refreshes both rows. The binding, the colors list and
 * selectedColor are shared state, and initRecyclerView must fill colors before any tap arrives.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.ui.ColorAdapter
import app.editor.ui.ColorListAdapter
import stickers.network.R
import stickers.network.data.MarginItemDecoration3
import stickers.network.data.SpacesItemDecoration2
import databinding.BorderBinding
import colors.ColorSelectListener
import stickers.network.maker.models.ColorModel
import stickers.network.maker.models.ColorType
import stickers.network.maker.models.PatternGradientModel

class BorderColorFragment : Fragment(), ColorAdapter.ColorPickListener {

    companion object {
        const val SELECTED_INDEX = 0

        init {
            val patterns = ArrayList<PatternGradientModel>()
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FA7491"), Color.parseColor("#FF9A88"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FD7096"), Color.parseColor("#FEE331"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#19D2E5"), Color.parseColor("#4326CA"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FECF08"), Color.parseColor("#FE18BD"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#31D9FF"), Color.parseColor("#F08887"), Color.parseColor("#FF5E4F"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#42C14A"), Color.parseColor("#00AB81"), Color.parseColor("#003B8E"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#004ABF"), Color.parseColor("#CB33A5"), Color.parseColor("#F76061"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.BL_TR, intArrayOf(Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#36D08E"), Color.parseColor("#C8E077"), Color.parseColor("#FF54CE"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#8977EB"), Color.parseColor("#35F4FB"), Color.parseColor("#F5FE7E"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TL_BR, intArrayOf(Color.parseColor("#634EF4"), Color.parseColor("#EBC7FA"), Color.parseColor("#5FE9C9"))))
            patterns.add(PatternGradientModel(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#6DCDD0"), Color.parseColor("#BDD7B9"), Color.parseColor("#FFA86D"))))
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every later binding!! access throws if it
     * runs outside that window.
     */
    @JvmField var binding: BorderBinding? = null
    /**
     * Starts as a type ONE model holding the single value 0, and afterwards holds the last model
     * passed to colorListener; onColorSelected compares against it with equals to ignore repeat
     * taps.
     */
    var selectedColor: ColorModel? = ColorModel(ColorType.ONE, *intArrayOf(0))

    /**
     * Receives each accepted pick; while it is null, picks only update the grid.
     */
    @JvmField var colorListener: ColorSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.border, container, false)

        // Find the view by its id
        var id = R.id.color_recycler_view
        // id is reused so that, if either lookup fails, the exception below names the missing
        // view: it still holds color_recycler_view when the grid is absent, and border_switch when
        // the switch is absent.
        val colorRecyclerView = view.findViewById<View?>(id) as RecyclerView?
        if (colorRecyclerView != null) {
            id = R.id.border_switch
            val switch_ = view.findViewById<View?>(id) as SwitchCompat?
            if (switch_ != null) {
                // The root is cast to ConstraintLayout, so the layout's root element must be one;
                // BorderBinding.bind then receives a hierarchy already checked for both views.
                val layout = view as ConstraintLayout
                binding = BorderBinding.bind(layout)
                return layout
            }
        }


        // If view is not found, throw an exception
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy when the view is destroyed, since the
        // fragment instance can live on without it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid starts disabled, and the switch's change listener is given this fragment; an
        // exception here is caught without logging, and the next block still runs.
        try {
            (binding!!.colorRecyclerView as RecyclerView).setEnabled(false)
            (binding!!.borderSwitch as SwitchCompat).setOnCheckedChangeListener(ClickableToggleListener(this))
        } catch (e: Exception) {
        }
        try {
            val smallSpacing = resources.getDimensionPixelSize(R.dimen.color_spacing)
            val removeColorSpacing = resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            // The third argument gets remove_color_spacing and the other three get color_spacing;
            // this decoration is added before the one in initRecyclerView, so the grid carries
            // both.
            val itemDecoration = MarginItemDecoration3(
                smallSpacing,
                smallSpacing,
                removeColorSpacing,
                smallSpacing
            )
            (binding!!.colorRecyclerView as RecyclerView).addItemDecoration(itemDecoration)
            (binding!!.colorRecyclerView as RecyclerView).setHasFixedSize(true)
            // Exceptions from initRecyclerView are caught here and only printed; if one occurs
            // before the adapter is assigned, the grid stays empty.
            initRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Repeat taps on the current model, and taps while the switch is off, are ignored. Otherwise,
     * picking index 5 while index 2 was selected sets colors[5].isSelected, refreshes row 5 with
     * the new model as payload, clears the flag on the old model and on colors[2], refreshes row
     * 2, tells colorListener and finally stores the new model. Both indices come from indexOf on
     * colors, so both models must be found in the list that initRecyclerView built.
     */
    override fun onColorSelected(colorModel: ColorModel?) {
        if (selectedColor == colorModel) return
        if (!(binding!!.borderSwitch as SwitchCompat).isChecked) return

        colorModel?.isSelected = true
        val selectedIndex = colors.indexOf(colorModel)
        val lastSelectedIndex = colors.indexOf(selectedColor)


        // selected
        colors[selectedIndex].isSelected = true
        // Passing the model as payload lets the adapter rebind just that row's changed state
        // instead of the whole item.
        colorAdapter?.notifyItemChanged(selectedIndex, colorModel)

        // unselect
        val model = selectedColor
        model?.isSelected = false
        colorAdapter?.notifyItemChanged(lastSelectedIndex, model)
        colors[lastSelectedIndex].isSelected = false
        // The listener hears the pick only after both rows are refreshed, and selectedColor is
        // replaced last.
        colorListener?.onColorSelected(colorModel)
        selectedColor = colorModel
    }



    /**
     * Filled only by initRecyclerView; reading it earlier, as onColorSelected does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var colors: List<ColorModel>
    /**
     * Created in initRecyclerView; onColorSelected calls it through ?., so row refreshes are
     * skipped while it is null.
     */
    var colorAdapter: ColorListAdapter? = null
    /**
     * Builds the models, layout manager and adapter, and attaches them to the grid. Each call adds
     * another SpacesItemDecoration2, so a second call on the same view adds that spacing again.
     */
    fun initRecyclerView() {
        colors = ColorAdapter.createColors(requireContext())

        // Four swatches per row; with 10 models, for example, the grid shows rows of 4, 4 and 2.
        val numberOfColumns = 4

        val layoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(requireActivity(), numberOfColumns)
        (binding!!.colorRecyclerView as RecyclerView).layoutManager = layoutManager
        colorAdapter = ColorListAdapter()

        val decoration = resources.getDimensionPixelSize(R.dimen.decoration_spacing)
        (binding!!.colorRecyclerView as RecyclerView).addItemDecoration(SpacesItemDecoration2(decoration))

        colorAdapter?.submitList(colors)
        // Setting this fragment as the click listener routes swatch taps back into
        // onColorSelected.
        colorAdapter?.colorPickerClickListener = this
        (binding!!.colorRecyclerView as RecyclerView).adapter = colorAdapter
    }
}
