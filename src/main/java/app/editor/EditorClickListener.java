/*
 * Serves two editor buttons, chosen by the type given to the constructor. Type 0 shows progress
 * and removes the editor controls from the layout, and any other type hides the style list. Both
 * paths then hide all controller controls when a controller exists. Both share the fragment's
 * lastTapTime, so a tap on either button blocks taps on both for one second.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import databinding.EditorBinding;
import editor.ui.StickerEditorController;
import stickers.network.maker.frg.EditorFragment;

public final class EditorClickListener implements View.OnClickListener {
  public final int type;
  public final EditorFragment fragment;

  public EditorClickListener(EditorFragment editorFragment, int type) {
    this.type = type;
    this.fragment = editorFragment;
  }

  @Override
  public final void onClick(View view) {
    // Any type other than 0 takes the default branch.
    int i = this.type;
    EditorFragment editorFragment = this.fragment;
    switch (i) {
      case 0:
        // Debounce example: with lastTapTime at 5000 ms, a tap at 5600 ms gives 600 < 1000 and is
        // ignored. A tap at 6000 ms passes and becomes the new lastTapTime. Ignored taps leave the
        // stamp unchanged.
        if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000) {
          editorFragment.lastTapTime = SystemClock.elapsedRealtime();
          editorFragment.showProgress();
          EditorBinding editorBinding = editorFragment.binding;
          // Takes the controls out of the layout while progress is shown.
          editorBinding.editorControls.setVisibility(View.GONE);
          StickerEditorController stickerEditorController = editorFragment.photoEditor;
          if (stickerEditorController != null) {
            stickerEditorController.hideAllControls();
          }
          return;
        }
        return;
      default:
        if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000) {
          editorFragment.lastTapTime = SystemClock.elapsedRealtime();
          editorFragment.hideStyleList();
          StickerEditorController stickerEditorController2 = editorFragment.photoEditor;
          if (stickerEditorController2 != null) {
            stickerEditorController2.hideAllControls();
          }
          return;
        }
        return;
    }
  }

}
