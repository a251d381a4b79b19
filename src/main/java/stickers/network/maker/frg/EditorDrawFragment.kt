/*
 * Runs the drawing tool panel of the sticker editor. A horizontal strip lists a plain line brush,
 * a blur brush and image-stamp packs read from a bundled brush JSON list. Picking an item fills
 * one shared DrawStyle and pushes it to the activity-scoped DrawStyleViewModel. onCreateView
 * checks the layout and builds the binding, and onViewCreated must follow to fill the strip and
 * attach the slider and toggle listeners, each constructed with this fragment. A pack not yet on
 * disk is fetched by a unique WorkManager job, and DrawImageWorkObserver gets the model and
 * position to finish the selection when the job reports back.
 */
package stickers.network.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.editor.ui.RecyclerItemAdapter

import assets.BrushJsonLoader

import listener.ItemActionListener

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider

import databinding.EditorDrawBinding

import drawing.DrawListener

import java.io.File
import java.io.IOException
import java.util.Collections

import app.editor.BrushSizeSliderListener
import app.editor.DrawButtonToggleListener
import app.editor.DrawImageWorkObserver
import app.editor.DrawSliderTouchListener
import app.editor.DrawSliderTouchListenerAlt
import app.editor.EraserSizeSliderListener
import app.editor.ImageSizeSliderListener
import app.editor.ZOrderToggleListener

import stickers.network.data.DrawItemDecoration
import stickers.network.data.RecyclerItem
import stickers.network.maker.models.DrawBlurModel
import stickers.network.maker.models.DrawColorModel
import stickers.network.maker.models.DrawImageModel
import stickers.network.maker.models.DrawStyle
import stickers.network.maker.models.DrawStyleViewModel
import stickers.network.maker.photoeditor.BrushDrawingView
import stickers.network.maker.views.CircleColor
import stickers.network.maker.views.ColorSeekBar
import stickers.network.util.Actions
import stickers.network.wrk.DownloadBrushWorker

import app.stickers.ui.SliderChangeListener

