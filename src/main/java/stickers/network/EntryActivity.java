/*
 * Entry screen. It initializes shared services and records "instant" or "installed" under app_type
 * according to e_2.Y. It then either forwards an intent carrying an "action" extra and finishes,
 * or shows the splash layout. It warns when offline and checks Google Play services, finishing
 * when the check fails without a dialog. On success it starts AppStartupService and posts
 * DelayedShowRunnable. openMainActivity opens the sticker list, finishes this screen with a fade
 * and may show the start ad.
 */
package stickers.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import i.f.m0.e.l_2;
import i.h.b.b.e.f_2;
import i.h.b.b.e.j_2;
import i.h.b.b.e.t.e_2;

import stickers.app.AnimationEndListener;
import stickers.app.DelayedShowRunnable;
import stickers.app.AdsManager;
import stickers.app.AppInitializer;
import stickers.app.BaseActivity;
import stickers.app.Analytics;

public class EntryActivity extends BaseActivity {

    public FirebaseAnalytics analytics;
    public static void openMainActivity(final EntryActivity entryActivity) {

        final Intent intent = new Intent(entryActivity, StickerPackListPagerActivity3.class);
        // NEW_TASK with CLEAR_TOP starts the list screen; the fade transition is applied after
        // finish so it covers closing this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        entryActivity.startActivity(intent);
        entryActivity.finish();
        entryActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Falls back to true, matching the in-code default in AppStartupService, so the ad shows
        // until a stored value says otherwise.
        if (Analytics.getBoolean("start_ads", true)) {
            AdsManager.instance.showStartAd();
        }
    }


    public final Uri defaultUri = Uri.parse("content://default");


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FirebaseCrashlytics.getInstance();
        AppInitializer.instance.init(getApplicationContext());
        analytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        boolean isInstant = e_2.Y(this);
        if (isInstant) {
            analytics.a.f(null, "app_type", "instant", false);

        } else {
            analytics.a.f(null, "app_type", "installed", false);

        }

        // Any intent with an "action" extra ends here: only ACTION_VIEW opens the "link" extra,
        // and the activity finishes before any setup below runs. A missing link would make
        // Uri.parse throw.
        if (getIntent().hasExtra("action")) {
            if (getIntent().getStringExtra("action").equals(Intent.ACTION_VIEW)) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getIntent().getStringExtra("link")));
                startActivity(intent);
            }
            finish();

            return;
        }
        try {
            // The drawee setup runs only while com.facebook.drawee.b.a.b.c is false; an exception
            // is printed and the screen keeps loading.
            if (!com.facebook.drawee.b.a.b.c) {
                l_2.a configBuilder = l_2.a(getApplicationContext());
                configBuilder.b = true;
                com.facebook.drawee.b.a.b.b(this, configBuilder.a());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        setContentView(R.layout.activity_entry3);
        overridePendingTransition(0, 0);


        if (H() != null)
            H().f();

        final Context context = getApplicationContext();
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null with no network. Being offline only shows the toast,
        // and startup continues.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        if (!isConnected) {

            Toast toast = Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        // 0 means Google Play services are available
        int isGmsAvailable = i.h.b.b.e.e_2.d.c(this, f_2.a_5);
        if (isGmsAvailable != 0) {
            // When j_2.k accepts the code, a dialog with request code 9000 is shown and cancelling
            // it finishes the activity; otherwise the activity finishes immediately.
            if (j_2.k(isGmsAvailable)) {

                i.h.b.b.e.e_2.d.e(this, isGmsAvailable, 9000, new DialogInterface.OnCancelListener() {


                    @Override
                    public void onCancel(DialogInterface dialog) {


                        finish();
                    }
                }).show();

            } else {


                finish();
            }
        }

        // Only a result of 0 starts the service and the splash. A failed startService is printed
        // and the animation still runs.
        if (isGmsAvailable == 0) {


            try {

                Intent intent = new Intent(this, AppStartupService.class);
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.animation_view);

            animationView.i_4.g.f.add(new AnimationEndListener(this));
            final View imageView = findViewById(R.id.imageView6);
            // DelayedShowRunnable is posted on imageView6 with a 500 ms delay, after
            // AnimationEndListener has been added to the animation view.
            imageView.postDelayed(new DelayedShowRunnable(this, animationView), 500L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static Analytics.appContext is set again on every resume.
        Analytics.appContext = getApplicationContext();
    }

}
