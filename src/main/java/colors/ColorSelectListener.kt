/*
 * A fun interface, so a lambda can stand in; the colour may arrive null.
 */
package colors

import stickers.network.maker.models.ColorModel

fun interface ColorSelectListener {
    fun onColorSelected(color: ColorModel?)
}
