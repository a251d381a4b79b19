/*
 * Draws a TextView's text twice per frame so a diagonal gradient tints only a glow around the
 * glyphs. The first draw adds a shadow in the text colour. A rectangle with the SRC_ATOP paint
 * then covers only pixels already drawn. The second draw without shadow puts plain text back over
 * the tinted glyph bodies. onMeasure resizes the gradient to the measured bounds, so it always
 * spans corner to corner.
 */
package stickers.network.maker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class Majic extends AppCompatTextView {

    public Shader gradientShader;
    public Paint overlayPaint;

    public Majic(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

    }

    @Override
    public void onDraw(Canvas canvas) {
        getPaint().setShadowLayer(8, 0, 0,getCurrentTextColor());
        super.onDraw(canvas);
        // SRC_ATOP keeps the gradient only where text or glow pixels already exist.
        canvas.drawRect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight(), this.overlayPaint);
        getPaint().clearShadowLayer();
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float height = (float) this.getMeasuredHeight();
        float width = (float) this.getMeasuredWidth();
        // The gradient runs from the top-left to the bottom-right corner and is rebuilt on every
        // measure.
        this.gradientShader = new LinearGradient(0.0F, 0.0F, width, height, new int[]{-65536, -16776961, -16711936}, (float[]) null, Shader.TileMode.CLAMP);
        this.overlayPaint.setShader(this.gradientShader);
    }
}
