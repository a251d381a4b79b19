/*
 * Shows a four-column grid of color swatches and tracks which one is selected. onCreateView
 * inflates and binds the layout. onViewCreated adds spacing and calls setupRecyclerView, which
 * fills colors from ColorAdapter.createColors and hands them to a ColorListAdapter that reports
 * taps back to this fragment. Each tap reaches onColorSelected, which moves the isSelected flag
 * from the old model to the new one, redraws both rows and forwards the pick to
 * colorSelectionListener. colors must be filled before any tap arrives, and binding is usable only
 * between onCreateView and onDestroyView.
 */
package app.editor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colors.ColorSelectListener
import app.editor.ui.ColorAdapter
import app.editor.ui.ColorListAdapter
import stickers.network.R
import stickers.network.data.MarginItemDecoration3
import stickers.network.data.SpacesItemDecoration2
import databinding.FragmentBackgroundBinding
import stickers.network.maker.models.ColorModel
import stickers.network.maker.models.ColorType
import stickers.network.maker.models.PatternGradientModel

internal class ColorPickerFragment : Fragment(), ColorAdapter.ColorPickListener {

    /**
     * Gets each changed pick after the flags are updated; while it is null, a pick only updates
     * the grid.
     */
    @JvmField var colorSelectionListener: ColorSelectListener? = null

     /**
      * Filled in setupRecyclerView; reading it before then throws
      * UninitializedPropertyAccessException. The same list object goes to submitList, and its
      * elements' flags are changed in place.
      */
     lateinit var colors: List<ColorModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Used for three of the four margin arguments; the third takes remove_color_spacing
            // instead.
            val dimensionPixelSize =
                resources.getDimensionPixelSize(R.dimen.color_spacing)

            val remove_padding =
                resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
            (binding!!.addTextColorPickerRecyclerView.addItemDecoration(
                MarginItemDecoration3(
                    dimensionPixelSize,
                    dimensionPixelSize,
                    remove_padding,
                    dimensionPixelSize,
                )
            ))
            binding!!.addTextColorPickerRecyclerView.setHasFixedSize(true)
            // Runs after the margin decoration is added; if anything above throws, the catch only
            // prints the trace and the grid gets no adapter.
            setupRecyclerView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param colorSelected the function takes an object of type ColorModel as an argument.
    This object is passed from the color picker adapter.
     */

    private var selectedColor: ColorModel? = ColorModel(ColorType.ONE, *intArrayOf(0))
    /**
     * Example: if the second swatch is selected and the fifth is tapped, nextPosition is 4 and
     * prevPosition is 1, so row 4 is redrawn with its border, row 1 without it, and the listener
     * gets the fifth model.
     */
    override fun onColorSelected(colorSelected: ColorModel?) {
        // Tapping the swatch that is already selected (equal by ==) causes no redraw and no
        // callback.
        if (selectedColor == colorSelected) return

        /**
         * Setting the colorSelected isSelected property to true to display in UI setting the border ,
        also getting the positions of the colorSelected and selectedColor from list of colors
         */
        colorSelected?.isSelected = true
        // indexOf finds the first entry equal to the model, so both positions depend on the
        // model's equality check.
        val nextPosition = colors.indexOf(colorSelected)
        val prevPosition = colors.indexOf(selectedColor)
        // Setting the flag on the list element as well covers the case where indexOf found a
        // different but equal object.
        colors[nextPosition].isSelected = true
        // Passing the model as the payload lets the adapter do a partial rebind of only this row.
        colorAdapter?.notifyItemChanged(nextPosition, colorSelected)

        /**
         * Setting the selectedColor isSelected property to false to display in UI unsetting the border
         */
        selectedColor?.isSelected = false
        // notifyItemChanged only schedules the rebind, so the flag cleared on the next line still
        // takes effect before the row is drawn.
        colorAdapter?.notifyItemChanged(prevPosition, selectedColor)
        colors[prevPosition].isSelected = false



        /**
         * colorSelectionListener receives the selected ColorModel
         */
        colorSelectionListener?.onColorSelected(colorSelected)

        // The next call uses this value to find prevPosition and to check for a repeated tap.
        selectedColor = colorSelected
    }

