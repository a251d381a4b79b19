/*
 * Records the picked color model on the controller's selectedColor field without applying it to
 * any view. The model may be null. When the fragment has no controller, the selection is dropped.
 */
package app.editor;

import colors.ColorSelectListener;
import editor.ui.StickerEditorController;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.ColorModel;

/**
 * Stores the selected color on the editor controller
 */
public final class SelectedColorListener implements ColorSelectListener {

    public final EditorFragment fragment;

    public SelectedColorListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onColorSelected(ColorModel colorModel) {
        StickerEditorController stickerEditorController = this.fragment.photoEditor;
        if (stickerEditorController != null) {
            stickerEditorController.selectedColor = colorModel;
        }
    }
}
