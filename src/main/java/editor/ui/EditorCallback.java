package editor.ui;

import stickers.network.maker.models.EditorTextStyle;

/**
 * Editor events for the editor screen (EditorActionListener). The controller and the undo/redo
 * dispatchers report under the second set of names, each of which stands for one of the first
 * (guess from the survey: a view added enables the action button, an activated text sticker
 * selects its style, hidden controls are onHide).
 */
public interface EditorCallback {
    void onDetached();

    void onReset();

    void onStyleSelected(EditorTextStyle style);

    void onStyleEdit(EditorTextStyle style);

    void onEnabled();

    void onHide();

    void onPanelClosed();

    void onBack();

    default void onViewAdded() {
        onEnabled();
    }

    default void onViewRemoved() {
        onDetached();
    }

    default void onTextStickerActivated(EditorTextStyle style) {
        onStyleSelected(style);
    }

    default void onControlsHidden() {
        onHide();
    }

    default void onImageChanged() {
        onReset();
    }
}
