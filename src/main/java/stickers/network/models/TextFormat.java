/*
 * Describes how a text sticker is drawn: plain or spannable text, font, size, colors, border,
 * effect, alignment, and shadow and emboss flags. The no-argument constructor sets the defaults.
 * The Parcel constructor calls it first and then overwrites only the seven fields that
 * writeToParcel stores. So color, textType, hasShadow, hasEmboss and spannable come back at their
 * defaults after parceling.
 */
package stickers.network.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.Gravity;

import java.util.List;

import stickers.network.maker.models.ColorType;
import app.core.style.TextEffect;
import app.core.Item;

import stickers.network.R;

public class TextFormat implements Item, Parcelable {
    public String text;
    public int textFont;
    public float borderWidth;
    /**
     * The default is a gradient along both axes built from two hex colors, each given twice.
     */
    public ColorModel color = new ColorModel(ColorType.GRADIENT_X_AND_Y,
            Color.parseColor("#DA70D6"),
            Color.parseColor("#DA70D6"),
            Color.parseColor("#4169E1"),
            Color.parseColor("#4169E1"));
    public TextEffect textType = TextEffect.OUTLINE;
    public float textSize;
    public int borderColor, textColor;
    public Boolean hasShadow = false, hasEmboss = false;
    public int align = Gravity.CENTER;
    public Spannable spannable;

    public TextFormat() {
        textType = TextEffect.OUTLINE;
        // Colors are ARGB ints: 0xFF0000FF is opaque blue, and -1 is 0xFFFFFFFF, opaque white.
        textColor = 0xFF0000FF;
        borderColor = -1;
        textSize = 40;
        borderWidth = 3f;
        textFont = R.font.luck;
        text = "";
    }

    public int getAlign() {
        return align;
    }

    public ColorModel getColor() {
        return color;
    }

    public Spannable getSpannableString() {
        return spannable;
    }

    public CharSequence getText() {
        // Returns the styled spannable once it is set and falls back to the plain string
        // otherwise.
        return spannable == null ? text : spannable;
    }

    public int getTextFont() {
        return textFont;
    }

    public Boolean isEmboss() {
        return hasEmboss;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setColor(ColorModel color) {
        this.color = color;
        // Keeps textColor in step with the first color of the new model.
        textColor = color.colors[0];
    }

    public void setEmboss(Boolean emboss) {
        hasEmboss = emboss;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in TextFormat(Parcel).
        dest.writeString(text);
        dest.writeInt(textFont);
        dest.writeFloat(borderWidth);
        dest.writeFloat(textSize);
        dest.writeInt(borderColor);
        dest.writeInt(textColor);
        dest.writeInt(align);
    }

    public TextFormat(Parcel in) {
        // Runs the defaults first so that fields not stored in the parcel still get values.
        this();
        text = in.readString();
        textFont = in.readInt();
        borderWidth = in.readFloat();
        textSize = in.readFloat();
        borderColor = in.readInt();
        textColor = in.readInt();
        align = in.readInt();
    }

    public static final Creator<TextFormat> CREATOR = new Creator<TextFormat>() {
        @Override
        public TextFormat createFromParcel(Parcel in) {
            return new TextFormat(in);
        }

        @Override
        public TextFormat[] newArray(int size) {
            return new TextFormat[size];
        }
    };

}
