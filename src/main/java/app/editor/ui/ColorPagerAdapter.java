/*
 * Supplies a ViewPager2 with one page, a ColorPickerFragment that receives the color listener held
 * here.
 */
package app.editor.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.editor.ColorPickerFragment;
import colors.ColorSelectListener;

public final class ColorPagerAdapter extends FragmentStateAdapter {

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final Fragment createFragment(int i) {
        ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
        // The listener is copied when the fragment is created, so colorListener must be set before
        // the pager first asks for the page; reassigning it later does not reach a fragment that
        // already exists.
        colorPickerFragment.colorSelectionListener = this.colorListener;
        return colorPickerFragment;
    }

    public ColorSelectListener colorListener;

    public ColorPagerAdapter(Fragment fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }
}
