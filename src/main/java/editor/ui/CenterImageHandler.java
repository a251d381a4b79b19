/*
 * Shows or hides the centre guide images inside the controller's editor view as a sticker rotates.
 * A rotation of exactly 0 shows a pair and brings it to the front. Any other rotation hides the
 * pair. One method handles the top and bottom pair and the other the start and end pair. Both do
 * nothing while the controller has no editor view.
 */
package editor.ui;

import android.view.View;

import stickers.network.R;

public final class CenterImageHandler implements StickerTouchListener.TouchScaleCallback{

    public final StickerEditorController controller;

    public CenterImageHandler(StickerEditorController controller){
        this.controller = controller;
    }
    @Override
    public void setTopBottomCenterVisibility(final float newRotation) {
        if (controller.photoEditorView != null) {
            View editorRoot = controller.photoEditorView;
            // This is an exact float comparison, so only a rotation of precisely 0.0 counts as
            // aligned; a rotation of 0.01 hides the guides.
            if (newRotation == 0.0f) {
                editorRoot.findViewById(R.id.top_center_image).bringToFront();
                editorRoot.findViewById(R.id.top_center_image).setVisibility(View.VISIBLE);
                editorRoot.findViewById(R.id.bottom_center_image).bringToFront();
            } else {
                // If the top guide is already hidden, the method returns before touching the
                // bottom guide, so the bottom guide only changes together with the top one.
                if (editorRoot.findViewById(R.id.top_center_image).getVisibility() != View.VISIBLE) {
                    return;
                }
                editorRoot.findViewById(R.id.top_center_image).setVisibility(View.GONE);
            }
            // This line is reached either with rotation 0 (show) or after the top guide was hidden
            // (hide), so both guides end in the same state.
            editorRoot.findViewById(R.id.bottom_center_image).setVisibility((newRotation == 0.0f) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setStartEndCenterVisibility(final float newRotation) {
        if (controller.photoEditorView != null) {
            View editorRoot = controller.photoEditorView;
            if (newRotation == 0.0f) {
                editorRoot.findViewById(R.id.end_center_image).bringToFront();
                editorRoot.findViewById(R.id.end_center_image).setVisibility(View.VISIBLE);
                editorRoot.findViewById(R.id.start_center_image).bringToFront();
            } else {
                // The end guide's visibility decides whether the start guide is touched at all, in
                // the same way as the top and bottom pair.
                if (editorRoot.findViewById(R.id.end_center_image).getVisibility() != View.VISIBLE) {
                    return;
                }
                editorRoot.findViewById(R.id.end_center_image).setVisibility(View.GONE);
            }
            editorRoot.findViewById(R.id.start_center_image).setVisibility((newRotation == 0.0f) ? View.VISIBLE : View.GONE);
        }
    }
}
