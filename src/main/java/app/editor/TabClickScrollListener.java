/*
 * Selects the tab at the index given at construction when a tab view is clicked. It then smoothly
 * scrolls the tab scroll view horizontally to center that view against the screen width.
 */
package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import databinding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.maker.frg.EditorFragment;
import imaging.BitmapLoader;

public final class TabClickScrollListener implements View.OnClickListener {
    public final EditorFragment fragment;
    public final int tabIndex;

    public TabClickScrollListener(EditorFragment editorFragment, int i) {
        this.fragment = editorFragment;
        this.tabIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorFragment editorFragment = this.fragment;
        EditorBinding editorBinding = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        EditorBinding editorBinding2 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding2);
        TabLayout.Tab tabAt = editorBinding2.tabLayout.getTabAt(this.tabIndex);
        // The true argument tells TabLayout to move its indicator along with the selection.
        editorBinding.tabLayout.selectTab(tabAt, true);

        // Integer halves are used here. For a view at left 250 with width 101 on a 720-wide
        // screen, the target is 250 - 360 + 50 = -60, and smoothScrollTo clamps a negative target
        // to the start.
        int scrollX = view.getLeft() - BitmapLoader.getScreenWidth() / 2;
        int scrollX2 = view.getWidth() / 2;

        EditorBinding editorBinding3 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding3);
        editorBinding3.tabScrollView.smoothScrollTo(scrollX + scrollX2, 0);
    }
}
