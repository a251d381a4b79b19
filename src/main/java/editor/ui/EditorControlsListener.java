/*
 * Toggles the close, edit and drag icons and the border frame of one sticker view when its touch
 * listener reports a tap. Showing them first asks the controller to hide the controls of every
 * child in the editor view. Hiding them sets the icons INVISIBLE and removes the background.
 * Gesture start and cancel are ignored.
 */
package editor.ui;

import android.view.View;
import android.widget.ImageView;

import stickers.network.R;

public final class EditorControlsListener implements StickerTouchListener.TouchGestureCallback {

    public final StickerEditorController editor;
    public final View view;

    public EditorControlsListener(StickerEditorController editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onGestureStarted() {
    }

    @Override
    public void toggleControls() {
        ImageView imgPhotoEditorClose = view.findViewById(R.id.imgPhotoEditorClose);
        ImageView imgPhotoEditorEdit = view.findViewById(R.id.imgPhotoEditorEdit);
        ImageView imgPhotoEditorDrag = view.findViewById(R.id.imgPhotoEditorDrag);
        View frmBorder = view.findViewById(R.id.frmBorder);
        // True means the close icon is not currently VISIBLE. All three icons are then shown, and
        // the close icon alone decides for the set.
        boolean isControlsVisible = imgPhotoEditorClose.getVisibility() != View.VISIBLE;
        if (isControlsVisible) {
            // This clears the other stickers' controls and notifies onControlsHidden before this
            // view shows its own.
            editor.hideAllControls();
            imgPhotoEditorClose.setVisibility(View.VISIBLE);
            imgPhotoEditorEdit.setVisibility(View.VISIBLE);
            imgPhotoEditorDrag.setVisibility(View.VISIBLE);
            frmBorder.setBackgroundResource(R.drawable.edit_border);
            // Bringing the view to the front keeps its icons and border above overlapping
            // stickers.
            view.bringToFront();
        } else {
            imgPhotoEditorClose.setVisibility(View.INVISIBLE);
            imgPhotoEditorEdit.setVisibility(View.INVISIBLE);
            imgPhotoEditorDrag.setVisibility(View.INVISIBLE);
            // A resource id of 0 removes the background, so the border disappears.
            frmBorder.setBackgroundResource(0);
        }
    }

    @Override
    public void onGestureCancelled() {
    }
}
