/*
 * Supplies a ViewPager2 with one page, an EditorDrawFragment whose drawHelper is the DrawListener
 * held here.
 */
package app.editor.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import drawing.DrawListener;
import stickers.network.maker.frg.EditorDrawFragment;

public final class DrawPagerAdapter extends FragmentStateAdapter {

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final Fragment createFragment(int i) {
        EditorDrawFragment editorDrawFragment = new EditorDrawFragment();
        // The listener is copied at creation, so it must be set before the pager first asks for
        // the page.
        editorDrawFragment.drawHelper = this.listener;
        return editorDrawFragment;
    }

    /**
     * Reassigning this field does not update a fragment that was already created.
     */
    public DrawListener listener;

    public DrawPagerAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }
}