class EditorDrawFragment : Fragment(), ItemActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! read below throws if a
     * listener or callback runs after the view is gone.
     */
    @JvmField var binding: EditorDrawBinding? = null
    @JvmField var adapter: RecyclerItemAdapter? = null
    @JvmField var drawHelper: DrawListener? = null
    /**
     * Index of the highlighted item in the strip. It starts at INVALID_POSITION, which is 0, the
     * index of the line item that onViewCreated marks selected, so a first tap on that item
     * returns early.
     */
    @JvmField var selectedPosition = INVALID_POSITION
    // The item chosen before the current one: the brush goes back to it when a pack's download fails.
    @JvmField var previousPosition = INVALID_POSITION
    /**
     * Strip contents in display order: the line item at 0, the blur item at 1, then the packs
     * sorted by their order value.
     */
    private val items = ArrayList<RecyclerItem>()
    @JvmField var drawType = BrushDrawingView.DrawType.LINE

    /*Material Draw Style*/
    lateinit var drawStyle: DrawStyle
    /**
     * Shared with the activity, so whatever observes it there sees each selection; the same
     * DrawStyle instance is passed every time, changed in place.
     */
    val drawStyleViewModel: DrawStyleViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(
            stickers.network.R.layout.fragment_editor_draw,
            container,
            false
        ) as ConstraintLayout

        // Every view of the layout must be present, also those the binding does not keep
        fun <T : View> findRequired(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        findRequired<CircleColor>(stickers.network.R.id.circle_color)
        findRequired<ColorSeekBar>(stickers.network.R.id.color_seek_bar)
        findRequired<MaterialButton>(stickers.network.R.id.draw_back_btn)
        findRequired<MaterialButton>(stickers.network.R.id.draw_front_btn)
        findRequired<Button>(stickers.network.R.id.drawMode)
        findRequired<ConstraintLayout>(stickers.network.R.id.drawToolPanel)
        val drawTypeGroup = findRequired<MaterialButtonToggleGroup>(stickers.network.R.id.draw_type)
        val drawingModeGroup = findRequired<MaterialButtonToggleGroup>(stickers.network.R.id.drawingMode)
        findRequired<Button>(stickers.network.R.id.eraseMode)
        val eraserSizeSlider = findRequired<Slider>(stickers.network.R.id.eraser_size_seekBar)
        findRequired<Guideline>(stickers.network.R.id.g_50)
        val imageSizeSlider = findRequired<Slider>(stickers.network.R.id.image_size_seekBar)
        val itemsRecyclerView = findRequired<RecyclerView>(stickers.network.R.id.items_recycler_view)
        val lineAlphaSlider = findRequired<Slider>(stickers.network.R.id.line_alpha_seekBar)
        val lineSizeSlider = findRequired<Slider>(stickers.network.R.id.line_size_seekBar)
        val opacityImage = findRequired<ImageView>(stickers.network.R.id.opacity_image)
        findRequired<ImageView>(stickers.network.R.id.seek_image)

        // Only the views changed later are kept; the other lookups exist just to fail early when
        // the layout lacks them.
        binding = EditorDrawBinding(
            root,
            drawTypeGroup,
            drawingModeGroup,
            eraserSizeSlider,
            imageSizeSlider,
            itemsRecyclerView,
            lineAlphaSlider,
            lineSizeSlider,
            opacityImage,
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        try {
            // Observers were bound to viewLifecycleOwner in onItemClick; any exception from
            // getting the owner or removing them is swallowed so teardown goes on.
            drawStyleViewModel.selectedItem.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedPosition = INVALID_POSITION
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding!!.itemsRecyclerView.setHasFixedSize(true)
        binding!!.itemsRecyclerView.layoutManager = layoutManager
        adapter = RecyclerItemAdapter()
        val spacing = resources.getDimensionPixelSize(stickers.network.R.dimen.decoration_spacing3)
        val magicSpacing = resources.getDimensionPixelSize(stickers.network.R.dimen.draw_magic_spacing)
        val decoration = DrawItemDecoration(spacing, magicSpacing)
        binding!!.itemsRecyclerView.addItemDecoration(decoration)
        val defaultLineItem = DrawColorModel(stickers.network.R.drawable.line_draw_bg)
        defaultLineItem.isSelected = true

        // The list field outlives the view, so without clearing, a recreated view would append the
        // defaults and every pack a second time.
        items.clear()
        // Add default color item
        items.add(defaultLineItem)

        // Add default blur item
        val blurItem = DrawBlurModel(stickers.network.R.drawable.neon_draw_bg)
        blurItem.isSelected = false
        items.add(blurItem)

        // Load from brush draw json
        try {
            // Any failure while reading or parsing, including a missing required key for
            // getString, getDouble, getBoolean or getInt, jumps to the catch before addAll, so the
            // strip then holds only the line and blur items.
            val assets = BrushJsonLoader.loadBrushList(requireContext())
            val random: MutableList<DrawImageModel> = ArrayList()
            for (i in 0 until assets!!.length()) {
                val jo = assets.getJSONObject(i)
                val drawModel = DrawImageModel(jo.getString("packageID"), requireContext())
                // A pack's stamps are its files under brush/<packId>/items, not bundled resources.
                drawModel.setResource(false)
                drawModel.setSpacing(jo.getDouble("spacing").toFloat())
                // optLong gives 0 when count is absent or not a number, unlike the required keys
                // around it.
                drawModel.setCount(jo.optLong("count").toInt())
                val pkg = drawModel.packId
                val iconPath = jo.getString("icon")
                // The icon path is relative to the pack folder, e.g. pack p1 with icon i.png gives
                // brush/p1/i.png.
                drawModel.setIconUri("brush/$pkg/$iconPath")
                drawModel.setSelected(false)
                drawModel.setThickness(jo.getDouble("thickness").toFloat())
                drawModel.setRandomRotation(jo.getBoolean("enableRotate"))
                drawModel.setRandomScale(jo.getBoolean("enableScale"))
                drawModel.order = jo.getInt("order")
                // These four keys are optional; when absent the model keeps its own defaults.
                if (jo.has("fingerRotate")) {
                    drawModel.setFingerRotation(jo.getBoolean("fingerRotate"))
                }
                if (jo.has("showInTab")) {
                    drawModel.showInTab = jo.getBoolean("showInTab")
                }
                if (jo.has("orderInTab")) {
                    drawModel.orderInTab = jo.getInt("orderInTab")
                }
                if (jo.has("size")) {
                    drawModel.setSize(jo.getInt("size"))
                }

                //Update pack downloaded
                drawModel.setDownloaded(isPackDownloaded(drawModel))
                // Image URLs are filled only for packs already on disk.
                if (drawModel.isDownloaded()) {
                    drawModel.updateImagesUrls(context)
                }
                random.add(drawModel)
            }
            // Sorted before adding so pack order in the strip follows the JSON order field, not
            // the file order.
            Collections.sort(random, OrderComparator())
            items.addAll(random)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter!!.submitList(items)
        // Taps on any strip item come back to onItemClick with their adapter position.
        adapter!!.onItemClickListener = this
        binding!!.itemsRecyclerView.adapter = adapter

        // Initialize DrawStyle
        drawStyle = DrawStyle()
        drawStyle.drawType = BrushDrawingView.DrawType.LINE
        // Register listeners
        val drawButtonToggleListener = DrawButtonToggleListener(this)
        binding!!.drawingModeGroup.addOnButtonCheckedListener(
            drawButtonToggleListener
        )
        val zOrderToggleListener = ZOrderToggleListener(this)
        binding!!.drawTypeGroup.addOnButtonCheckedListener(
            zOrderToggleListener
        )
        // The line and image size sliders get both a touch listener and a change listener; the
        // eraser and opacity sliders only a change listener.
        val sizeTouchListener = DrawSliderTouchListener(this)
        binding!!.lineSizeSlider.addOnSliderTouchListener(
            sizeTouchListener
        )
        val imageTouchListener = DrawSliderTouchListenerAlt(this)
        binding!!.imageSizeSlider.addOnSliderTouchListener(
            imageTouchListener
        )
        val brushSizeSliderListener = BrushSizeSliderListener(this)
        binding!!.lineSizeSlider.addOnChangeListener(brushSizeSliderListener)
        val imageSizeSliderListener = ImageSizeSliderListener(this)
        binding!!.imageSizeSlider.addOnChangeListener(imageSizeSliderListener)
        val eraserSizeSliderListener = EraserSizeSliderListener(this)
        binding!!.eraserSizeSlider.addOnChangeListener(eraserSizeSliderListener)
        val alphaSliderListener = SliderChangeListener(1, this)
        binding!!.lineAlphaSlider.addOnChangeListener(alphaSliderListener)
    }

    override fun onItemClick(position: Int, action: Actions) {
        var selectedItem = adapter?.getItem(position)
        // A tap on the current item changes nothing and starts no download.
        if (selectedPosition == position) return
        // A pack shows as selected only if already downloaded. E.g. with 0 selected, tapping an
        // undownloaded pack at 5 leaves 5 unhighlighted, clears 0, then sets previousPosition 0
        // and selectedPosition 5.
        if (selectedItem is DrawImageModel) selectedItem.isSelected =
            selectedItem.isDownloaded else if (selectedItem is DrawColorModel) selectedItem.isSelected =
            true else if (selectedItem is DrawBlurModel) selectedItem.isSelected = true
        adapter?.notifyItemChanged(position, selectedItem)
        // Deselect old item if applicable
        if (selectedPosition >= 0) {
            selectedItem = adapter?.getItem(selectedPosition)
            if (selectedItem is DrawImageModel) {
                selectedItem.isSelected = false
                selectedItem.isDownloading = false
            } else if (selectedItem is DrawColorModel) {
                selectedItem.isSelected = false
            } else if (selectedItem is DrawBlurModel) {
                selectedItem.isSelected = false
            }
            adapter?.notifyItemChanged(selectedPosition, selectedItem)
        }
        previousPosition = selectedPosition
        selectedPosition = position
        val item = adapter?.getItem(position)

        if (item is DrawImageModel) {
            // Image packs use the image size slider; the line controls are made INVISIBLE, which
            // keeps their space in the layout.
            binding!!.lineAlphaSlider.visibility = View.INVISIBLE
            binding!!.opacityImage.visibility = View.INVISIBLE
            binding!!.lineSizeSlider.visibility = View.INVISIBLE
            binding!!.imageSizeSlider.visibility = View.VISIBLE
            val drawModel = item
            val packId = drawModel.packId

            // The style is left as it was until the pack is downloaded. The work observer gets the
            // model and position to finish the selection after the download.
            if (!drawModel.isDownloaded) {
                // Cancel any running brush download
                drawModel.isDownloading = true
                // The tag cancel and the REPLACE policy under the same unique name both stop an
                // earlier brush download started here before the new one is queued.
                val instance = WorkManager.getInstance(requireContext())
                instance.cancelAllWorkByTag("DownloadBrushWorker")

                // Create worker
                val context = requireContext()
                val downloadUrl = "https://packs.artkit.example/brush2/" + drawModel.packId + "/package.zip"
                val workManager = WorkManager.getInstance(context)
                // The job waits until an unmetered network is available; until then the pack stays
                // flagged as downloading.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()
                // The worker gets the pack id and a download URL built from that same id under
                // these keys.
                val inputData = Data.Builder()
                    .putString("PACK_ID", drawModel.packId)
                    .putString("PACK_URL", downloadUrl)
                    .build()
                val request = OneTimeWorkRequest.Builder(DownloadBrushWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .addTag("DownloadBrushWorker")
                    .build()
                workManager.enqueueUniqueWork(
                    "DownloadBrushWorker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
                // Observed by request id and bound to the view lifecycle, so updates stop once the
                // view is destroyed.
                instance.getWorkInfoByIdLiveData(request.id)
                    .observe(viewLifecycleOwner, DrawImageWorkObserver(this, drawModel, position))
            } else {
                // A downloaded pack switches the style to EMOJI stamping at the pack's own size.
                // Setting the slider value also fires its change listener, with fromUser false.
                drawStyle.drawType = BrushDrawingView.DrawType.EMOJI
                drawStyle.drawImage = drawModel
                drawStyle.imageSize = drawModel.size.toFloat()
                val newValue = drawStyle.imageSize
                binding!!.imageSizeSlider.value = newValue.toFloat()
                drawModel.updateImagesUrls(requireContext())
                drawStyleViewModel.selectItem(drawStyle)
            }
        } else if (item is DrawColorModel) {
            // The sliders are set from the style so they show the size and opacity kept from the
            // last line or blur use; both brushes share these two fields.
            drawStyle.drawType = BrushDrawingView.DrawType.LINE
            val newSize = drawStyle.brushSize
            binding!!.lineSizeSlider.setValue(newSize.toFloat())
            val alpha = drawStyle.opacity
            binding!!.lineAlphaSlider.setValue(alpha.toFloat())
            binding!!.imageSizeSlider.visibility = View.INVISIBLE
            binding!!.lineSizeSlider.visibility = View.VISIBLE
            drawStyleViewModel.selectItem(drawStyle)
            binding!!.lineAlphaSlider.visibility = View.VISIBLE
            binding!!.opacityImage.visibility = View.VISIBLE
        } else if (item is DrawBlurModel) {
            // Same steps as the line item, differing only in the BLUR draw type.
            drawStyle.drawType = BrushDrawingView.DrawType.BLUR
            val newSize = drawStyle.brushSize
            binding!!.lineSizeSlider.setValue(newSize.toFloat())
            val alpha = drawStyle.opacity
            binding!!.lineAlphaSlider.setValue(alpha.toFloat())
            binding!!.imageSizeSlider.visibility = View.INVISIBLE
            binding!!.lineSizeSlider.visibility = View.VISIBLE
            drawStyleViewModel.selectItem(drawStyle)
            binding!!.lineAlphaSlider.visibility = View.VISIBLE
            binding!!.opacityImage.visibility = View.VISIBLE
        }
    }

    private fun isPackDownloaded(drawModel: DrawImageModel): Boolean {
        val root = File(
            requireActivity().filesDir.absolutePath,
            "brush/" + drawModel.packId + "/items"
        )
        return try {
            // A pack counts as downloaded when filesDir/brush/<packId>/items exists and lists at
            // least one entry; a null from list() ends in the catch and reads as not downloaded.
            root.exists() && root.list()!!.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // SliderChangeListener (opacity slider) reads the style and its view model under these names.
    fun getDrawItem() = drawStyle
    fun getDrawView() = drawStyleViewModel

    companion object {
        const val INVALID_POSITION = 0
    }

    class OrderComparator : Comparator<DrawImageModel?> {
        /**
         * Sorts ascending by order, and a null compares equal to anything. E.g. orders 3 and 7
         * give -4, so the order 3 pack comes first; Collections.sort is stable, so equal orders
         * keep their JSON sequence.
         */
        override fun compare(o1: DrawImageModel?, o2: DrawImageModel?): Int {
            return if (o1 == null || o2 == null) {
                0
            } else o1.getOrder() - o2.getOrder()
        }
    }
}
