/*
 * Mirrors the color chosen on a ColorSeekBar into the editor's brush preview and brush. The
 * preview fades out when a drag starts. Each color change snaps the preview back to full opacity
 * with the new color and passes that color to the brush.
 */
package app.editor;

import databinding.EditorBinding;
import editor.ui.StickerEditorController;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.maker.views.ColorSeekBar;

public final class BrushColorListener implements ColorSeekBar.OnColorChangeListener {
    public final EditorFragment fragment;

    public BrushColorListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // stickers.network.maker.views.ColorSeekBar.OnColorChangeListener
    public final void onTrackingStop() {
    }

    @Override // stickers.network.maker.views.ColorSeekBar.OnColorChangeListener
    public final void onDragStart() {
        EditorFragment editorFragment = this.fragment;
        EditorBinding binding = editorFragment.binding;
        Intrinsics.checkNotNull(binding);
        // The fade starts only from full opacity, so a second drag start during a running fade
        // does not restart it.
        if (binding.brushPreview.getAlpha() == 1.0f) {
            EditorBinding binding2 = editorFragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.brushPreview.animate().alpha(0.0f).setDuration(300L).start();
        }
    }

    @Override // stickers.network.maker.views.ColorSeekBar.OnColorChangeListener
    public final void onColorChanged(int color) {
        EditorFragment editorFragment = this.fragment;
        EditorBinding binding = editorFragment.binding;
        Intrinsics.checkNotNull(binding);
        // The running fade must be cancelled first; without that, the animation would keep
        // lowering alpha after it is set to 1 below.
        binding.brushPreview.animate().cancel();
        EditorBinding binding2 = editorFragment.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.brushPreview.setAlpha(1.0f);
        EditorBinding binding3 = editorFragment.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.brushPreview.setDrawColor(color);
        // The brush is updated only when both the controller and its brush view exist; the preview
        // is updated either way.
        StickerEditorController photoEditor = editorFragment.photoEditor;
        if (photoEditor != null) {
            BrushDrawingView brushView = photoEditor.brushView;
            if (brushView != null) {
                brushView.setBrushColor(color);
            }
        }
    }
}
