/*
 * Paints a left-to-right gradient through the eight COLORS stops and turns a touch's x back into a
 * colour by the same interpolation. On a press the listener hears onDragStart, then
 * onColorChanged; every move reports a new colour, and lifting or cancelling ends with
 * onTrackingStop. The gradient is rebuilt whenever the width changes, because its end point is the
 * width.
 */
package stickers.network.maker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A horizontal colour bar (black, the hues, white); dragging along it picks a colour. */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChanged(int color);

        void onDragStart();

        void onTrackingStop();
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Null positions space the stops evenly, so each of the seven segments takes one seventh
        // of the width, matching colorAt's arithmetic.
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /** The colour at x, interpolated between the two nearest stops of COLORS. */
    private int colorAt(float x) {
        // x is clamped to the bar, so a drag past either end gives black or white; the Math.max
        // guards a zero width. For a width of 700 and x 350, position is 3.5.
        float position = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth()))) * (COLORS.length - 1);
        // At the right edge position is 7, so the index is held at 6 with fraction 1: that yields
        // WHITE and keeps index + 1 in bounds. For 3.5 the index is 3 (GREEN), fraction 0.5
        // towards CYAN, giving rgb(0, 255, 127).
        int index = Math.min((int) position, COLORS.length - 2);
        float fraction = position - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the touch is still consumed, so the gesture is not passed on.
        if (listener == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onDragStart();
                listener.onColorChanged(colorAt(event.getX()));
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onColorChanged(colorAt(event.getX()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onTrackingStop();
                break;
            default:
                break;
        }
        return true;
    }
}
