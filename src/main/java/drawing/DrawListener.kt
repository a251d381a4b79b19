package drawing

/** Brush size changes from the draw panel's sliders, for the brush preview. */
interface DrawListener {
    fun onSizeChanged(size: Float)
    fun onSizeChangeStart()
    fun onSizeChangeEnd()
}
