package style

/**
 * Shadow style of an editor text. The ordinal is the value stored for a text sticker (1 PLAIN ...
 * 8 STYLE_4, anything else CANCEL) and the position EditorFontsFragment.applyActiveStyle reads.
 */
enum class EditorFontStyle2 {
    CANCEL, PLAIN, OUTLINE, TEXT_3D, CUSTOM, STYLE_1, STYLE_2, STYLE_3, STYLE_4
}
