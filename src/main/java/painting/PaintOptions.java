package painting;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * The stroke settings of a ScribbleDrawable. The fields are set one by one; apply() copies them
 * into the paint and invalidate() has the owning drawable redrawn.
 */
public final class PaintOptions {
    public int color = Color.BLACK;
    public float strokeWidth = 0f;
    public float strokeMiter = 4f;
    public Paint.Cap strokeCap = Paint.Cap.BUTT;
    public Paint.Join strokeJoin = Paint.Join.MITER;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable owner;

    public PaintOptions(Drawable owner) {
        this.owner = owner;
    }

    public void apply() {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeMiter(strokeMiter);
        paint.setStrokeCap(strokeCap);
        paint.setStrokeJoin(strokeJoin);
    }

    public void invalidate() {
        if (owner != null) {
            owner.invalidateSelf();
        }
    }
}