    /**
     * Stays null until setupRecyclerView runs, and onColorSelected skips its notify calls while it
     * is null.
     */
    var colorAdapter: ColorListAdapter? = null
    /**
     * The listener is attached before the adapter is set on the RecyclerView, so every row that
     * appears already reports its taps.
     */
    private fun setupRecyclerView() {
        /**
         * creates the list of colors to be set as background
         */

        colors = ColorAdapter.createColors(requireContext())

        /**
         * making the column number of recycler view 4
         */
        binding!!.apply {
            // With four columns, position p sits in row p / 4 and column p % 4; for example,
            // position 6 is in row 1, column 2.
            addTextColorPickerRecyclerView.layoutManager =
                GridLayoutManager(requireActivity(), 4)

            /**
             * colorAdapter is the adapter of the color palette
             */
            colorAdapter = ColorListAdapter()

            /**
             * spacing between the color items
             */
            addTextColorPickerRecyclerView.addItemDecoration(
                SpacesItemDecoration2(
                    resources.getDimensionPixelSize(R.dimen.decoration_spacing),
                )
            )

            // This is the same list that onColorSelected indexes into.
            colorAdapter?.submitList(colors)

            /**
             * attaching the clickListener for color pick event to adapter
             */

            colorAdapter?.colorPickerClickListener = this@ColorPickerFragment
            addTextColorPickerRecyclerView.adapter = colorAdapter
        }

    }

    /**
     * Every use in this class goes through !!, so a call after onDestroyView throws
     * NullPointerException.
     */
    private var binding: FragmentBackgroundBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the old view hierarchy be freed while the fragment instance is kept, for example on
        // the back stack.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        val inflate: View = inflater.inflate(R.layout.fragment_background, container, false)

        val view =  inflate?.let { view ->
            val addTextColorPickerRecyclerView: RecyclerView? =
                view.findViewById(R.id.add_text_color_picker_recycler_view)

            // A layout without this RecyclerView fails here with a message naming the resource.
            if (addTextColorPickerRecyclerView == null) {
                val missingId: String = inflate.resources
                    .getResourceName(R.id.add_text_color_picker_recycler_view)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // Set before the view is returned, so it is ready when onViewCreated runs.
            binding = FragmentBackgroundBinding.bind(view)

            view
        };

        return view;

    }


    companion object {

        /**
         * Runs once, when the class is first initialized, and fills a list that is local to this
         * block.
         */
        init {
            /**
             * variable for gradient color codes
             */
            val gradientColors: MutableList<PatternGradientModel> = mutableListOf()

            // Each entry pairs an orientation with colors parsed from #RRGGBB strings; a malformed
            // string makes Color.parseColor throw IllegalArgumentException, which fails class
            // initialization.
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor("#EAF599"), Color.parseColor("#7BF6F5"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor("#63C1FE"), Color.parseColor("#FBC1F2"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor("#6FE9D3"), Color.parseColor("#9082E6"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor("#FED3FE"), Color.parseColor("#FBCBBF"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#9DF1EC"), Color.parseColor("#4ACBC3"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#FFB983"), Color.parseColor("#FE6DE5"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#C9FEBE"), Color.parseColor("#FEADBA"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#FA7491"), Color.parseColor("#FF9A88"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#FD7096"), Color.parseColor("#FEE331"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#00A9C1"), Color.parseColor("#E6F97E"))
                )
            )


            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#19D2E5"), Color.parseColor("#4326CA"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#FCAC39"), Color.parseColor("#FF4A86"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#FECF08"), Color.parseColor("#FE18BD"))
                )
            )


            // In a three-color GradientDrawable, the middle color falls at the halfway point.
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#31D9FF"),
                        Color.parseColor("#F08887"),
                        Color.parseColor("#FF5E4F")
                    )
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#42C14A"),
                        Color.parseColor("#00AB81"),
                        Color.parseColor("#003B8E")
                    )
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#004ABF"),
                        Color.parseColor("#CB33A5"),
                        Color.parseColor("#F76061")
                    )
                )
            )

            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor("#9BEFE1"), Color.parseColor("#4925F4"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor("#FF7BF5"), Color.parseColor("#5A86FF"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor("#FAC8FC"), Color.parseColor("#D100E0"))
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        Color.parseColor("#36D08E"),
                        Color.parseColor("#C8E077"),
                        Color.parseColor("#FF54CE")
                    )
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        Color.parseColor("#8977EB"),
                        Color.parseColor("#35F4FB"),
                        Color.parseColor("#F5FE7E")
                    )
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(
                        Color.parseColor("#634EF4"),
                        Color.parseColor("#EBC7FA"),
                        Color.parseColor("#5FE9C9")
                    )
                )
            )
            gradientColors.add(
                PatternGradientModel(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor("#6DCDD0"),
                        Color.parseColor("#BDD7B9"),
                        Color.parseColor("#FFA86D")
                    )
                )
            )

        }
    }



}
