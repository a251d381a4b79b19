/*
 * Runs the sticker editor screen. onViewCreated builds a StickerEditorController over the canvas,
 * loads the base layer from the navigation arguments and wires each tool button to a listener
 * chosen by a kind number. It then starts loading stickers on an IO coroutine. Two activity-scoped
 * view models carry the selected brush and text styles to observers registered here. The panel
 * helpers swap the adapter of one shared style pager and toggle visibility. binding is null
 * outside the view's lifetime, so helpers that use binding!! may only run between onCreateView and
 * onDestroyView.
 */
package stickers.network.maker.frg

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.editor.BackgroundColorListener
import app.editor.BrushColorListener
import app.editor.SelectedColorListener
import app.editor.ui.ColorPagerAdapter
import app.editor.ui.PickerPagerAdapter
import app.editor.BrushModeClickListener
import app.editor.CameraResultListener
import app.editor.EditorActionClickListener
import app.editor.EditorActionListener
import app.editor.EditorFragmentArgs
import app.editor.EditorLiveDataObserver
import app.editor.exitConfirm
import app.editor.galleryImage
import app.editor.initStickers
import app.editor.ui.DrawPagerAdapter
import app.editor.ui.EditorPagerAdapter
import app.editor.ui.FontsPagerAdapter
import app.continuations.ActionClickListener
import app.stickers.ui.ClickDispatcher
import app.stickers.ui.ClickDispatcher2
import app.stickers.ui.FragmentActionClickListener
import app.stickers.ui.FragmentClickListener2
import app.stickers.ui.FragmentLiveDataObserver2
import app.stickers.ui.MultiClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayoutMediator
import databinding.EditorBinding
import editor.ui.StickerEditorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.data.TextSticker
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.models.ColorModel
import stickers.network.maker.models.ColorType
import stickers.network.maker.models.EditorFontStyle
import stickers.network.maker.models.EditorTextStyle
import stickers.network.maker.models.FontModel
import stickers.network.maker.models.DrawStyle
import stickers.network.maker.models.DrawStyleViewModel
import stickers.network.maker.models.ScreenViewModel
import stickers.network.maker.models.TextStyleViewModel
import stickers.network.maker.photoeditor.BrushDrawingView
import java.io.File
import java.io.FileOutputStream
import kotlin.math.atan2
import kotlin.math.hypot

/** The sticker editor: a canvas (photoEditorView) with text, drawing, sticker and colour panels. */
class EditorFragment : Fragment() {
    companion object {
        const val INITIAL_STATE = 0
        const val DEFAULT_VALUE = 0
        const val INVALID_POSITION = -1
    }

    /**
     * Cleared in onDestroyView so the fragment does not keep the view tree while its view is gone.
     */
    @JvmField var binding: EditorBinding? = null
    @JvmField var photoEditor: StickerEditorController? = null
    @JvmField var lastTapTime = 0L
    @JvmField var progressDialog: Dialog? = null
    var dialogBuilder: Dialog? = null
    var drawAdapter: EditorPagerAdapter? = null
    var drawTabMediator: TabLayoutMediator? = null
    /**
     * This is the Lazy itself, so callers read database.value. The first read needs an attached
     * context, since requireContext throws otherwise.
     */
    val database = lazy { StickersAppDatabase.getInstance(requireContext()) }
    val editorArgs: EditorFragmentArgs by navArgs()
    val textStyleModel: TextStyleViewModel by activityViewModels()
    /**
     * No `by` here: this holds the Lazy, so access goes through .value, as in onViewCreated and
     * setupStylePager.
     */
    val drawStyleViewModel = activityViewModels<DrawStyleViewModel>()
    /** The editor's own: an activity-wide one would hand a new save the last screenshot again. */
    @JvmField val screenViewModel = viewModels<ScreenViewModel>()

