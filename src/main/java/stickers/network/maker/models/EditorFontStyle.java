/*
 * Lists the text editor's font choices. Each pairs a string resource for its label with a font
 * resource and layout defaults for size, padding and line spacing. The shorter constructors chain
 * into the five-argument one, filling in size 50, padding 5 and line spacing 0 when they are left
 * out. getFont turns a constant into a Typeface for drawing.
 */
package stickers.network.maker.models;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.core.content.res.ResourcesCompat;

import stickers.network.R;

public enum EditorFontStyle {
    NORMAL(R.string.font_style_normal, R.font.barlowcondensed_extrabold),


    /**
     * Full form: FREEHAND gets size 50, padding 5 and line spacing -10, and COINY gets line
     * spacing 25.
     */
    FREEHAND(R.string.font_style_freehand, R.font.freehand, 50f, 5f, -10f),
    COINY(R.string.font_style_coiny,  R.font.coiny, 50f, 5f, 25f),
    BALSAMIQ(R.string.font_style_balsamiq,  R.font.balsamiq),

    LILITA(R.string.font_style_lilita, R.font.lilitaone_regular),
    JELLY(R.string.font_style_jelly,  R.font.chewy_regular, 50f, 7f),

    LUCKIEST(R.string.font_style_luckiest,  R.font.luck),

    THICK(R.string.font_style_thick,  R.font.thick_montserrat_extrabold),

    INK(R.string.font_style_ink,  R.font.alloy_ink),
    SPICY(R.string.font_style_spicy,  R.font.spicy),

    TIMO(R.string.font_style_timo,  R.font.timothy),

    SEASIDER(R.string.font_style_sider,  R.font.seasrn),

    PUSAB(R.string.font_style_pusab,  R.font.pusab),
    NotoSerif(R.string.font_style_noto_serif,  R.font.noto_serif_bold_italic),

    RETRO(R.string.font_style_retro,  R.font.retro_upheavtt),
    /**
     * Chain example: SUBWAY passes only a size, so it gets 40, with padding 5 and line spacing 0.
     */
    SUBWAY(R.string.font_style_subway,  R.font.subway_black, 40f),

    ITALIC(R.string.font_style_italic,  R.font.barlowcondensed_blackitalic),
    LOBSTER(R.string.font_style_lobster,  R.font.lobster),

    CHUNk(R.string.font_style_chunk,  R.font.chunkfive),
    CUPIDDELOCKE(R.string.font_style_cupiddel,  R.font.cupiddelocke),

    Yellowtail(R.string.font_style_yellowtail,  R.font.yellowtail),
    INSANIBU(R.string.font_style_insanibu,  R.font.insanibu),

    CLASSIC( R.string.font_style_classic, R.font.roboto_black);

    /**
     * These fields are public and mutable. Each constant is a single shared instance, so assigning
     * one of them changes it for every user.
     */
    public int fontText;
    public int fontId;
    public float fontSize;
    public float fontPadding;
    public float lineSpacing;

    EditorFontStyle(int text, @FontRes int res) {
        this(text, res, 50.0f);
    }

    EditorFontStyle(int text, @FontRes int res, float size) {
        this(text, res, size, 5.0f);
    }

    EditorFontStyle(int text, @FontRes int res, float size, float padding) {
        this(text, res, size, padding, 0.0f);
    }

    EditorFontStyle(int text, @FontRes int res, float size, float padding, float lineSpacing) {
        this.fontText = text;
        this.fontId = res;
        this.fontSize = size;
        this.fontPadding = padding;
        this.lineSpacing = lineSpacing;
    }

    public final Typeface getFont(Context context) {
        // For that resource id, the system sans-serif-black family at style 0 (normal) is returned
        // when create gives a non-null Typeface. Otherwise, and for every other id, the bundled
        // font resource is loaded.
        if (this.fontId == R.font.san_serif_black) {
            Typeface typeface = Typeface.create("sans-serif-black", 0);

            if (typeface != null) {
                return typeface;
            }
        }
        return ResourcesCompat.getFont(context, this.fontId);
    }

}
