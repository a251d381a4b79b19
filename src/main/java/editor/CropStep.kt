package editor

import android.graphics.Path

/** One brush stroke of the crop-adjust view, in image pixels: erases (or restores) along path. */
class CropStep(val path: Path, val width: Float, val erase: Boolean)
