/*
 * Tab selection listener whose three callbacks all have empty bodies, so attaching it changes
 * nothing about tab handling.
 */
package app.editor;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabListener implements TabLayout.OnTabSelectedListener {
    public EmptyTabListener() {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
