/*
 * Selects the tab at a fixed index when its view is clicked. It then smoothly scrolls the tab
 * strip so that the clicked view sits in the middle of the screen width.
 */
package app.editor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import databinding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.maker.frg.EditorFragment;
import imaging.BitmapLoader;

public final class TabClickListener implements View.OnClickListener {
    public final EditorFragment fragment;
    public final int tabIndex;

    public TabClickListener(EditorFragment editorFragment, int i) {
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
        editorBinding.tabLayout.selectTab(tabAt, true);

        // The scroll target is the view's left minus half the screen width from
        // BitmapLoader.getScreenWidth, plus half the view width. With left 600, screen 1080 and
        // width 200, that is 600 - 540 + 100 = 160, so the view's center at 700 lands 540 into the
        // visible area.
        int scrollX = view.getLeft() - BitmapLoader.getScreenWidth() / 2;
        int scrollX2 = view.getWidth() / 2;
        EditorBinding editorBinding3 = editorFragment.binding;
        Intrinsics.checkNotNull(editorBinding3);
        editorBinding3.tabScrollView.smoothScrollTo(scrollX + scrollX2, 0);

    }
}
