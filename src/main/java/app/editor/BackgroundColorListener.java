/*
 * Applies a picked color to the background of the editor's photo view. A null model clears it to
 * transparent, a single-color model paints a flat color, and any other model becomes a
 * square-cornered gradient. Nothing happens while the fragment has no editor controller.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import colors.ColorSelectListener;
import editor.ui.StickerEditorController;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.ColorType;

/**
 * Sets the editor background from the selected color
 */
public final class BackgroundColorListener implements ColorSelectListener {

    public final EditorFragment fragment;

    public BackgroundColorListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onColorSelected(ColorModel colorModel) {
        StickerEditorController stickerEditorController = this.fragment.photoEditor;
        if (stickerEditorController != null) {
            View view = stickerEditorController.photoEditorView;
            try {
                // A null model means no color is chosen, so the background is reset instead of the
                // method failing.
                if (colorModel == null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    return;
                }
                // Only colors[0] is used for a single-color model, and any further entries are
                // ignored.
                if (colorModel.colorType == ColorType.ONE) {
                    view.setBackgroundColor(colorModel.colors[0]);
                    return;
                }
                // The gradient takes the model's orientation and its whole colors array, in order.
                GradientDrawable gradientDrawable =
                        new GradientDrawable(colorModel.getOrientation(), colorModel.colors);
                gradientDrawable.setCornerRadius(0.0f);
                view.setBackground(gradientDrawable);
            } catch (Exception exception) {
                // A failure is printed and the previous background stays, for example when the
                // colors array of a single-color model is empty.
                exception.printStackTrace();
            }
        }
    }
}
