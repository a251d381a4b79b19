package app.stickers.ui

import databinding.CropBinding

// FragmentClickDispatcher (2) and FragmentClickListener (1) read the views of crop.xml under an
// older version's names; CropFragment (and the layout's ids) use the others. The skip button
// carries the tint a selected option gets (CropFragment's own clicks copy it from there).
val CropBinding.cropButton get() = btnCrop
val CropBinding.customShapeButton get() = btnShapes
val CropBinding.selectedOptionButton get() = skipButton
val CropBinding.showGestureButton get() = skipButton
val CropBinding.shapesLayout get() = shapesPanel
val CropBinding.shapesRecyclerView get() = shapesList
val CropBinding.manualCropView get() = stickerDrawView

/** The crop button's mode, a free rectangle cut: 2 (1 is the manual cut, 3 a shape, 4 the skip). */
fun stickers.network.frg.CropFragment.setCutMode() {
    cropMode = 2
}
