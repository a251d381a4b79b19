package app.editor.ui

import stickers.network.maker.models.EditorFontStyle

/** The fonts the text editor offers, in EditorFontStyle's order. */
object EditorFonts {
    @JvmField
    val fontStyles: Array<EditorFontStyle> = EditorFontStyle.values()
}
