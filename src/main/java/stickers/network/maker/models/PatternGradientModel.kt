package stickers.network.maker.models

import android.graphics.drawable.GradientDrawable

/** A gradient colour preset: an orientation and its colour stops. */
class PatternGradientModel(val orientation: GradientDrawable.Orientation, val colors: IntArray)
