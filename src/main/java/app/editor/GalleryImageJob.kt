/*
 * Adds a photo picked from the gallery to the editor canvas. galleryImage decodes the Uri into a
 * bitmap and saves it through the fragment on the caller's own dispatcher, then switches to Main
 * to call addPhotoView. addPhotoView inflates a photo sticker view, loads the saved image into it,
 * wires the touch, flip and close listeners, and adds the view to the photo editor as a PHOTO
 * view. A null Uri, from a failed decode or save, shows a failure toast instead.
 */
package app.editor

import android.net.Uri
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import imaging.BitmapLoader
import stickers.network.util2.PrefsHelper
import stickers.network.R
import stickers.network.maker.frg.EditorFragment
import stickers.network.maker.models.ViewType
import stickers.network.maker.views.DrawImageDraweeView
import editor.ui.ImageLoadListener
import editor.ui.StickerTouchListener
import editor.ui.EditorControlsListener
import editor.ui.ViewFrontListener
import editor.ui.ImageFlipClickListener
import editor.ui.PhotoAddClickListener

suspend fun CoroutineScope.galleryImage(frg: EditorFragment, uri: Uri) {
    // Decode the picked image and save it; any failure yields null
    val saved = try {
        val bitmap = BitmapLoader.fromUri(frg.requireContext(), uri)
        frg.saveBitmapToUri(bitmap)
    } catch (e: Exception) {
        null
    }

    // Final UI op (view add to photoEditor) on Main
    withContext(Dispatchers.Main) {
        addPhotoView(frg, saved)
    }
}

private fun addPhotoView(frg: EditorFragment, uri: Uri?) {
    if (uri == null) {
        // With no context the toast is skipped, and in either case nothing is added.
        frg.context?.let { PrefsHelper.showToast(it, R.string.toast_failed) } ?: return
        return
    }
    // Without a photo editor there is nowhere to attach the view, so the image is dropped with no
    // message.
    val photoEditor = frg.photoEditor ?: return
    val rootView = photoEditor.inflater.inflate(R.layout.editor_photo_view, null)
    val imgPhoto = rootView.findViewById<DrawImageDraweeView>(R.id.imgPhotoEditorSticker)
    imgPhoto.setLoadImageListener(ImageLoadListener(rootView))
    // No fade-in animation for the loaded photo
    imgPhoto.hierarchy.fadeDuration = 0
    imgPhoto.loadImage(uri, photoEditor.context)
    // The constructor argument is 30 scaled by screen density plus 0.5, so at density 3.0 it is
    // 90.5.
    val touchListener = StickerTouchListener(0.5f + 30 * photoEditor.context.resources.displayMetrics.density)
    touchListener.context = photoEditor.context
    ViewConfiguration.get(photoEditor.context).scaledTouchSlop.toFloat()
    touchListener.gestureCallback = EditorControlsListener(photoEditor, rootView)
    touchListener.viewCallback = ViewFrontListener()
    touchListener.scaleCallback = photoEditor.centerHandler
    rootView.setOnTouchListener(touchListener)
    val frmBorder = rootView.findViewById<View>(R.id.frmBorder)
    val editClose = rootView.findViewById<ImageView>(R.id.imgPhotoEditorClose)
    val editHorizontalFlip = rootView.findViewById<ImageView>(R.id.imgPhotoEditorEdit)
    editHorizontalFlip.setOnClickListener(ImageFlipClickListener(imgPhoto))
    editClose.setOnClickListener(PhotoAddClickListener(photoEditor, rootView))
    photoEditor.addFixedWidthView(rootView, ViewType.PHOTO)
}
