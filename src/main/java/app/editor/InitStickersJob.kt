/*
 * Removes two sticker packs by fixed identifier, reads the stored sticker collections and builds
 * the editor's pager of sticker and emoji pages. It creates an EditorPagerAdapter and sets its two
 * pick listeners. One turns a picked image URI into a draggable sticker view added through
 * addFixedWidthView; the other turns a numeric resource id into an emoji view centered in
 * photoEditorView. A pinned collection is put first, and the pager and its tabs are then rebuilt
 * on the main dispatcher. Database work runs on whatever dispatcher calls this function, and any
 * exception inside it is printed rather than thrown.
 */
package app.editor

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import app.editor.ui.EditorPagerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import editor.ui.DraweeFlipClickListener
import editor.ui.EditorControlsListener
import editor.ui.ImageLoadListener
import editor.ui.ImageFlipClickListener
import editor.ui.PhotoAddClickListener
import editor.ui.StickerTouchListener
import editor.ui.ViewFrontListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.listeners.EmojiSelectionListener
import listeners.StickerPhotoListener
import stickers.network.maker.frg.EditorFragment
import stickers.network.maker.models.StickersCollection
import stickers.network.maker.models.ViewType
import stickers.network.maker.views.DrawImageDraweeView
import imaging.BitmapLoader
import java.util.Date

/**
 * Must run in a coroutine. The listeners set here run later, on pick events, outside this try
 * block, so this catch does not cover their exceptions.
 */
