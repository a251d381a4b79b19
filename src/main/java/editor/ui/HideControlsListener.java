/*
 * A move-gesture callback that hides the controls of every sticker in the controller when a move
 * ends. Move start and cancel do nothing.
 */
package editor.ui;

public final class HideControlsListener implements MoveGestureListener.MoveGestureCallback {

    public final StickerEditorController editor;

    public HideControlsListener(StickerEditorController editor){
        this.editor = editor;
    }

    @Override
    public void onMoveStarted() {

    }

    @Override
    public void onMoveEnded() {
        editor.hideAllControls();
    }

    @Override
    public void onMoveCancelled() {

    }
}
