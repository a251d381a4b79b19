/*
 * Draws a shape loaded from a drawable resource over this drawable's bounds, recoloured with the
 * colour and alpha of its own PaintOptions paint. setAlpha and setColorFilter write to that paint
 * and invalidate, so the next draw picks up the change.
 */
package drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import painting.PaintOptions;

/**
 * A shape drawable (a resource id) drawn in the colour of its PaintOptions, over its bounds.
 */
public class ScribbleDrawable extends Drawable {
    private final Drawable shape;
    private final PaintOptions paintOptions = new PaintOptions(this);

    public ScribbleDrawable(Context context, int shapeRes) {
        Drawable drawable = ContextCompat.getDrawable(context, shapeRes);
        // mutate() gives this instance its own drawable state, so the filter and alpha set in draw
        // leave other drawables from the same resource alone. A missing resource leaves shape
        // null, and draw then paints nothing.
        this.shape = drawable == null ? null : drawable.mutate();
    }

    public PaintOptions getPaintOptions() {
        return paintOptions;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shape == null) {
            return;
        }
        shape.setBounds(getBounds());
        // SRC_IN keeps the shape's alpha mask but replaces every visible pixel's colour with the
        // paint colour.
        shape.setColorFilter(new PorterDuffColorFilter(paintOptions.paint.getColor(), PorterDuff.Mode.SRC_IN));
        shape.setAlpha(paintOptions.paint.getAlpha());
        shape.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        paintOptions.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paintOptions.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
