/*
 * Supplies a ViewPager2 with one page, a BorderColorFragment that receives the color listener held
 * here.
 */
package app.editor.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.editor.BorderColorFragment;
import colors.ColorSelectListener;

public final class PickerPagerAdapter extends FragmentStateAdapter {

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final Fragment createFragment(int i) {
        BorderColorFragment borderColorFragment = new BorderColorFragment();
        // The listener is copied at creation, so it must be set before the pager first asks for
        // the page.
        borderColorFragment.colorListener = this.listener;
        return borderColorFragment;
    }

    /**
     * Reassigning this field does not update a fragment that was already created.
     */
    public ColorSelectListener listener;

    public PickerPagerAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }
}
