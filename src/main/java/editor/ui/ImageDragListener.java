package editor.ui;

/**
 * Moves of the editor's base image (StickerEditorController.addImageSimple): the controls of the
 * other layers hide while the image is dragged.
 */
public final class ImageDragListener implements MoveGestureListener.MoveGestureCallback {

    public final StickerEditorController editor;

    public ImageDragListener(StickerEditorController editor) {
        this.editor = editor;
    }

    @Override
    public void onMoveStarted() {
        editor.hideControls();
    }

    @Override
    public void onMoveEnded() {
    }

    @Override
    public void onMoveCancelled() {
    }
}
