/*
 * Implements many callback interfaces in one class: it supplies instances for a dependency
 * container, labels an editor tab, unwraps Task results, lists a registrar's components, reports
 * the device form factor and maps database cursors to values. The only state is the type fixed in
 * the constructor. No method depends on another method being called first.
 */
package app.startup;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import functions.Transformer;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.d_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import transport.DeliveryContext;
import transport.DeliveryContextImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import persistence.EventStore;

import encoding.PayloadFormat;

import platform.VersionComponent;

import priority.Priorities;

import results.TaskResult;

import stickers.network.R;
import stickers.network.maker.frg.EditorFragment;

import components.DependencyContainer;
import components.InstanceFactory;
import components.RegistrarProcessor;

// One class serves several callback interfaces; type picks the behaviour where they overlap
public final class SwitchAdapter implements EventStore.Function, g_2.a_2, VersionComponent.Extractor, com.applovin.exoplayer2.g.e.g_2.a_2, InstanceFactory, d_2.b_2, Transformer, RegistrarProcessor, Continuation {
    /**
     * Set once in the constructor. Only create, fromBundle and apply branch on it; the other
     * methods have just a default branch or no switch, so every instance behaves the same there.
     */
    public final int type;

    public SwitchAdapter(int type) {
        this.type = type;
    }

    @Override
    public Object create(DependencyContainer container) {

        // Type 0 returns the executor held by ExecutorsRegistrar and ignores the container; any
        // other type passes the container to TransportRegistrar.a.
        switch (type) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public void e(TabLayout.f_2 tab, int position) {

        switch (type) {
            default:
                int state = EditorFragment.INITIAL_STATE;
                // The position is not used, so every tab given to this method gets the same two
                // resources.
                tab.b(R.drawable.format_text_variant);
                tab.c(R.string.btn_font);
                return;
        }
    }

    @Override
    public Object then(Task task) {

        // On success the TaskResult is unwrapped and its value wrapped in a new completed Task. On
        // failure the original exception is carried into a failed Task, so later continuations see
        // the same error.
        if (task.isSuccessful()) {
            return Tasks.forResult(((TaskResult) task.getResult()).getValue());
        }
        return Tasks.forException(task.getException());
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {

        switch (type) {
            default:
                return componentRegistrar.getComponents();
        }
    }

    @Override
    public String extract(Context context) {

        switch (type) {
            default:
                // Describes the device form factor
                int sdk = Build.VERSION.SDK_INT;
                // The checks run in order, so a device that reports both the TV and watch features
                // yields "tv". Automotive is checked only from API 23 and embedded only from API
                // 26. An empty string means no check matched.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                        : sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                        : "";
        }
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {

        return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth);
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {

        // Type 1 reads the bundle through an.a_2, and every other type reads it through o_2.
        switch (type) {
            case 1:
                return an.a_2.b(bundle);
            default:
                return o_2.b(bundle);
        }
    }

    @Override
    public Object apply(Object obj) {

        switch (type) {
            case 4:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadFormat format = EventStore.DEFAULT_FORMAT;
                    ArrayList list = new ArrayList<>();
                    // Each row becomes one delivery context. Column 1 is the name, column 2 is the
                    // numeric priority, and column 3 holds optional Base64 extras decoded with
                    // flags 0. A null column 3 leaves the extras null.
                    while (cursor.moveToNext()) {
                        DeliveryContextImpl.Builder builder = DeliveryContext.builder();
                        builder.setName(cursor.getString(1));
                        builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.build());
                    }
                    return list;
                }
            case 5:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadFormat format = EventStore.DEFAULT_FORMAT;
                    // Type 5 reads only the first row's column 0 and returns null when the cursor
                    // has no rows.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
                }
            default:
                // The default case does not move the cursor, so the caller must already have it on
                // a row.
                return ((Cursor) obj).getLong(0);
        }
    }
}
