/*
 * Does startup work when the service is started. It takes the Analytics and Auth instances and a
 * config object from the default Firebase app, attaches the user id from mAuth to analytics and
 * Crashlytics, and starts the task from mAuth.d() when no user is set. It then registers string
 * defaults and starts a config fetch whose callback copies the values through Analytics setters.
 * Everything runs in onStartCommand on the main thread, before IntentService queues the intent to
 * its worker.
 */
package stickers.network;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import i.h.b.b.h.n.h_2;
import i.h.b.b.h.n.o_2;
import i.h.b.b.o.d_2;
import i.h.b.b.o.f_2;
import i.h.b.b.o.i_2;
import i.h.b.b.o.j0;
import i.h.b.b.o.k_2;
import i.h.d.e0.g_2;
import i.h.d.e0.l_2;
import i.h.d.e0.p_2;
import i.h.d.n.e_2;
import i.h.d.n.k0.m0;
import i.h.d.n.s_2;
import i.h.d.n.t;

import java.util.HashMap;
import java.util.Map;

import q.a.b;
import q.a.c;

import stickers.app.Analytics;
import stickers.app.logging.ErrorLogger;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AppStartupService extends IntentService {
    /**
     * Set in onStartCommand; identifyUser reads it at once, and the completion callback checks it
     * for null before use.
     */
    public FirebaseAuth mAuth;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Assigned before setupRemoteConfig is called, because that method and onRemoteConfigFetched
     * both read it.
     */
    public g_2 mRemoteConfig;

    public AppStartupService() {
        super("AppStartupService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception here, including one thrown by setupRemoteConfig outside its own try, is
        // reported and printed, and the superclass result is still returned.
        try {

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            mAuth = FirebaseAuth.getInstance();
            i.h.d.d_2 firebaseApp = i.h.d.d_2.c();
            firebaseApp.a();
            mRemoteConfig = firebaseApp.d.a(p_2.class).b("firebase");

            identifyUser();

            setupRemoteConfig();

        } catch (Exception e) {
            ErrorLogger.report(e);
            e.printStackTrace();
        }

        // IntentService's onStartCommand queues the intent for onHandleIntent on its worker thread
        // and stops the service once the queue is empty.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When mAuth.f_4 is non-null, its f_4.e string, read after a cast to m0, is used as the
     * analytics and Crashlytics user id and logged as "Current User ID". When it is null, failure
     * and completion callbacks are attached to the task from mAuth.d(), and the completion
     * callback repeats the same id steps under the label "User ID".
     */
    public final void identifyUser() {
        try {

            final s_2 currentUser = mAuth.f_4;
            if (currentUser != null) {
                // A failed cast or id lookup is only printed, so startup continues without a user
                // id.
                try {
                    // set the analytics user id
                    h_2 measurement = mFirebaseAnalytics.a;
                    measurement.c.execute(new o_2(measurement, ((m0) currentUser).f_4.e));
                    FirebaseCrashlytics.getInstance().setUserId(((m0) currentUser).f_4.e);

                    Analytics.logValue("Current User ID", ((m0) currentUser).f_4.e);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {


                // Both callbacks go to the same task; the failure one only reports and logs a
                // message.
                i_2<e_2> approve = mAuth.d();
                ((j0) approve).h(k_2.a, new i.h.b.b.o.e_2() {
                    @Override
                    public void e(Exception e) {
                        ErrorLogger.reportWithTag("authenticateUser", e);
                        Analytics.logMessage("signInAnonymously onFailure");

                    }
                });
                ((j0) approve).e(k_2.a, new d_2<e_2>() {


                    @Override
                    public void a(i_2<e_2> task) {
                        if (mAuth == null) {
                            return;
                        }


                        try {
                            if (task.u()) {

                                s_2 mUser = FirebaseAuth.getInstance().f_4;
                                if (mUser != null) {

                                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(mUser.y1());
                                    i_2<t> firebaseUserTask = firebaseAuth.i(mUser, true);


                                    ((j0) firebaseUserTask).k(k_2.a, new f_2() {
                                        @Override
                                        public void b(Object obj) {

                                            String token = ((t) obj).a;
                                        }
                                    });
                                }
                            }

                            // mAuth.f_4 is read again here whatever task.u() returned, so the id
                            // is set whenever a user exists by the time the task completes.
                            final s_2 currentUser = mAuth.f_4;
                            if (currentUser != null) {

                                // This inner try keeps a failure in the log call from skipping the
                                // analytics and Crashlytics id calls below.
                                try {
                                    Analytics.logValue("User ID", ((m0) currentUser).f_4.e);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // set the analytics user id
                                h_2 measurement = mFirebaseAnalytics.a;
                                measurement.c.execute(new o_2(measurement, ((m0) currentUser).f_4.e));
                                FirebaseCrashlytics.getInstance().setUserId(((m0) currentUser).f_4.e);

                            }

                        } catch (Exception e) {
                            ErrorLogger.report(e);
                            e.printStackTrace();
                        }
                    }
                });


            }


        } catch (Exception e) {
            ErrorLogger.report(e);
            e.printStackTrace();
        }
    }


    /**
     * The settings are built from 72000 and 10 and applied to the config. Defaults are then
     * registered, and a fetch is started whose result reaches onRemoteConfigFetched.
     */
    public final void setupRemoteConfig() {

        l_2.b settingsBuilder = new l_2.b();

        settingsBuilder.a(72000L);
        settingsBuilder.b(10L);


        l_2 settings = new l_2(settingsBuilder, null);

        g_2 config = mRemoteConfig;


        i.h.b.b.e.t.e_2.e(config.b, new i.h.d.e0.f_2(config, settings));


        final HashMap<String, Object> v = new HashMap<>();

        v.put("start_ads", true);
        v.put("click_ads", true);
        v.put("upload_custom", false);
        v.put("show_tele", false);
        v.put("upload_my_stickers", false);
        v.put("startup_type", "2");
        v.put("storage_bucket", "gs://YOUR_STORAGE_BUCKET");

        // defaults are stored as strings
        final HashMap<String, String> defaults = new HashMap<>();
        // Every value becomes a string: byte arrays go through the String constructor and other
        // values through toString, so true becomes "true" and "2" stays "2". No value in v is
        // null, which toString requires.
        for (Map.Entry<String, Object> entry : v.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                defaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            defaults.put(entry.getKey(), value.toString());
        }
        try {
            i.h.d.e0.r.f_2.b containerBuilder = i.h.d.e0.r.f_2.b();
            containerBuilder.a = new c(defaults);
            i.h.d.e0.r.f_2 container = containerBuilder.a();
            config.e.e(container).v(i.h.d.e0.a.a);
        } catch (b e) {
            // If the defaults cannot be turned into a container, the error is logged and the fetch
            // below still runs without them.
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            i.h.b.b.e.t.e_2.L(null);
        }

        // The method reference given to d() receives the finished task, and the callback given to
        // g() sends any exception to Analytics.logError.
        config.a().d(this::onRemoteConfigFetched).g(new i.h.b.b.o.e_2() {
            @Override
            public void e(Exception e) {
                Analytics.logError("FirebaseRemoteConfig onFailure", e);
            }
        });
    }

    /**
     * When task.u() is true, it reads task.q() as a boolean, sends the bucket value as a
     * "storage_bucket" analytics event, and stores every config value through Analytics setters.
     * Otherwise it only logs "Not isSuccessful".
     */
    public void onRemoteConfigFetched(i_2 task) {
        if (task.u()) {

            try {
                // The cast unboxes the result, so a null or non-boolean result throws and lands in
                // the outer catch, tagged "get config".
                final boolean fetched = (boolean) task.q();
                Analytics.logFlag("FirebaseRemoteConfig", fetched);

                final String bucket = mRemoteConfig.d("storage_bucket");
                {
                    final Bundle sp = new Bundle();
                    sp.putString(FirebaseAnalytics.Param.ITEM_ID, bucket);

                    mFirebaseAnalytics.a("storage_bucket", sp);
                }
                final String splashImg = mRemoteConfig.d("splash_img");
                final String exitImg = mRemoteConfig.d("exit_img");
                final String socialImg = mRemoteConfig.d("social_img");
                final String packRoot = mRemoteConfig.d("pack_root");


                try {
                    // This has its own try, so a bad value here does not skip the settings below;
                    // only positive values are stored, so 0 or -1 leaves any earlier stored value
                    // in place.
                    long max_stickers = mRemoteConfig.c("max_stickers");
                    if (max_stickers > 0) {
                        Analytics.setInt("max_stickers", (int) max_stickers);
                    }

                } catch (Exception e) {
                    ErrorLogger.report(e);
                    e.printStackTrace();
                }

                try {
                    Analytics.setString("storage_bucket", bucket);
                    Analytics.setString("splash_img", splashImg);
                    Analytics.setString("exit_img", exitImg);
                    Analytics.setString("social_img", socialImg);
                    Analytics.setString("pack_root", packRoot);

                    // Values equal to "0" or empty are skipped, and the call is made only when
                    // com.facebook.drawee.b.a.b.c is true.
                    if (!splashImg.equals("0") && !splashImg.isEmpty()) {
                        if (com.facebook.drawee.b.a.b.c) {
                            com.facebook.drawee.b.a.b.a().f(i.f.m0.p.a.a(splashImg), null);
                        }

                    }
                    if (!exitImg.equals("0") && !exitImg.isEmpty()) {
                        if (com.facebook.drawee.b.a.b.c) {
                            com.facebook.drawee.b.a.b.a().f(i.f.m0.p.a.a(exitImg), null);
                        }

                    }

                    // show_popular and show_ads_on_tab_click have no entry in the defaults map
                    // built in setupRemoteConfig, unlike the other five keys.
                    Analytics.setBoolean("show_popular", mRemoteConfig.b("show_popular"));
                    Analytics.setBoolean("show_tele", mRemoteConfig.b("show_tele"));
                    Analytics.setBoolean("show_ads_on_tab_click", mRemoteConfig.b("show_ads_on_tab_click"));
                    Analytics.setBoolean("start_ads", mRemoteConfig.b("start_ads"));
                    Analytics.setBoolean("click_ads", mRemoteConfig.b("click_ads"));
                    Analytics.setBoolean("upload_custom", mRemoteConfig.b("upload_custom"));
                    Analytics.setBoolean("upload_my_stickers", mRemoteConfig.b("upload_my_stickers"));

                    final String startup_type = mRemoteConfig.d("startup_type");
                    Analytics.setString("startup_type", startup_type);


                    // This extra call happens only when task.q() returned true and the same drawee
                    // flag is set.
                    if (fetched) {
                        if (com.facebook.drawee.b.a.b.c) {
                            com.facebook.drawee.b.a.b.a().a();
                        }

                    }


                } catch (Exception e) {
                    ErrorLogger.report(e);
                    e.printStackTrace();
                }


            } catch (Exception e) {
                ErrorLogger.reportWithTag("get config", e);
                Analytics.logError("Error", e);
                e.printStackTrace();
            }

        } else {
            Analytics.logValue("FirebaseRemoteConfig", "Not isSuccessful");
        }

    }

    /**
     * All startup work is done in onStartCommand; this worker-thread handler only reads the
     * action.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            intent.getAction();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // Always call the superclass
    }
}
