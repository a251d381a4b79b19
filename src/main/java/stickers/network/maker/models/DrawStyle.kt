/*
 * Mutable drawing settings; drawType and drawImage throw if read before being set.
 */
package stickers.network.maker.models

import draw.DrawZ

import stickers.network.maker.photoeditor.BrushDrawingView

class DrawStyle() {
    lateinit var drawType: BrushDrawingView.DrawType
    var imageSize = 0f
    var eraserSize = 50f
    var brushSize = 15f
    var opacity = 100
    lateinit var drawImage: DrawImageModel
    var drawZ = DrawZ.FRONT
}
