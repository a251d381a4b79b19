/*
 * Bundles five unrelated jobs into one Runnable. The int given at construction picks a branch in
 * run, and the Object payload is cast to the type that branch needs, so a mismatched pair fails
 * with ClassCastException when run is called. Branch 2 rethrows a Throwable as a Firestore
 * internal error. Branch 3 sets up Firebase Messaging notification delegation on API 29 and later
 * unless a shared preference flag says it is done. Branch 1 creates two SQLite tables, branch 0
 * hands off to a_2.b0, and any other value slides a HomeActivity's bottom panel into view.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import stickers.network.activities.HomeActivity;

import app.continuations.ProgressVisibilityTask;
import app.continuations.BottomPanelTask;

import storage.DatabaseHolder;
import delegation.DelegationTask;
import databinding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class u0_2 implements Runnable {
    // Selects which action run() performs on d.
    public final int c;
    /**
     * Payload for the branch chosen by c; its runtime type must match that branch's cast:
     * Throwable, FirebaseMessaging, DatabaseHolder, a_2 or HomeActivity.
     */
    public final Object d;

    /**
     * Takes the payload before the kind; for example new u0_2(holder, 1) creates the two tables
     * when run.
     */
    public u0_2(Object payload, int kind) {
        this.c = kind;
        this.d = payload;
    }

    @Override
    public final void run() {
        int i = this.c;
        Object payload = this.d;
        switch (i) {
            case 2:
                Throwable throwable = (Throwable) payload;
                // An OutOfMemoryError is rethrown as a new OutOfMemoryError with a hint about
                // query size and the original as its cause, so it stays an Error instead of being
                // wrapped below.
                if (throwable instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (24.4.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(throwable);
                    throw outOfMemoryError;
                }
                // Every other throwable, checked or not, becomes the cause of a RuntimeException,
                // so this branch always ends by throwing.
                throw new RuntimeException("Internal error in Cloud Firestore (24.4.2).", throwable);
            case 3:
                Context context = ((FirebaseMessaging) payload).d;
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context, so the
                // preference lookup always has a Context.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Once the flag in the messaging preference file is true, none of the metadata or
                // delegation work below runs.
                if (applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                // Delegation defaults to on and is turned off only when the manifest metadata
                // holds the key with a false value.
                boolean delegationEnabled = true;
                // A NameNotFoundException leaves delegationEnabled at true.
                try {
                    Context applicationContext2 = context.getApplicationContext();
                    PackageManager packageManager = applicationContext2.getPackageManager();
                    if (packageManager != null) {
                        // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                        // applicationInfo.metaData to be filled.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                        BaseBundle bundle;
                        // A missing ApplicationInfo, missing metadata or absent key all give true;
                        // only a present key is read with getBoolean.
                        delegationEnabled = (applicationInfo == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_messaging_notification_delegation_enabled")) ? true : applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // Below API 29 the branch returns before any DelegationTask is created.
                if (!(Build.VERSION.SDK_INT >= 29)) {
                    Tasks.forResult(null);
                    return;
                }
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The task runs directly on the calling thread with the resolved flag and the
                // completion source.
                new DelegationTask(context, delegationEnabled, taskCompletionSource).run();
                taskCompletionSource.getTask();
                return;
            case 1:
                DatabaseHolder holder = (DatabaseHolder) payload;
                SQLiteDatabase database = holder.db;
                // Plain CREATE TABLE throws if the table already exists, so this branch fits only
                // a database without these tables; create time is split into seconds and nanos.
                database.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)");
                // named_queries is keyed by name, splits its read time the same way and keeps the
                // query in a BLOB column.
                database.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)");
                return;
            case 0:
                // Hands the payload, cast to a_2, to the static a_2.b0.
                a_2.b0((a_2) payload);
                return;
            default:
                HomeActivity activity = (HomeActivity) payload;
                // A null activity or an unset binding throws a Kotlin null-check exception at once
                // instead of a later bare NullPointerException.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomPanel = binding.bottomPanel;
                Intrinsics.checkNotNullExpressionValue(bottomPanel, "binding.bottomPanel");
                // 0 is View.VISIBLE, so the bottom panel is shown before the sliding panel starts
                // moving.
                bottomPanel.setVisibility(0);
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Animates the sliding panel back to translationY 0; ProgressVisibilityTask runs
                // when the animation starts and BottomPanelTask when it ends, both given the
                // activity and 1.
                binding2.slidingPanel.animate().translationY(0.0f).withStartAction(new ProgressVisibilityTask(activity, 1)).withEndAction(new BottomPanelTask(activity, 1)).start();
                return;
        }
    }
}
