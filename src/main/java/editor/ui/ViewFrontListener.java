package editor.ui;

import android.view.View;

/**
 * Listener for bringing views to front on touch
 */
public final class ViewFrontListener implements StickerTouchListener.TouchViewCallback {

    @Override
    public void onViewTouched(View renderView) {
        // Raises the touched sticker above its siblings so it draws on top.
        renderView.bringToFront();
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onTouchEnded() {

    }
}
