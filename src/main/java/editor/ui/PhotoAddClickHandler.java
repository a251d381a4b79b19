/*
 * On click, asks the controller to remove the one view it was built with. The view moves from the
 * added list to the removed list. Nothing happens if that view is not in the added list.
 */
package editor.ui;

import android.view.View;

import stickers.network.maker.models.ViewType;

public final class PhotoAddClickHandler implements View.OnClickListener {

    public final StickerEditorController editor;
    public final View view;

    public PhotoAddClickHandler(StickerEditorController editor, View view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StickerEditorController.removeStickerView(editor, this.view, ViewType.PHOTO);
    }
}
