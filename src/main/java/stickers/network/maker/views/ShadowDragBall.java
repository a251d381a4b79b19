package stickers.network.maker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The shadow angle ball of the text colour panel: a ball dragged inside a circle. Its direction
 * from the centre is the shadow's angle in degrees, its distance (0..100 % of the radius) the
 * shadow's distance; both go to the listener while the ball moves.
 */
public class ShadowDragBall extends View {

    /** Told the shadow angle in degrees and the distance in percent of the radius. */
    public interface ShadowAngleListener {
        void onShadowAngleChanged(float degree, float distance);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShadowAngleListener listener;
    private float ballX = Float.NaN;
    private float ballY = Float.NaN;

    public ShadowDragBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f);
        ringPaint.setColor(Color.GRAY);
        ballPaint.setColor(Color.DKGRAY);
    }

    public void setShadowAngleListener(ShadowAngleListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.max(1f, Math.min(getWidth(), getHeight()) / 2f - ballRadius());
    }

    private float ballRadius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), ringPaint);
        canvas.drawCircle(Float.isNaN(ballX) ? cx : ballX, Float.isNaN(ballY) ? cy : ballY, ballRadius(), ballPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float length = (float) Math.hypot(dx, dy);
        float radius = radius();
        if (length > radius) {
            dx = dx * radius / length;
            dy = dy * radius / length;
            length = radius;
        }
        ballX = cx + dx;
        ballY = cy + dy;
        invalidate();
        if (listener != null) {
            float degree = (float) Math.toDegrees(Math.atan2(dy, dx));
            listener.onShadowAngleChanged(degree < 0 ? degree + 360f : degree, length * 100f / radius);
        }
        return true;
    }
}
