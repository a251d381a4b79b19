/*
 * Handles touches on an added view. One finger drags it once it has moved 8 raw pixels; two
 * fingers scale and rotate it together; a touch that ends with no movement toggles its controls.
 * Each callback is optional and checked for null. viewCallback hears touch start and end,
 * gestureCallback hears start, tap and cancel, and scaleCallback gets the rotation on every move
 * and NaN on release. context, editorCallback and iconSize are not read by onTouch.
 */
package editor.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, pinch-scales and rotates an added view. A touch brings the view forward
 * (viewCallback), a tap without movement toggles its controls (gestureCallback), and the centre
 * guides show while the rotation is 0 (scaleCallback).
 */
public class StickerTouchListener implements View.OnTouchListener {

    public interface TouchGestureCallback {
        void onGestureStarted();

        void toggleControls();

        void onGestureCancelled();
    }

    public interface TouchViewCallback {
        void onViewTouched(View view);

        void onStateChanged(int state);

        void onTouchEnded();
    }

    public interface TouchScaleCallback {
        void setTopBottomCenterVisibility(float rotation);

        void setStartEndCenterVisibility(float rotation);
    }

    public Context context;
    public TouchGestureCallback gestureCallback;
    public TouchViewCallback viewCallback;
    public TouchScaleCallback scaleCallback;
    public EditorCallback editorCallback;
    /** The size of the corner icons (close, edit, drag), in pixels. */
    public final float iconSize;
    /**
     * Drag origin in raw screen pixels, plus the finger spacing, angle, scale and rotation
     * captured when the second finger lands; startDistance 0 means no pinch is running.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;
    /**
     * Set once the touch becomes a drag or a pinch; a release while it is still false counts as a
     * tap.
     */
    private boolean moved;

    public StickerTouchListener(float iconSize) {
        this.iconSize = iconSize;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle of the line from finger 0 to finger 1, in degrees from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                if (viewCallback != null) viewCallback.onViewTouched(view);
                if (gestureCallback != null) gestureCallback.onGestureStarted();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline is taken only for the second finger, so a third does not reset it;
                // setting moved keeps a pinch from counting as a tap.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = startScale * distance(event) / startDistance;
                    // Both axes take the absolute scale so the size stays positive, while signum
                    // keeps a horizontal flip on X.
                    view.setScaleX(Math.signum(view.getScaleX()) * Math.abs(scale));
                    view.setScaleY(Math.abs(scale));
                    // Snaps to 0 within 5 degrees so the centre guides can show.
                    float rotation = (startRotation + angle(event) - startAngle) % 360;
                    // Example: start rotation 30 with the finger angle turning from 10 to -22
                    // gives 30 - 32 = -2, which snaps to 0. The % keeps the sign, so -370 becomes
                    // -10.
                    view.setRotation(Math.abs(rotation) < 5 ? 0 : rotation);
                } else {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    // Below 8 raw pixels nothing moves and lastX/lastY stay at the down point, so
                    // jitter still counts as a tap; for example, dx 5 and dy 5 give about 7.1.
                    if (!moved && Math.hypot(dx, dy) < 8) break;
                    moved = true;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                if (scaleCallback != null) {
                    scaleCallback.setTopBottomCenterVisibility(view.getRotation());
                    scaleCallback.setStartEndCenterVisibility(view.getRotation());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Clears the pinch and re-bases the drag on the event's raw position, so the view
                // does not jump when the remaining finger keeps moving.
                startDistance = 0;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // moved covers both drags and pinches, so only a still touch toggles the controls.
                if (!moved && gestureCallback != null) gestureCallback.toggleControls();
                if (viewCallback != null) viewCallback.onTouchEnded();
                if (scaleCallback != null) {
                    // Any rotation other than 0 hides the guides.
                    scaleCallback.setTopBottomCenterVisibility(Float.NaN);
                    scaleCallback.setStartEndCenterVisibility(Float.NaN);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (gestureCallback != null) gestureCallback.onGestureCancelled();
                break;
            default:
                break;
        }
        // Returning true takes every event of the gesture.
        return true;
    }
}
