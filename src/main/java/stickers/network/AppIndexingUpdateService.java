/*
 * Builds an empty intent aimed at AppIndexingUpdateService and, while holding the shared lock
 * f_2.k, hands it to the enqueuer obtained for that component with the number 42.
 */
package stickers.network;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import f.i.e.f_2;

public class AppIndexingUpdateService extends f_2 {


    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueue(Context context) {
        Intent intent = new Intent();
        ComponentName component = new ComponentName(context, AppIndexingUpdateService.class);
        synchronized (f_2.k) {
            f_2.h_2 enqueuer = f_2.b(context, component, true, 42);
            enqueuer.b(42);
            enqueuer.a(intent);
        }
    }
}
