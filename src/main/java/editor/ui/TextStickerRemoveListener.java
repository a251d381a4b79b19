/*
 * Passes editor events from one text sticker to its controller. onDetached removes that sticker
 * through StickerEditorController.removeStickerView with type TEXT_STICKER. Every other method
 * forwards to controller.listener, which is read at call time and skipped when null.
 * EditorCallback's default onViewRemoved calls onDetached, so a removal reported under that name
 * also takes the sticker out.
 */
package editor.ui;

import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.ViewType;
import stickers.network.maker.views.EditorTextView;

/**
 * Editor events of one text sticker: a detach removes the sticker from the editor (undoable),
 * every other event goes on to the editor's own listener.
 */
public final class TextStickerRemoveListener implements EditorCallback {

    public final StickerEditorController controller;
    public final EditorTextView textView;

    public TextStickerRemoveListener(StickerEditorController controller, EditorTextView textView) {
        this.controller = controller;
        this.textView = textView;
    }

    @Override
    public void onDetached() {
        // A static call with the controller passed explicitly; the removal runs whether or not
        // controller.listener is set.
        StickerEditorController.removeStickerView(controller, textView, ViewType.TEXT_STICKER);
    }

    @Override
    public void onReset() {
        // The listener is read on each call, so one set after this object was built is still used.
        if (controller.listener != null) controller.listener.onReset();
    }

    @Override
    public void onStyleSelected(EditorTextStyle style) {
        if (controller.listener != null) controller.listener.onStyleSelected(style);
    }

    @Override
    public void onStyleEdit(EditorTextStyle style) {
        if (controller.listener != null) controller.listener.onStyleEdit(style);
    }

    @Override
    public void onEnabled() {
        if (controller.listener != null) controller.listener.onEnabled();
    }

    @Override
    public void onHide() {
        if (controller.listener != null) controller.listener.onHide();
    }

    @Override
    public void onPanelClosed() {
        if (controller.listener != null) controller.listener.onPanelClosed();
    }

    @Override
    public void onBack() {
        if (controller.listener != null) controller.listener.onBack();
    }
}
