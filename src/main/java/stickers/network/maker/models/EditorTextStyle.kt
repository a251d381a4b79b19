package stickers.network.maker.models

import android.content.Context
import style.EditorFontStyle2
import java.io.Serializable
import java.util.UUID

/** The style of one text sticker; its id tags the sticker's view. */
class EditorTextStyle : Serializable {
    val id: String = UUID.randomUUID().toString()
    var text: String? = null
    var textFont: FontModel? = null
    var textColor: ColorModel? = null
    var labelColor: ColorModel? = null
    var borderColor: ColorModel? = null
    var shadowColor: ColorModel? = null
    var borderWidth = 0f
    var shadow_y = 0f
    var degree = 0f
    var shadowStyle: EditorFontStyle2 = EditorFontStyle2.CANCEL
        private set

    fun setShadowStyle(shadowStyle: EditorFontStyle2, context: Context) {
        this.shadowStyle = shadowStyle
    }
}