suspend fun EditorFragment.initStickers() {
    try {

        // If stickerDao() returns null, the !! throws into the catch below, and nothing else in
        // the function runs.
        database.value.stickerDao()!!.deletePackByIdentifier("pride")

        database.value.stickerDao()!!.deletePackByIdentifier("photo.editor.photoeditor.photoeditorpro.love_wins")



        // Here a null DAO or a null result only makes collections null, which later skips the
        // pager setup.
        val collections = database.value.stickerDao()?.getCollections()
        drawAdapter = EditorPagerAdapter(this@initStickers)

        // Both listeners read photoEditor when a pick happens, not now, and do nothing if it is
        // null at that time.
        drawAdapter!!.stickerSelectionListener = object : StickerPhotoListener {
            override fun onPhotoPicked(data: String) {
                photoEditor?.hideControls()
                context?.let { BitmapLoader.fromUri(it, Uri.parse(data)) }
                val editor = photoEditor
                if (editor != null) {
                    val uri = Uri.parse(data)
                    // The view is inflated with no parent, so its root gets no layout params from
                    // the XML until it is added to the editor below.
                    val view = editor.inflater.inflate(R.layout.editor_photo_view, null)
                    val imageView = view.findViewById<DrawImageDraweeView>(R.id.imgPhotoEditorSticker)
                    view.findViewById<ImageView>(R.id.imgPhotoEditorClose).setOnClickListener(PhotoAddClickListener(editor, view))
                    val editButton = view.findViewById<ImageView>(R.id.imgPhotoEditorEdit)
                    view.findViewById<ImageView>(R.id.imgPhotoEditorDrag)
                    view.findViewById<View>(R.id.frmBorder)
                    imageView.setLoadImageListener(ImageLoadListener(view))
                    // A fade duration of 0 makes the image appear at once when it loads.
                    imageView.hierarchy.setFadeDuration(0)
                    val editorContext = editor.context
                    imageView.loadImage(uri, editorContext)
                    // 30dp in pixels
                    val touchAreaSize = editorContext.resources.displayMetrics.density * 30.0f + 0.5f
                    // The size stays a Float, so the + 0.5f is not rounded away: at density 2.0 it
                    // is 60.5, and at 3.0 it is 90.5.
                    val touchListener = StickerTouchListener(touchAreaSize)
                    touchListener.context = editorContext
                    ViewConfiguration.get(editorContext).scaledTouchSlop
                    // All three callbacks are set before setOnTouchListener hands the listener to
                    // the view, because touches can arrive at any time after that.
                    touchListener.gestureCallback = EditorControlsListener(editor, view)
                    touchListener.viewCallback = ViewFrontListener()
                    touchListener.editorCallback = editor.listener
                    view.setOnTouchListener(touchListener)
                    editButton.setOnClickListener(ImageFlipClickListener(imageView))
                    // Image stickers are added as STICKER through addFixedWidthView, whereas
                    // emojis below are added to photoEditorView directly.
                    editor.addFixedWidthView(view, ViewType.STICKER)
                }
            }
        }

        drawAdapter!!.fontSelectionListener = object : EmojiSelectionListener {
            override fun onEmojiPicked(data: String) {
                photoEditor?.hideControls()
                val editor = photoEditor
                if (editor != null) {
                    // data must be a decimal resource id; any other text throws
                    // NumberFormatException out of this callback.
                    val resourceId = data.toInt()
                    val view = editor.inflater.inflate(R.layout.editor_emoji_image_view, null)
                    val imageView = view.findViewById<SimpleDraweeView>(R.id.imgPhotoEditorSticker)
                    imageView.hierarchy.setFadeDuration(0)
                    // The Fresco request URI uses the res scheme, with the resource id's decimal
                    // text as its path.
                    imageView.setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(
                            Uri.Builder().scheme("res").path(resourceId.toString()).build()
                        ).build()
                    )
                    val editorContext = editor.context
                    // 30dp in pixels
                    val touchAreaSize = editorContext.resources.displayMetrics.density * 30.0f + 0.5f
                    val touchListener = StickerTouchListener(touchAreaSize)
                    touchListener.context = editorContext
                    ViewConfiguration.get(editorContext).scaledTouchSlop
                    touchListener.gestureCallback = EditorControlsListener(editor, view)
                    touchListener.viewCallback = ViewFrontListener()
                    touchListener.editorCallback = editor.listener
                    view.setOnTouchListener(touchListener)
                    val closeButton = view.findViewById<ImageView>(R.id.imgPhotoEditorClose)
                    view.findViewById<ImageView>(R.id.imgPhotoEditorEdit).setOnClickListener(DraweeFlipClickListener(imageView))
                    closeButton.setOnClickListener(PhotoAddClickListener(editor, view))
                    val type = ViewType.BRUSH_DRAWING
                    // Wrap-content params centered in the parent place each new emoji in the
                    // middle of photoEditorView.
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    editor.photoEditorView.addView(view, params)
                    // The view is recorded in the editor's addedViews, and then the editor's
                    // listener, if set, is told through onViewAdded.
                    val addedViews = editor.addedViews
                    addedViews.add(view)
                    val addViewListener = editor.listener
                    if (addViewListener != null) {
                        addedViews.size
                        addViewListener.onViewAdded()
                    }
                }
            }
        }
        // When collections is null, nothing below runs, and the pager keeps whatever adapter it
        // had.
        collections?.let {
            // This inner collections shadows the DAO result; the tab strategy below indexes this
            // copy, whose positions match the adapter's pages.
            val collections = arrayListOf<StickersCollection>().apply {
                addAll(it)
                // The pinned collection is built from fixed values and inserted at index 0, so
                // each stored collection moves one place right: stored item 0 becomes page and tab
                // 1.
                val pinned = StickersCollection(
                    1,
                    1,
                    1,
                    3,
                    1,
                    1,
                    1,
                    1,
                    1.0,
                    true,
                    true,
                    false,
                    0,
                    "",
                    "0",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    "",
                    Date()
                )
                add(0, pinned)
            }
            // The adapter gets its list before it is attached to the pager below.
            drawAdapter!!.collections = collections

            // Only the view updates switch to the main dispatcher, and binding must be non-null
            // when this block runs.
            withContext(Dispatchers.Main) {
                binding!!.viewPager.adapter = drawAdapter
                binding!!.tabLayout.removeAllTabs()
                // The old mediator is detached before a new one is created, so only one mediator
                // drives the TabLayout.
                drawTabMediator?.detach()
                drawTabMediator = TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager,
                    TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                        val collection = collections[position]
                        tab.text = collection.title
                        // the pinned emoji page has no stored title
                        if (collection.packageID == "0") tab.setText(R.string.editor_emoji)
                    })
                // attach creates one tab per adapter page and asks the strategy above for each
                // title; it needs the ViewPager2 adapter assigned earlier in this block and throws
                // without one.
                drawTabMediator?.attach()
            }


        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
