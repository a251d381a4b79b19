package app.continuations;

import stickers.network.activities.HomeActivity;

/**
 * Subclass of q7.c_2 that holds a HomeActivity. Its a() and f() overrides are empty.
 */
public final class HomeLifecycleCallbacks extends q7.c_2 {
    @Override
    public final void a() {}

    @Override
    public final void b(q7.j_2 adError) {
        adError.toString();
    }

    @Override
    public final void d() {
        HomeActivity homeActivity = this.activity;
        // Exceptions raised while checking the activity state are logged and never rethrown.
        try {
            if (!homeActivity.isDestroyed()) {
                homeActivity.isFinishing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeLifecycleCallbacks(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final HomeActivity activity;

    @Override
    public final void f() {}
}
