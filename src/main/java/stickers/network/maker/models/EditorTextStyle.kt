package stickers.network.maker.models

import android.content.Context
import android.graphics.Color
import style.EditorFontStyle2
import java.io.Serializable
import java.util.UUID

/** The style of one text sticker; its id tags the sticker's view. A new style is black text on no label. */
class EditorTextStyle : Serializable {
    val id: String = UUID.randomUUID().toString()
    var text: String? = null
    var textFont: FontModel? = null
    var textColor: ColorModel? = ColorModel(ColorType.ONE, Color.BLACK)
    var labelColor: ColorModel? = ColorModel(ColorType.ONE, 0f, Color.WHITE)
    var borderColor: ColorModel? = null
    var shadowColor: ColorModel? = null
    var borderWidth = 0f
    var shadow_y = 0f
    var degree = 0f
    var shadowStyle: EditorFontStyle2 = EditorFontStyle2.CANCEL
        private set

    /**
     * The preset styles of the font panel (STYLE_1 to STYLE_4) each bring their own font, colours
     * and outline or label; the shadow kinds (none, outline, 3D) only change how the shadow is drawn.
     */
    fun setShadowStyle(shadowStyle: EditorFontStyle2, context: Context) {
        this.shadowStyle = shadowStyle
        val preset = when (shadowStyle) {
            EditorFontStyle2.STYLE_1 -> arrayOf(EditorFontStyle.LILITA, Color.WHITE, Color.BLACK, 0)
            EditorFontStyle2.STYLE_2 -> arrayOf(EditorFontStyle.COINY, Color.YELLOW, 0, Color.BLACK)
            EditorFontStyle2.STYLE_3 -> arrayOf(EditorFontStyle.LUCKIEST, Color.RED, Color.WHITE, 0)
            EditorFontStyle2.STYLE_4 -> arrayOf(EditorFontStyle.FREEHAND, Color.WHITE, 0, Color.MAGENTA)
            else -> return
        }
        textFont = FontModel(preset[0] as EditorFontStyle)
        textColor = ColorModel(ColorType.ONE, preset[1] as Int)
        borderColor = (preset[2] as Int).takeIf { it != 0 }?.let { ColorModel(ColorType.ONE, it) }
        borderWidth = if (borderColor == null) 0f else 8f
        labelColor = ColorModel(ColorType.ONE, if (preset[3] == 0) 0f else 255f, preset[3] as Int)
    }
}
