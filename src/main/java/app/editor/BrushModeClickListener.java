/*
 * Click handler for the editor fragment, with behavior chosen by mode. Both branches read and
 * write the fragment's lastTapTime, a value other editor listeners also use, so a tap within one
 * second of any accepted tap is dropped. The brush branch first clears selection on the sticker
 * controller. It then rearranges the fragment's panels through its view binding and finally resets
 * the brush to fixed defaults. As a result, every entry into brush mode starts from the same size,
 * image size, color and line draw type.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import databinding.EditorBinding;
import editor.ui.StickerEditorController;
import stickers.network.R;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.photoeditor.BrushDrawingView;

public final class BrushModeClickListener implements View.OnClickListener {

    // 0 shows the discard dialog; any other value switches the editor to brush mode
    public final int mode;

    /**
     * Fragment whose binding, photoEditor controller and lastTapTime this listener reads and
     * writes.
     */
    public final EditorFragment fragment;

    public BrushModeClickListener(EditorFragment editorFragment, int i) {
        this.mode = i;
        this.fragment = editorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrushDrawingView brushView;
        BrushDrawingView brushDrawingView2;
        int i = this.mode;
        EditorFragment editorFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // A tap counts only if at least 1000 ms of elapsedRealtime have passed since the
                // last accepted tap. Example: after a tap accepted at 5000, a tap at 5600 is
                // ignored and lastTapTime stays 5000, so a tap at 6100 is accepted.
                // elapsedRealtime is monotonic, so clock changes do not shift the window.
                if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000) {
                    editorFragment.lastTapTime = SystemClock.elapsedRealtime();
                    editorFragment.showDiscardDialog();
                    return;
                }
                return;
            default:
                int i3 = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                if (SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000) {
                    editorFragment.lastTapTime = SystemClock.elapsedRealtime();
                    // photoEditor may be null. Each controller step below reads it again and skips
                    // only that step when it is null, while the binding steps still run.
                    StickerEditorController stickerEditorController2 = editorFragment.photoEditor;
                    if (stickerEditorController2 != null) {
                        stickerEditorController2.hideAllControls();
                    }
                    StickerEditorController stickerEditorController3 = editorFragment.photoEditor;
                    if (stickerEditorController3 != null) {
                        View view2 = stickerEditorController3.currentView;
                        if (view2 != null) {
                            view2.setEnabled(false);
                        }
                    }
                    EditorBinding editorBinding = editorFragment.binding;
                    // The binding must be non-null here, that is, the fragment's view must exist.
                    // checkNotNull throws otherwise, after lastTapTime has already been updated
                    // and the controls hidden.
                    Intrinsics.checkNotNull(editorBinding);
                    editorBinding.lockIcon.setImageResource(R.drawable.lock);
                    editorFragment.setupStylePager();
                    EditorBinding editorBinding2 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    // Further down, INVISIBLE keeps
                    // the tools' layout space.
                    editorBinding2.lockIcon.setVisibility(View.GONE);
                    EditorBinding editorBinding3 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding3);
                    editorBinding3.unlockedPanel.setVisibility(View.VISIBLE);
                    EditorBinding editorBinding4 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding4);
                    editorBinding4.stickerTools.setVisibility(View.INVISIBLE);
                    EditorBinding editorBinding5 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding5);
                    editorBinding5.editTools.setVisibility(View.INVISIBLE);
                    EditorBinding editorBinding6 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding6);
                    // Selects the first tab; the true argument also moves the tab indicator to it.
                    editorBinding6.tabLayout.selectTab(editorBinding6.tabLayout.getTabAt(0), true);
                    EditorBinding editorBinding7 = editorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding7);
                    // The brush controls are made visible only if they are not already visible.
                    if (editorBinding7.brushControls.getVisibility() != View.VISIBLE) {
                        EditorBinding editorBinding8 = editorFragment.binding;
                        Intrinsics.checkNotNull(editorBinding8);
                        editorBinding8.brushControls.setVisibility(View.VISIBLE);
                    }
                    StickerEditorController stickerEditorController4 = editorFragment.photoEditor;
                    if (stickerEditorController4 != null && (brushDrawingView2 = stickerEditorController4.brushView) != null) {
                        // Drawing mode is turned on before setViewsEnabled and before the size,
                        // image size, color and draw type are applied. Each of these steps has its
                        // own null check on photoEditor and brushView.
                        brushDrawingView2.setBrushDrawingMode(true);
                    }
                    StickerEditorController stickerEditorController5 = editorFragment.photoEditor;
                    if (stickerEditorController5 != null) {
                        stickerEditorController5.setViewsEnabled(true);
                    }
                    StickerEditorController stickerEditorController6 = editorFragment.photoEditor;
                    if (stickerEditorController6 != null && (brushDrawingView2 = stickerEditorController6.brushView) != null) {
                        // Fixed brush size 15 and image size 25 overwrite whatever values the
                        // brush held before, so every entry starts from these numbers.
                        brushDrawingView2.setBrushSize(15.0f);
                    }
                    StickerEditorController stickerEditorController7 = editorFragment.photoEditor;
                    if (stickerEditorController7 != null && (brushDrawingView2 = stickerEditorController7.brushView) != null) {
                        brushDrawingView2.setImageSize(25.0f);
                    }
                    StickerEditorController stickerEditorController8 = editorFragment.photoEditor;
                    if (stickerEditorController8 != null && (brushDrawingView2 = stickerEditorController8.brushView) != null) {
                        brushDrawingView2.setBrushColor(-16777216);
                    }
                    StickerEditorController stickerEditorController9 = editorFragment.photoEditor;
                    if (!(stickerEditorController9 == null || (brushView = stickerEditorController9.brushView) == null)) {
                        brushView.setDrawType(BrushDrawingView.DrawType.LINE);
                    }
                    // slideColorBarBack runs last, once every panel already has its brush-mode
                    // visibility.
                    editorFragment.slideColorBarBack();
                    return;
                }
                // Taps inside the 1000 ms window end here with no visible effect.
                return;
        }
    }
}
