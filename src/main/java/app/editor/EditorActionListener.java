/*
 * Forwards editor callbacks to EditorFragment: selecting or editing a text style, enabling the
 * save and undo buttons, and closing the panel or going back. onDetached, onReset and onHide do
 * nothing.
 */
package app.editor;

import android.view.View;

import databinding.EditorBinding;
import editor.ui.EditorCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.EditorTextStyle;

public final class EditorActionListener implements EditorCallback {
    public final EditorFragment fragment;

    @Override // editor.ui.EditorCallback
    public final void onDetached() {
    }

    @Override // editor.ui.EditorCallback
    public final void onReset() {
    }

    public EditorActionListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // editor.ui.EditorCallback
    public final void onStyleSelected(EditorTextStyle editorTextStyle) {
        // A null style is ignored; otherwise the style is pushed to the fragment's text style
        // model before the style list is shown.
        if (editorTextStyle != null) {
            EditorFragment editorFragment = this.fragment;
            editorFragment.getTextStyleModel().selectItem(editorTextStyle);
            editorFragment.showStyleList();
        }
    }

    @Override // editor.ui.EditorCallback
    public final void onStyleEdit(EditorTextStyle editorTextStyle) {
        EditorFragment editorFragment = this.fragment;
        // The style is passed through as given, null included, as the argument of the
        // ActionToAddTextArgs navigation.
        ActionToAddTextArgs actionToAddTextArgs = new ActionToAddTextArgs(editorTextStyle);
        NavHostFragment.findNavController(editorFragment).navigate(actionToAddTextArgs);
    }

    @Override // editor.ui.EditorCallback
    public final void onEnabled() {
        EditorFragment editorFragment = this.fragment;
        EditorBinding editorBinding = editorFragment.binding;
        // The binding must exist, so this callback relies on the fragment's view being alive;
        // checkNotNull throws otherwise.
        Intrinsics.checkNotNull(editorBinding);
        // A view added enables saving and undo; nothing in this class disables them.
        editorBinding.saveButton.setEnabled(true);
        editorBinding.undoButton.setEnabled(true);

    }

    @Override // editor.ui.EditorCallback
    public final void onHide() {
    }

    @Override // editor.ui.EditorCallback
    public final void onPanelClosed() {
        EditorFragment editorFragment = this.fragment;

        editorFragment.hideStyleList();
        editorFragment.hideStickerPanel();
        editorFragment.showProgress();
        EditorBinding editorBinding = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        // GONE removes the bottom panel from layout, not just from sight, after the style list and
        // sticker panel are hidden and progress is shown.
        editorBinding.bottomPanel.setVisibility(View.GONE);

    }

    @Override // editor.ui.EditorCallback
    public final void onBack() {
        // Going back hides only the style list and shows progress; the sticker panel and bottom
        // panel are left as they are.
        EditorFragment editorFragment = this.fragment;
        editorFragment.hideStyleList();
        editorFragment.showProgress();
    }
}
