package app.editor;

import com.google.android.material.tabs.TabLayout;

/**
 * All three tab callbacks are no-ops, so tab events are ignored.
 */
public final class EmptyTabListener implements TabLayout.d_2 {
    public EmptyTabListener() {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
    }

    @Override
    public final void c() {
    }
}
