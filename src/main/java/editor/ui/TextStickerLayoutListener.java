package editor.ui;

import android.view.View;

import stickers.network.maker.views.EditorTextView;

/**
 * Touch on a text sticker: it comes to the front and becomes the active sticker, the others
 * drop their controls.
 */
public final class TextStickerLayoutListener implements StickerTouchListener.TouchViewCallback {

    public final StickerEditorController controller;
    public final EditorTextView textView;

    public TextStickerLayoutListener(StickerEditorController controller, EditorTextView textView) {
        this.controller = controller;
        this.textView = textView;
    }

    @Override
    public void onViewTouched(View view) {
        view.bringToFront();
        if (!textView.active) {
            controller.hideControls();
            textView.setActive(true);
        }
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onTouchEnded() {
    }
}
