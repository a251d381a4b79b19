/*
 * A touch callback that raises the touched sticker above its siblings when a touch begins. State
 * changes and the end of a touch are ignored.
 */
package editor.ui;

import android.view.View;

/**
 * Callback handler for view front bringing
 */
public final class ViewFrontCallback implements StickerTouchListener.TouchViewCallback {

    @Override
    public void onViewTouched(View renderView) {
        renderView.bringToFront();
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onTouchEnded() {
    }
}
