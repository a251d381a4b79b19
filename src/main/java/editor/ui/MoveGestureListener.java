/*
 * Drags a view with one finger and, when imageMode is set, pinch-scales it with two. Start, end
 * and cancel of each touch are reported to moveCallback when it is set. The drag works from raw
 * screen coordinates, so the view's own movement does not feed back into the deltas. brushEnabled
 * and listener are only stored here; onTouch does not read them.
 */
package editor.ui;

import android.view.MotionEvent;
import android.view.View;

/** Moves and pinch-scales the base image of the editor. */
public class MoveGestureListener implements View.OnTouchListener {

    public interface MoveGestureCallback {
        void onMoveStarted();

        void onMoveEnded();

        void onMoveCancelled();
    }

    public final boolean brushEnabled;
    public final EditorCallback listener;
    public boolean imageMode;
    public MoveGestureCallback moveCallback;
    /**
     * Last raw finger position for the drag, plus the finger spacing and scaleX captured when a
     * pinch starts; startDistance 0 means no pinch is running.
     */
    private float lastX, lastY, startDistance, startScale;

    public MoveGestureListener(boolean brushEnabled, EditorCallback listener) {
        this.brushEnabled = brushEnabled;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (moveCallback != null) moveCallback.onMoveStarted();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only on the second finger in image mode; a third finger does not
                // reset the baseline.
                if (imageMode && event.getPointerCount() == 2) {
                    startDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Scale follows the ratio of finger spacing: starting at scale 1 with fingers
                    // 200 px apart, spreading them to 300 px gives 1.5.
                    float scale = startScale * (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) / startDistance;
                    // signum keeps a horizontal flip (negative scaleX) while the size changes.
                    view.setScaleX(Math.signum(view.getScaleX()) * scale);
                    view.setScaleY(scale);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Ends the pinch and re-bases the drag on the current position, so the view does
                // not jump when the remaining finger next moves.
                startDistance = 0;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (moveCallback != null) moveCallback.onMoveEnded();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (moveCallback != null) moveCallback.onMoveCancelled();
                break;
            default:
                break;
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }
}