    // A picked gallery image becomes a new photo layer.
    val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { lifecycleScope.launch(Dispatchers.IO) { galleryImage(this@EditorFragment, it) } }
    }

    // When permission is granted, the image picker opens straight away.
    @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) pickImage.launch("image/*")
    }
    /**
     * READ_MEDIA_IMAGES exists only from API 33. Older versions read images under
     * READ_EXTERNAL_STORAGE.
     */
    @JvmField val storagePermission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE

    // Back asks before the edits are dropped.
    val callback = object : OnBackPressedCallback(true) {
        // The callback is enabled from construction, so every back press while the view lives
        // shows the dialog instead of leaving the screen.
        override fun handleOnBackPressed() = showDiscardDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        // Bound to viewLifecycleOwner so the callback is removed with the view and added again
        // with the next one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        photoEditor = StickerEditorController(StickerEditorController.Builder(b.photoEditorView, requireContext()))
        // Set right after construction, before any layer is added.
        photoEditor!!.listener = EditorActionListener(this)
        // The opened sticker or picked image is the base layer.
        editorArgs.fileUri?.let { photoEditor!!.addImageSimple(it) }
        // Edit of one's own sticker: its file, through the stickers provider, is the base layer.
        if (editorArgs.fileUri == null) editorArgs.sticker?.fileUri?.let { photoEditor!!.addImageSimple(Uri.parse(it)) }
        // The draw style model is activity-scoped, so a style selected earlier in the activity is
        // delivered to this observer at once.
        drawStyleViewModel.value.selectedItem.observe(viewLifecycleOwner, EditorLiveDataObserver(this, 0))
        // Registered before the template style is selected below, so that selection reaches this
        // observer too.
        textStyleModel.selectedItem.observe(viewLifecycleOwner, FragmentLiveDataObserver2(2, this))
        // A text template: its image is the base layer and its text goes on it in the template's style.
        editorArgs.textSticker?.let { template ->
            template.imageUri?.let { photoEditor!!.addImageSimple(Uri.parse(config.Constants.url(it))) }
            // Only the first text of the template is styled and placed; an empty or missing list
            // adds no text.
            template.textList?.firstOrNull()?.let { textStyleModel.selectItem(textStyleOf(template, it)) }
        }
        b.colorBar.setOnColorChangeListener(BrushColorListener(this))
        // Draw and close share BrushModeClickListener, told apart by kinds 1 and 0.
        b.edBtnDraw.setOnClickListener(BrushModeClickListener(this, 1))
        b.edBtnText.setOnClickListener(ActionClickListener(this, 5))
        b.edBtnEmoji.setOnClickListener(FragmentClickListener2(this, 7))
        b.undoButton.setOnClickListener(FragmentActionClickListener(6, this))
        b.redoButton.setOnClickListener(ClickDispatcher(this, 8))
        b.closeButton.setOnClickListener(BrushModeClickListener(this, 0))
        // The brush and sticker done buttons share EditorActionClickListener as kinds 0 and 1.
        b.brushDoneButton.setOnClickListener(EditorActionClickListener(this, 0))
        b.stickerDoneButton.setOnClickListener(EditorActionClickListener(this, 1))
        b.saveButton.setOnClickListener(MultiClickListener(this, 8))
        b.addPhotoBtn.setOnClickListener(ClickDispatcher2(this, 6))
        // The sticker's background colour (painted on the canvas) and border colour (kept for the save) panels.
        b.edBtnBackground.setOnClickListener { showColorPanel(ColorPagerAdapter(this).apply { colorListener = BackgroundColorListener(this@EditorFragment) }) }
        b.edBtnBorder.setOnClickListener { showColorPanel(PickerPagerAdapter(this).apply { listener = SelectedColorListener(this@EditorFragment) }) }
        // The cast fails with ClassCastException here unless CameraResultListener implements
        // (String, Bundle) -> Unit.
        @Suppress("UNCHECKED_CAST")
        setFragmentResultListener("settings_tag", CameraResultListener(this) as (String, Bundle) -> Unit)
        // The view's scope cancels this load when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { initStickers() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlinks the tab layout from the pager before the binding is dropped, so neither calls
        // into the other afterwards.
        drawTabMediator?.detach()
        binding = null
    }

    /** The brush style drawing is reset to: LINE, size 15, opaque. */
    fun currentColor() = DrawStyle().apply { drawType = BrushDrawingView.DrawType.LINE }

    /**
     * OK runs exitConfirm in the fragment's own scope, not the view's. Cancel only dismisses the
     * dialog.
     */
    fun showDiscardDialog() {
        dialogBuilder = AlertDialog.Builder(requireContext()).setMessage(R.string.discard_changes)
            .setPositiveButton(android.R.string.ok) { _, _ -> lifecycleScope.launch { exitConfirm(this@EditorFragment) } }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    // The draw panel shows, and drawing starts in the reset brush style, above the image.
    fun setupStylePager() {
        binding!!.stylePager.adapter = DrawPagerAdapter(this)
        binding!!.stylePanel.visibility = View.VISIBLE
        // Posting a fresh DrawStyle makes the observer from onViewCreated reset the brush each
        // time the panel opens.
        drawStyleViewModel.value.selectItem(currentColor())
    }

    fun showStyleList() {
        binding!!.stylePager.adapter = FontsPagerAdapter(this)
        binding!!.stylePanel.visibility = View.VISIBLE
    }

    /**
     * Placed views lose their controls first, so none stays selected while a colour is picked.
     */
    fun showColorPanel(adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>) {
        photoEditor?.hideAllControls()
        binding!!.stylePager.adapter = adapter
        binding!!.stylePanel.visibility = View.VISIBLE
    }

    fun hideStyleList() {
        binding!!.stylePanel.visibility = View.GONE
    }

    /**
     * Both close the same shared style panel.
     */
    fun hideTextEditorBar() = hideStyleList()

    // Closes the sticker panel; the stickers button opens it again (optionsPanel).
    fun hideStickerPanel() {
        binding!!.optionsPanel.visibility = View.GONE
    }

    // Brings the main tool row back.
    fun showProgress() {
        binding!!.editTools.visibility = View.VISIBLE
    }

    fun slideColorBarBack() {
        // Returns the colour bar to its resting position after any offset made elsewhere.
        binding!!.colorBar.animate().translationY(0f)
    }

    fun exitDrawMode() {
        // Uses ?. so the editor steps are skipped while photoEditor is null; the binding lines
        // below still need a view.
        photoEditor?.brushView?.setBrushDrawingMode(false)
        photoEditor?.setViewsEnabled(false)
        binding!!.brushControls.visibility = View.GONE
        binding!!.unlockedPanel.visibility = View.GONE
        binding!!.editTools.visibility = View.VISIBLE
        binding!!.stickerTools.visibility = View.VISIBLE
        // The style panel closes last, after the draw controls hide and the tool rows return.
        hideStyleList()
    }

    /** The style of a text template's text: its font, colours, outline, label and shadow. */
    fun textStyleOf(template: TextSticker, text: String) = EditorTextStyle().apply {
        this.text = text
        // Applied first because a preset style overwrites font, colours, border and label. The
        // template's own values below then override it.
        setShadowStyle(template.textType, requireContext())
        // Fonts are matched to enum names ignoring case; with no match, the preset's font or none
        // stays.
        EditorFontStyle.values().find { it.name.equals(template.fontName, true) }?.let { textFont = FontModel(it) }
        // All colours go into one ColorModel. An empty list keeps the default black.
        // Color.parseColor throws IllegalArgumentException on an unknown string.
        template.fontColors?.takeIf { it.isNotEmpty() }?.let { textColor = ColorModel(ColorType.ONE, *it.map(Color::parseColor).toIntArray()) }
        // Alpha 255f makes the label fully opaque.
        template.bgColor?.let { labelColor = ColorModel(ColorType.ONE, 255f, Color.parseColor(it)) }
        // A border colour without a size gives width 0.
        template.borderColor?.let { borderColor = ColorModel(ColorType.ONE, Color.parseColor(it)); borderWidth = (template.borderSize ?: 0L).toFloat() }
        template.shadowColor?.let { shadowColor = ColorModel(ColorType.ONE, Color.parseColor(it)) }
        val x = (template.shadowX ?: 0L).toFloat()
        val y = (template.shadowY ?: 0L).toFloat()
        // The offset becomes an angle and a length. For example, shadowX 3 and shadowY 4 give
        // degree atan2(4, 3) ≈ 53.13.
        degree = Math.toDegrees(atan2(y, x).toDouble()).toFloat()
        // The same offset gives hypot 5, so shadow_y is 50; a missing offset gives 0 for both.
        shadow_y = hypot(x, y) * 10
    }

    // Pulses a tool button to show where to start when there is nothing to save yet.
    fun highlightButton(button: MaterialButton) {
        // Scales to 1.2 and, once done, back to 1.
        button.animate().scaleX(1.2f).scaleY(1.2f).withEndAction { button.animate().scaleX(1f).scaleY(1f) }
    }

    fun applyImageBrush() {
        // Does nothing until a draw style is selected.
        drawStyleViewModel.value.selectedItem.value?.let { photoEditor?.brushView?.setImage(it.drawImage) }
    }

    /** The sticker drawn over the selected background colour or gradient. */
    fun makeBackgroundBitmap(bitmap: Bitmap): Bitmap {
        // Both the controller and a selected colour are required; either being null throws
        // NullPointerException.
        val color = photoEditor!!.selectedColor!!
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The gradient fills the whole new bitmap at the colour's alpha, under the sticker.
        GradientDrawable(color.orientation, color.colors).apply { alpha = color.alpha; setBounds(0, 0, bitmap.width, bitmap.height) }.draw(canvas)
        // Drawn at the origin on top, so transparent sticker pixels show the background.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }

    fun saveStickerToFile(bitmap: Bitmap): File {
        // Names are unique only per millisecond.
        val file = File(requireContext().filesDir, "sticker_${System.currentTimeMillis()}.png")
        // PNG is lossless, so the quality value 100 is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun saveBitmapToUri(bitmap: Bitmap): Uri {
        // mkdirs creates cache/images when missing; createTempFile adds a random part so names do
        // not collide.
        val file = File(requireContext().cacheDir, "images").apply { mkdirs() }.let { File.createTempFile("TEMP_", ".png", it) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers the cache images directory.
        return FileProvider.getUriForFile(requireContext(), "stickers.network.fileprovider", file)
    }
}
