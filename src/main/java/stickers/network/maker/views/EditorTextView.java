package stickers.network.maker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.EditorTextStyle;
import style.EditorFontStyle2;

/**
 * A text sticker of the editor, drawn from its EditorTextStyle: text, font, text colour, border
 * (outline), label (the box behind the text) and shadow.
 */
public class EditorTextView extends AppCompatTextView {
    public boolean active;
    private EditorTextStyle style;
    private boolean drawingOutline;

    public EditorTextView(Context context) {
        super(context);
    }

    public EditorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int colorOf(ColorModel model) {
        return model.colors == null ? Color.TRANSPARENT
                : Color.argb(model.getAlpha(), Color.red(model.colors[0]), Color.green(model.colors[0]), Color.blue(model.colors[0]));
    }

    public void setTextStyle(EditorTextStyle style) {
        this.style = style;
        setText(style.getText());
        if (style.getTextFont() != null && style.getTextFont().fontStyle != null) {
            setTypeface(style.getTextFont().fontStyle.getFont(getContext()));
        }
        setTextColor(style.getTextColor() != null ? colorOf(style.getTextColor()) : Color.BLACK);
        setBackgroundColor(style.getLabelColor() != null ? colorOf(style.getLabelColor()) : Color.TRANSPARENT);
        EditorFontStyle2 shadow = style.getShadowStyle();
        if (style.getShadowColor() != null && shadow != EditorFontStyle2.CANCEL && shadow != EditorFontStyle2.PLAIN) {
            // The shadow falls shadow_y away from the text, in the direction of degree.
            double angle = Math.toRadians(style.getDegree());
            float distance = style.getShadow_y() / 10f;
            setShadowLayer(shadow == EditorFontStyle2.TEXT_3D ? 0.01f : 4f,
                    (float) (Math.cos(angle) * distance), (float) (Math.sin(angle) * distance), colorOf(style.getShadowColor()));
        } else {
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
        invalidate();
    }

    public void setActive(boolean active) {
        this.active = active;
        setSelected(active);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style != null && style.getBorderColor() != null && style.getBorderWidth() > 0) {
            // The outline is the text drawn once more with a stroke, under the filled text; the
            // colour swaps must not ask for another draw.
            drawingOutline = true;
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.getBorderWidth());
            setTextColor(colorOf(style.getBorderColor()));
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
