/*
 * Click handler for two editor actions chosen by mode. Mode 0 leaves draw mode and other modes
 * hide the sticker panel; both then hide all controls on the sticker editor controller. Both use
 * the fragment's shared lastTapTime, so one accepted tap blocks taps on this and the other editor
 * listeners for 1000 ms.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import editor.ui.StickerEditorController;
import stickers.network.maker.frg.EditorFragment;

public final class EditorActionClickListener implements View.OnClickListener {

    // 0 leaves draw mode; any other value hides the sticker panel
    public final int mode;

    public final EditorFragment fragment;

    public EditorActionClickListener(EditorFragment editorFragment, int i) {
        this.mode = i;
        this.fragment = editorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        EditorFragment editorFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // lastTapTime is updated before exitDrawMode runs, so taps in the next second are
                // dropped even if the exit fails.
                if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000) {
                    editorFragment.lastTapTime = SystemClock.elapsedRealtime();
                    editorFragment.exitDrawMode();
                    // hideAllControls runs after the fragment changes mode. A null photoEditor
                    // skips only this step; the mode change has already happened.
                    StickerEditorController stickerEditorController = editorFragment.photoEditor;
                    if (stickerEditorController != null) {
                        stickerEditorController.hideAllControls();
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000) {
                    editorFragment.lastTapTime = SystemClock.elapsedRealtime();
                    editorFragment.hideStickerPanel();
                    StickerEditorController stickerEditorController2 = editorFragment.photoEditor;
                    if (stickerEditorController2 != null) {
                        stickerEditorController2.hideAllControls();
                        return;
                    }
                    return;
                }
                // Rejected taps leave lastTapTime unchanged, so the window is always measured from
                // the last accepted tap.
                return;
        }
    }
}
