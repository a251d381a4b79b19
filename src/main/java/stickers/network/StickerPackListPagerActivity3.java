/*
 * Runs the home screen, which shows a grid of sticker categories led by an emoji row, and hosts
 * the menu for sign-in, sign-out, pack restore, themes, search, sharing, rating and help. onCreate
 * wires the grid and adapter around the shared items list and calls loadTabs. When the tabs load,
 * loadTabs puts allCategory first, then starts loadEmojis to fill that row and plays animateIntro.
 * After a successful sign-in, onActivityResult starts FetchPacksTask, whose onPostExecute passes
 * the found pack ids to syncUserPacks to combine them with the user's stored "Packs" list; the
 * restore item reads that list back through restoreUserPacks. The "support" flag, kept through
 * Analytics, links the back button to the rate dialog.
 */
package stickers.network;

import android.accounts.Account;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f.b.k.i_2;
import f.b0.t;

import i.f.a0;
import i.g.a.a.q_2;
import i.g.a.a.r_2;
import i.h.b.b.o.e_2;
import i.h.d.m.h.c;
import i.h.d.n.k0.i0;
import i.h.d.n.k0.m0;
import i.h.d.n.s_2;
import i.h.d.v.b0;
import i.h.d.v.h_2;
import i.h.d.v.m_2;
import i.h.d.v.x;
import i.h.d.v.y;
import i.h.d.v.z;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stickers.core.AdConsent;
import stickers.core.Analytics;
import stickers.core.AppConfig;
import stickers.core.AppInitializer;
import stickers.core.BaseActivity;
import stickers.core.EmojiSearchListener;
import stickers.core.EmojiSearchSheet;
import stickers.core.ExitButtonAnimatorListener;
import stickers.core.ExitCancelListener;
import stickers.core.ExitConfirmListener;
import stickers.core.FeedbackCancelListener;
import stickers.core.FeedbackSubmitListener;
import stickers.core.HelpDialogListener;
import stickers.core.HomeAdapter;
import stickers.core.HomeItem;
import stickers.core.HomeItemClickListener;
import stickers.core.HomeSpanSizeLookup;
import stickers.core.PermissionCancelListener;
import stickers.core.PermissionNotNowListener;
import stickers.core.PermissionOkListener;
import stickers.core.RestoredPacksListener;
import stickers.core.ShowMyPacksReceiver;
import stickers.core.SignOutCompleteListener;
import stickers.core.StickerIntroClickListener;
import stickers.core.StickerPackStore;
import stickers.core.Theme0ClickListener;
import stickers.core.Theme1ClickListener;
import stickers.core.Theme2ClickListener;
import stickers.core.Theme3ClickListener;
import stickers.core.Theme4ClickListener;
import stickers.core.Theme5ClickListener;
import stickers.core.Theme6ClickListener;
import stickers.core.Theme7ClickListener;
import stickers.core.Theme8ClickListener;
import stickers.core.Theme9ClickListener;
import stickers.core.editor.ui.ScreenUtils;
import stickers.core.errors.ErrorLogger;

import stickers.network.activities.FoldersListActivity;
import stickers.network.maker.ChooseActivity;
import stickers.network.models.CatModel;
import stickers.network.models.CatsModel;
import stickers.network.models.EmojiModel;
import stickers.network.models.TabModel;

public class StickerPackListPagerActivity3 extends BaseActivity
{
    /**
     * Set only by FetchPacksTask.onPostExecute after a fetch that returns no error message, and
     * null until then.
     */
    public ArrayList<StickerPack> packs;

    public StickerPackListPagerActivity3()
    {
        new CatsModel();
        new CatModel();
        new ArrayList<>();
        // The no-argument Handler binds to the Looper of the thread that constructs the activity,
        // so errorFlushRunnable runs on that thread each time it is posted.
        errorFlushHandler = new Handler();
        // re-schedules itself every 3 seconds once posted
        errorFlushRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                ErrorLogger.flush(StickerPackListPagerActivity3.this);
                StickerPackListPagerActivity3 activity = StickerPackListPagerActivity3.this;
                // Removing any pending copy before posting again keeps at most one flush queued,
                // even if run() is also called directly while a delayed copy waits.
                activity.errorFlushHandler.removeCallbacks(activity.errorFlushRunnable);
                activity.errorFlushHandler.postDelayed(activity.errorFlushRunnable, 3000);
            }
        };
    }

    /**
     * Runs on PreloadPacksTask's background thread. Each id returned by c.p0 is registered in its
     * own try, so a failing id is printed and the rest still register. The outer catch covers c.p0
     * itself throwing, in which case nothing is registered.
     */
    public static void cachePacks(StickerPackListPagerActivity3 activity)
    {
        try
        {
            List<String> installedStickerIds = c.p0(activity);
            for(String id: installedStickerIds)
                try
                {
                    AppInitializer.instance.registerPack(id);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static forwarders that take the activity as an argument and call the matching instance
     * method on it.
     */
    public static void refreshAuthMenu(StickerPackListPagerActivity3 activity)
    {
        activity.updateAuthMenuItems();
    }

    public static void openChoose(StickerPackListPagerActivity3 activity, Uri uri)
    {
        activity.openChooseActivity(uri);
    }

    public static void openFolders(StickerPackListPagerActivity3 activity)
    {
        activity.openFoldersActivity();
    }

    /**
     * Result pair: the first element carries an error message and the second the pack list;
     * onPostExecute treats a null first element as success. The activity is held through a
     * WeakReference, so it can be collected while the task runs, and doInBackground then returns
     * an error pair instead of fetching.
     */
    public static class FetchPacksTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>>
    {
        public final WeakReference<StickerPackListPagerActivity3> activityRef;

        public FetchPacksTask(StickerPackListPagerActivity3 activity)
        {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids)
        {
            ArrayList<StickerPack> stickerPackList = new ArrayList<>();
            try
            {
                StickerPackListPagerActivity3 ref = activityRef.get();
                if (ref == null)
                    return new Pair<String, ArrayList<StickerPack>>("could not fetch sticker packs", null);

                List<StickerPack> list;
                try
                {
                    // An IOException or IllegalStateException from c.o1 is only printed and leaves
                    // the list empty, which leads to the "could not find any packs" pair below;
                    // any other exception reaches the outer catch.
                    list = c.o1(ref, AdConsent.NONPERSONAL);

                    if (!list.isEmpty())
                        stickerPackList.addAll(list);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }

                if (stickerPackList.size() == 0)
                    return new Pair<String, ArrayList<StickerPack>>("could not find any packs", null);

                // Every pack goes through Analytics.validatePack. An IllegalStateException is only
                // printed and the pack stays in the returned list, so a failed check does not drop
                // it.
                for (StickerPack stickerPack : stickerPackList)
                    try
                    {
                        Analytics.validatePack(ref, stickerPack);
                    }
                    catch (IllegalStateException e)
                    {
                        e.printStackTrace();
                    }
            }
            catch (Exception e)
            {
                // Any other exception, including those from c.o1 or validatePack that are not
                // caught above, becomes a pair carrying the exception's message and a null list.
                Log.e("EntryActivity", "error fetching sticker packs", e);
                return new Pair<>(e.getMessage(), null);
            }

            return new Pair<String, ArrayList<StickerPack>>(null, stickerPackList);
        }

        @Override
        public void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair)
        {
            // AsyncTask runs this on the main thread. If the activity was collected or an error
            // message came back, packs is left unchanged and no sync happens.
            StickerPackListPagerActivity3 activity = activityRef.get();
            if (activity != null && stringListPair.first == null)
            {
                activity.packs = stringListPair.second;
                // Pack ids are collected only when a user is signed in; without one the list stays
                // empty.
                List<String> packsForuser = new ArrayList<>();
                m_2 db = m_2.b();
                s_2 user = FirebaseAuth.getInstance().f_4;
                if (user != null)
                {
                    for(StickerPack pack: activity.packs)
                        packsForuser.add(pack.identifier);
                }

                // Reads the USER_DATA entry keyed by the user's f_4.j value. The completion
                // listener passes this same list into syncUserPacks whether or not the read
                // succeeded.
                i.h.b.b.o.i_2<h_2> documentSnapshot = db.a("USER_DATA").o(((m0) user).f_4.j).b();
                documentSnapshot.e
                (
                    i.h.b.b.o.k_2.a,
                    result -> StickerPackListPagerActivity3.syncUserPacks(packsForuser, db, user, result)
                );
            }
        }
    }

    /**
     * Adds each stored id that is not already present to packsForuser, in place, then writes the
     * whole list back under "Packs" with b0.d. For example, local [a, b] and stored [b, c] give
     * [a, b, c]: local ids first, then new stored ones in stored order. If the task failed or
     * snapshot.b() is false, only the local ids are written.
     */
    public static void syncUserPacks(List packsForuser, m_2 db, s_2 user, i.h.b.b.o.i_2 task)
    {
        if (task.u())
        {
            h_2 snapshot = (h_2) task.q();
            if (snapshot.b())
            {
                Map m = snapshot.f();
                if (m.containsKey("Packs"))
                {
                    for (Object obj : (List) m.get("Packs"))
                    {
                        String id = (String) obj;
                        if (!packsForuser.contains(id))
                            packsForuser.add(id);
                    }
                }
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("Packs", packsForuser);
        db.a("USER_DATA").o(((m0) user).f_4.j).d(data, b0.d);
    }

    /**
     * Static, so every instance shares it; updateColumnCount overwrites it from R.integer.rrr on
     * each call.
     */
    public static int maxSpanCount = 4;
    public RecyclerView packList;
    public GridLayoutManager layoutManager;
    /**
     * Given to the adapter as its backing list in onCreate, and also handed to HomeSpanSizeLookup
     * and HomeItemClickListener. loadTabs appends the tab models here, with allCategory at index
     * 0.
     */
    public List<HomeItem> items = new ArrayList<>();
    public HomeAdapter adapter;
    /**
     * The first row of the home grid: loadTabs inserts it at position 0, and loadEmojis clears it
     * and refills it with EmojiModel entries.
     */
    public CatsModel allCategory = new CatsModel();
    /**
     * Holds whichever dialog the rate, feedback, theme or help flow built most recently; the rate
     * dialog's listeners read this field when clicked.
     */
    public i_2 dialog;
    public FloatingActionButton addFab;
    public FloatingActionButton addFab2;
    /**
     * These three are assigned in onCreateOptionsMenu and stay null until the menu has been
     * created.
     */
    public MenuItem restoreItem;
    public MenuItem signInItem;
    public MenuItem signOutItem;
    public View overflowButton;
    public Toolbar toolbar;
    /**
     * Obtained and registered together with packsReceiver in onResume; onDestroy uses it only when
     * it is non-null.
     */
    public f.s.a.a broadcastManager;
    public BroadcastReceiver packsReceiver;
    public View loadingView;
    /**
     * loadTabs only appends to these lists, one id and title per accepted tab, in the order the
     * documents arrive.
     */
    public List<String> tabIds = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public Handler errorFlushHandler;
    public Runnable errorFlushRunnable;

    /**
     * Shows the loading view, hides tray_btn and resets allCategory before reading the "Tabs"
     * entries ordered by "order". Retries rely on the "getNetPacksTries" count, which onCreate
     * resets to 0. Each failure while the count is below 3 raises it and calls loadTabs again.
     * With counts 0, 1 and 2 that gives three automatic retries; the fourth failure sees 3 and
     * shows tray_btn instead.
     */
    public final void loadTabs()
    {
        loadingView.setVisibility(View.VISIBLE);
        findViewById(R.id.tray_btn).setVisibility(View.GONE);

        allCategory.items.clear();
        allCategory.spans = 1;

        List<HomeItem> cats = new ArrayList<>();
        // The same R.string.tab value is used below as the key that picks each tab title's
        // translation.
        FirebaseCrashlytics.getInstance().setCustomKey("lang", getString(R.string.tab));

        ErrorLogger.log("get tabs");
        i.h.b.b.o.i_2<z> task = m_2.b().a("Tabs")
                .d("order")
                .a();

        task.h(i.h.b.b.o.k_2.a, e ->
        {
            Analytics.log("getNetPacks onFailure");
            int tries = Analytics.getInt("getNetPacksTries", 0);
            if (tries < 3)
            {
                tries++;
                Analytics.putInt("getNetPacksTries", tries);
                loadTabs();
                return;
            }

            loadingView.setVisibility(View.GONE);
            findViewById(R.id.tray_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.tray_btn).bringToFront();
        });

        // This runs on failure as well as success. An unsuccessful task is only logged here, while
        // the failure listener above handles the retries and the retry button.
        task.e(i.h.b.b.o.k_2.a, i ->
        {
            Analytics.logBoolean("getNetPacks addOnComplete isSuccessful", i.u());

            if (!i.u())
            {
                Analytics.logValue("getNetPacks", "Is not Success");

                Log.w("AddStickerPackActivity", "Error getting documents.", i.p());
                return;
            }
            // An empty or missing result hides the spinner and shows tray_btn so the user can
            // retry; nothing is added to items in this case.
            if (i.q() == null || i.q().size() <= 0)
            {
                loadingView.setVisibility(View.GONE);
                findViewById(R.id.tray_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.tray_btn).bringToFront();

                return;
            }
            // Only documents that contain "icons" become tabs; all others are skipped without a
            // log. A failed cast, such as a "packs" value that is not a Long, is caught per
            // document, so one bad document does not stop the loop.
            for (y doc : i.q())
            {
                try
                {
                    Object title = ((Map) doc.f().get("title"));
                    TabModel cat = new TabModel();
                    if (doc.f().containsKey("packs"))
                        cat.packs_count = (Long) doc.f().get("packs");
                    if (doc.f().containsKey("icons"))
                        {
                            cat.icons = new ArrayList<>();
                            for (Object o : (List) doc.f().get("icons"))
                                cat.icons.add((String) o);

                            // Looks up the title map with the R.string.tab value and falls back to
                            // the "en" entry when that is missing or empty. If both are missing,
                            // name stays null and the tab is added with a null title.
                            String name = (String) ((Map) title).get(getString(R.string.tab));
                            if (name == null || name.isEmpty())

                                name = (String) ((Map) title).get("en");
                            ConstraintLayout view = (ConstraintLayout) getLayoutInflater().inflate(R.layout.tab_item, null);
                            TextView tv = view.findViewById(R.id.tab_text);
                            tv.setText(name);

                            cat.id = doc.h();
                            cat.title = name;
                            if (doc.f().containsKey("icon"))
                            {
                                String icon = (String) doc.f().get("icon");
                                if (icon != null)
                                    cat.icon = icon;
                            }
                            cats.add(cat);
                            tabIds.add(doc.h());
                            tabTitles.add(name);
                        }
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    ErrorLogger.logException("getNetPacks", e);
                }
            }
            // Inserting allCategory at index 0 puts it first in items, which is the position
            // loadEmojis refers to when it calls adapter.f(0).
            cats.add(0, allCategory);

            items.addAll(cats);
            loadingView.setVisibility(View.GONE);
            findViewById(R.id.tray_btn).setVisibility(View.GONE);
            adapter.h(0, cats.size());

            // Emojis are requested and the intro animation plays only after the tab list has
            // loaded with at least one document.
            loadEmojis();
            animateIntro();
        });
    }

    /**
     * The restore item passes its completion task here, so this runs after a failed read too, but
     * it only acts on success. Ids that StickerPackStore.findPack can already find are skipped.
     * The remaining ids are queried in batches of up to ten; for example, 23 ids give three
     * queries over positions 0–9, 10–19 and 20–22, and Math.min keeps the last sublist in range.
     * Each batch's result goes to its own RestoredPacksListener.
     */
    public void restoreUserPacks(m_2 db, i.h.b.b.o.i_2 documentSnapshot)
    {
        if (documentSnapshot.u())
        {
            Map m = ((h_2) documentSnapshot.q()).f();

            List<String> toLoad = new ArrayList<>();
            if (m != null && m.containsKey("Packs"))
            {
                for (Object obj : (List) m.get("Packs"))
                {
                    String id = (String) obj;
                    if (StickerPackStore.findPack(this, id) == null)
                        toLoad.add(id);
                }
            }

            for (int start = 0; start < toLoad.size(); start += 10)
            {
                i.h.b.b.o.i_2<z> task = db.a("Packs")
                        .m("identifier", toLoad.subList(start, Math.min(start + 10, toLoad.size()))).a();
                task.e(i.h.b.b.o.k_2.a, new RestoredPacksListener(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Analytics.logInt("onActivityResult", resultCode);
        Analytics.logInt("onActivityResult req", requestCode);
        if (requestCode == 4345 && resultCode == RESULT_OK)
        {
            finish();
        }
        else if (requestCode == 1230)
        {
            // The response is parsed before resultCode is checked; it is only read on the non-OK
            // path, after the null check.
            i.g.a.a.i_2 response = i.g.a.a.i_2.b(data);
            if (resultCode == RESULT_OK)
            {
                s_2 user = FirebaseAuth.getInstance().f_4;
                if (user != null)
                {
                    new FetchPacksTask(this).execute();
                    m0 firebaseUser = (m0) user;
                    i0 userInfo = firebaseUser.f_4;
                    Analytics.logValue(userInfo.e, userInfo.j);
                    updateAuthMenuItems();
                    Analytics.logValue("Hi", firebaseUser.f_4.g);
                }
            }
            else if (response != null)
            {
                Analytics.log(response.j.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // When layoutManager.k1() is above 5, packList.m0(0) is called and the back press goes
            // no further. Any exception from this check is printed, and the press carries on to
            // the dialogs below.
            if (layoutManager != null && packList != null && layoutManager.k1() > 5)
            {
                packList.m0(0);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // "support" becomes true when the rate button is pressed and false when "later" is
        // pressed. Until it is true, back opens the rate dialog with finishAfterAction set, so
        // either choice there closes the activity.
        if (!Analytics.getBoolean("support", false))
        {
            showRateDialog(true);
            return;
        }

        i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
        String message = getString(R.string.exit_q);
        builder.a_5.h = message;
        String title = getString(R.string.exit_title);
        builder.a_5.f = title;
        builder.a_5.c = R.drawable.emoticon_cry_outline;

        builder.o(getString(android.R.string.yes), new ExitConfirmListener(this));

        builder.m(getString(android.R.string.no), new ExitCancelListener(this));

        i_2 alert = builder.a();
        alert.show();

        // The negative button is fetched after show() and animated with up_rotate;
        // ExitButtonAnimatorListener receives both the activity and that button.
        Button passBtn = alert.d(DialogInterface.BUTTON_NEGATIVE);

        Animator animator = AnimatorInflater.loadAnimator(this, R.animator.up_rotate);
        animator.setTarget(passBtn);

        animator.addListener(new ExitButtonAnimatorListener(this, passBtn));
        animator.start();
    }

    /**
     * finishAfterAction is true when called from onBackPressed and false from the rate menu item;
     * it decides whether the activity finishes once the user acts. Any exception while building
     * the dialog is printed and no dialog appears.
     */
    public final void showRateDialog(boolean finishAfterAction)
    {
        try
        {
            i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
            builder.q(R.layout.dialog_playstore_rate_us);

            dialog = builder.a();
            dialog.show();

            Button feedbackBtn = (Button) dialog.findViewById(R.id.rate_btn);
            final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar2);
            final TextView resultText = (TextView) dialog.findViewById(R.id.rate_text);

            dialog.findViewById(R.id.rate_btn).setOnClickListener(v ->
            {
                // Pressing rate stores "support" as true and "show_support_us" as 300, while
                // "later" stores false and 3.
                Analytics.putBoolean("support", true);
                Analytics.saveInt("show_support_us", 3 * 100);
                // Only a rating above 4 opens the store listing, so a 5, or 4.5 on a half-step
                // bar, qualifies. Anything lower goes to the feedback dialog with the rating
                // truncated to an int; for example, 3.5 is sent as 3.
                if (ratingBar.getRating() > 4)
                {
                    try
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=stickers.network"));
                        startActivity(i);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        // If no app handles market: links, the ActivityNotFoundException is
                        // printed, and the dialog is still dismissed and the finish flag still
                        // applied.
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    if (finishAfterAction)
                        finish();
                }
                else
                {
                    dialog.dismiss();
                    sendFeedback(finishAfterAction, (int) ratingBar.getRating());
                }
            });

            dialog.findViewById(R.id.later_btn).setOnClickListener(v ->
            {
                Analytics.putBoolean("support", false);
                Analytics.saveInt("show_support_us", 3);

                dialog.dismiss();
                if (finishAfterAction)
                    finish();
            });

            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) ->
            {
                Analytics.logFloat("Rating", rating);
                dialog.findViewById(R.id.enjoy_title).setVisibility(View.INVISIBLE);
                dialog.findViewById(R.id.enjoy_text).setVisibility(View.INVISIBLE);
                dialog.findViewById(R.id.hi_title).setVisibility(View.INVISIBLE);

                resultText.setVisibility(View.VISIBLE);
                // The cast truncates, so 4.5 shows the case 4 style. A rating below 1 matches no
                // case, and resultText is made visible with whatever text it already had.
                switch ((int) rating)
                {
                    case 1:
                        styleRatingResult(ratingBar, feedbackBtn, resultText, R.color.brown, R.string.hate_it);
                        break;
                    case 2:
                        styleRatingResult(ratingBar, feedbackBtn, resultText, R.color.ggg5, R.string.dislike_it);
                        break;
                    case 3:
                        styleRatingResult(ratingBar, feedbackBtn, resultText, R.color.coral, R.string.its_ok);
                        break;
                    case 4:
                        styleRatingResult(ratingBar, feedbackBtn, resultText, R.color.light_sea_green, R.string.like_it);
                        break;
                    case 5:
                        styleRatingResult(ratingBar, feedbackBtn, resultText, R.color.dark_green, R.string.love_it);
                        break;
                }

                // This runs after styleRatingResult, so styleRatingResult sees the button as it
                // was before this change: whether it animates depends on earlier rating changes.
                dialog.findViewById(R.id.rate_btn).setEnabled(true);
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The positive button is created with a null listener. After show(), FeedbackSubmitListener is
     * attached through dialog.d(BUTTON_POSITIVE) with the input field, the star count and the
     * finish flag. The cancel button gets FeedbackCancelListener with the same flag. Exceptions
     * here are swallowed and no dialog is shown.
     */
    private void sendFeedback(boolean finishAfterAction, int stars)
    {
        try
        {
            i.h.b.c.y.b b = new i.h.b.c.y.b(this, 0);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ConstraintLayout dialoglayout = (ConstraintLayout) inflater.inflate(R.layout.feedback_dialog, null);
            final TextInputEditText tv = dialoglayout.findViewById(R.id.input);

            b.a_5.u = dialoglayout;
            b.a_5.t = 0;
            b.a_5.v = false;

            b.o(getString(R.string.submit_btn), null);
            b.m(getString(R.string.cancel), new FeedbackCancelListener(this, finishAfterAction));

            dialog = b.a();
            dialog.show();
            dialog.d(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FeedbackSubmitListener(this, tv, stars, finishAfterAction));

            tv.requestFocus();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The bar tint changes at once. If the feedback button is disabled, the color and text are
     * also set at once. Otherwise resultText shrinks and fades, its text and color switch at the
     * midpoint, and the animation reverses so the text grows back.
     */
    public final void styleRatingResult(RatingBar ratingBar, Button feedbackBtn, final TextView resultText, final int colorId, final int textId)
    {
        ratingBar.setProgressTintList(ColorStateList.valueOf(f.i.f.a.c(this, colorId)));

        if (!feedbackBtn.isEnabled())
        {
            resultText.setTextColor(f.i.f.a.c(this, colorId));
            resultText.setText(textId);
            return;
        }

        resultText.animate().alpha(0).
                scaleY(.1f).scaleX(.1f).setUpdateListener
                (
                    animation ->
                    {
                        float value = (Float) animation.getAnimatedValue();
                        Analytics.logFloat("getAnimatedValue", value);
                        // The animated value is the animation's fraction. On reaching 0.5 in the
                        // first pass, the animator is set to reverse once and the text is swapped.
                        // During the reverse pass the repeat count is 1, so the swap does not run
                        // again.
                        if (value >= .5f &&
                                animation.getRepeatCount() == 0)
                        {
                            animation.setRepeatMode(ValueAnimator.REVERSE);
                            animation.setRepeatCount(1);
                            resultText.setTextColor(f.i.f.a.c(this, colorId));
                            resultText.setText(textId);
                        }
                        else
                        {
                            float v = ((Float) animation.getAnimatedValue()).floatValue();
                        }
                    }
                ).start();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The retry count is reset before loadTabs runs further down, so each creation of the
        // activity allows three automatic tab retries.
        super.onCreate(bundle);
        Analytics.putInt("getNetPacksTries", 0);

        c.x1(this);
        AppInitializer.instance.init(getApplicationContext());

        try
        {
            ErrorLogger.flush(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // A launch with the "SHOW_MY_PACKS" action and a "sticker_pack_id" extra is forwarded to
        // MyStickerPacksListActivity with the same action and id; without the extra nothing is
        // forwarded and the home screen loads as usual.
        if (getIntent().getAction() != null &&
                getIntent().getAction().equals("SHOW_MY_PACKS"))
        {
            try
            {
                String id = getIntent().getStringExtra("sticker_pack_id");
                if (id != null)
                {
                    Analytics.logValue("Show", id);

                    Intent intent = new Intent(this, MyStickerPacksListActivity.class);
                    intent.putExtra("sticker_pack_id", id);
                    intent.setAction("SHOW_MY_PACKS");
                    startActivity(intent);
                    // The activity keeps its launching intent, so clearing the action stops later
                    // reads of getIntent() from forwarding the same id again.
                    getIntent().setAction(null);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Pack registration starts in the background before the layout is set, and runs alongside
        // tab loading.
        new PreloadPacksTask().execute();
        setContentView(R.layout.activity_sticker_pack_list_pager33);

        packList = findViewById(R.id.sticker_pack_list);
        items.clear();
        overflowButton = findViewById(R.id.imageView7);
        allCategory.name = "";
        allCategory.spans = 1;

        adapter = new HomeAdapter();
        adapter.items = items;
        packList.setAdapter(adapter);

        // R.integer.home_cats sets the grid's span count; HomeSpanSizeLookup receives the same
        // count, so the span it returns for each item is measured against it.
        final int spanCount = getResources().getInteger(R.integer.home_cats);

        layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.C1(1);
        packList.setLayoutManager(layoutManager);
        layoutManager.N = (new HomeSpanSizeLookup(this, items, spanCount));

        // The listener fires on every global layout pass, not just the first, so the column count
        // and spacing are worked out again whenever layout changes.
        packList.getViewTreeObserver().addOnGlobalLayoutListener(this::updateColumnCount);

        adapter.itemClickListener = (new HomeItemClickListener(this, items));

        toolbar = findViewById(R.id.tool_bar);
        addFab = findViewById(R.id.fab);

        // Both floating buttons open the same add-sticker flow as the new-sticker menu item.
        addFab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showAddAStickers(null);
            }
        });

        addFab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));

        addFab2 = findViewById(R.id.fab2);
        addFab2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showAddAStickers(null);
            }
        });

        overflowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                toolbar.showOverflowMenu();
            }
        });

        loadingView = findViewById(R.id.loading_item);
        i.h.d.d_2.g(this);

        // loadTabs needs loadingView, adapter and items in place, so it is called only after they
        // are assigned above.
        loadTabs();
        L(toolbar);
        H();

        if (AppConfig.adsRemoved)
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        else
            findViewById(R.id.ads_container).setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.dtoolbar, menu);
        restoreItem = menu.findItem(R.id.action_restore);
        signInItem = menu.findItem(R.id.action_signin);
        signOutItem = menu.findItem(R.id.action_signout);
        menu.findItem(R.id.action_my_stickers);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (broadcastManager != null)
                broadcastManager.d(packsReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A null user, or one whose t1() is true, hides the restore and sign-out items; sign-in is
     * always shown as the opposite of sign-out. If this is called before onCreateOptionsMenu, the
     * items are null, and the NullPointerException is caught and printed.
     */
    public final void updateAuthMenuItems()
    {
        try
        {
            s_2 user = FirebaseAuth.getInstance().f_4;
            if (user == null || user.t1())
            {
                restoreItem.setVisible(false);
                signOutItem.setVisible(false);
            }
            else
            {
                restoreItem.setVisible(true);
                signOutItem.setVisible(true);
            }
            signInItem.setVisible(!signOutItem.isVisible());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The URI travels as the intent's data; showAddAStickers and the permission result pass in the
     * data of the activity's launching intent.
     */
    public final void openChooseActivity(Uri uri)
    {
        Intent intent = new Intent(StickerPackListPagerActivity3.this, ChooseActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    public final void openFoldersActivity()
    {
        startActivity(new Intent(this, FoldersListActivity.class));
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        Analytics.log("onNewIntent");
        super.onNewIntent(intent);
        Analytics.log("onNewIntent");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 10 is the one showAddAStickers passes when it asks for storagePermissions.
        // When permission is granted, this follows the same path as showAddAStickers' granted
        // branch. When it is denied, a dialog offers OK and "not now", with
        // PermissionCancelListener stored on the builder.
        if (requestCode == 10)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (getIntent().getData() != null)
                    openChooseActivity(getIntent().getData());
                else
                    openFoldersActivity();
            }

            else
            {
                i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
                String message = getString(R.string.alert_permission_storage_denied2, getString(R.string.app_name), getString(R.string.app_name));
                builder.a_5.h = message;
                String title = getString(R.string.alert_permission_storage_denied1);
                builder.a_5.f = title;

                builder.o(getString(R.string.ok), new PermissionOkListener(this));
                builder.a_5.o = new PermissionCancelListener(this);
                builder.m(getString(R.string.not_now), new PermissionNotNowListener(this));
                builder.a().show();
            }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.context = getApplicationContext();
        // Registered once, as MyStickersPackDetailsActivity does: it keeps listening while paused, and onDestroy unregisters it.
        if (packsReceiver != null) return;

        packsReceiver = new ShowMyPacksReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW_MY_PACKS");
        broadcastManager = f.s.a.a.a(this);
        broadcastManager.b(packsReceiver, filter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The gift item consumes the click and does nothing else.
        if (item.getItemId() == R.id.action_gift)
        {
            return true;
        }
        // Each theme swatch in dialog_theme gets its own numbered listener; the order in which
        // they are wired has no effect.
        if (item.getItemId() == R.id.action_theme)
        {
            {
                i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
                builder.q(R.layout.dialog_theme);

                dialog = builder.a();
                dialog.show();

                dialog.findViewById(R.id.theme_0).setOnClickListener(new Theme0ClickListener(this));
                dialog.findViewById(R.id.theme_1).setOnClickListener(new Theme1ClickListener(this));
                dialog.findViewById(R.id.theme_2).setOnClickListener(new Theme2ClickListener(this));
                dialog.findViewById(R.id.theme_7).setOnClickListener(new Theme7ClickListener(this));
                dialog.findViewById(R.id.theme_3).setOnClickListener(new Theme3ClickListener(this));
                dialog.findViewById(R.id.theme_4).setOnClickListener(new Theme4ClickListener(this));
                dialog.findViewById(R.id.theme_5).setOnClickListener(new Theme5ClickListener(this));
                dialog.findViewById(R.id.theme_6).setOnClickListener(new Theme6ClickListener(this));
                dialog.findViewById(R.id.theme_8).setOnClickListener(new Theme8ClickListener(this));
                dialog.findViewById(R.id.theme_9).setOnClickListener(new Theme9ClickListener(this));
            }
            return true;
        }

        // Logs a "SHOW_EMOJI_SEARCH" event and flushes stored errors before opening the emoji
        // search bottom sheet. The sheet's listener holds a reference to the sheet itself.
        if (item.getItemId() == R.id.action_search)
        {
            {
                FirebaseAnalytics mFirebaseAnalytics;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                mFirebaseAnalytics.a("SHOW_EMOJI_SEARCH", null);

                try
                {
                    ErrorLogger.flush(this);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                EmojiSearchSheet modalBottomSheet = new EmojiSearchSheet();
                modalBottomSheet.listener = new EmojiSearchListener(this, modalBottomSheet);
                modalBottomSheet.P0(C(), Analytics.fragmentTag());
            }

            return true;
        }

        // Runs only for a user whose t1() is false and who has a non-null f_4.j, the same key that
        // syncUserPacks writes under. The read result goes to restoreUserPacks, which downloads
        // the listed packs that are missing locally.
        if (item.getItemId() == R.id.action_restore)
        {
            m_2 db = m_2.b();
            s_2 user = FirebaseAuth.getInstance().f_4;
            if (user != null && !user.t1())
            {
                m0 firebaseUser = (m0) user;
                if (firebaseUser.f_4.j != null)
                {
                    i.h.b.b.o.i_2<h_2> d = db.a("USER_DATA")
                            .o(firebaseUser.f_4.j).b();

                    d.e(i.h.b.b.o.k_2.a, result ->
                    {
                        restoreUserPacks(db, result);
                    });
                }
            }
            return true;
        }

        // Sign-in options are built only when the Google builder's bundle has no
        // "extra_google_sign_in_options" yet. The first pass copies the default
        // GoogleSignInOptions.t_2 and adds no scopes, because the scope list is empty. The second
        // pass requests an ID token, adds scope p and sets the server client id to the
        // default_web_client_id resource.
        if (item.getItemId() == R.id.action_signin)
        {
            // Google is the only authentication provider
            i.g.a.a.e_2.a[] providerConfigs = new i.g.a.a.e_2.a[1];
            i.g.a.a.e_2.a.b googleBuilder = new i.g.a.a.e_2.a.c();
            if (!googleBuilder.a_5.containsKey("extra_google_sign_in_options"))
            {
                List<String> scopes = Collections.emptyList();
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.t_2;
                new HashSet<>();
                new HashMap<>();
                t.A(defaultOptions);
                HashSet<Scope> scopeSet = new HashSet<>(defaultOptions.f_4);
                boolean serverAuthCodeRequested = defaultOptions.i;
                boolean forceCodeForRefreshToken = defaultOptions.j;
                boolean idTokenRequested = defaultOptions.h;
                String serverClientId = defaultOptions.k;
                Account account = defaultOptions.g;
                String hostedDomain = defaultOptions.l;
                Map<Integer, i.h.b.b.b.a.e.d.a> extensions = GoogleSignInOptions.t1(defaultOptions.m);
                String logSessionId = defaultOptions.n;
                for (String scopeName : scopes)
                {
                    Scope scope = new Scope(scopeName);
                    Scope[] extraScopes = new Scope[0];
                    scopeSet.add(scope);
                    scopeSet.addAll(Arrays.asList(extraScopes));
                }
                if (scopeSet.contains(GoogleSignInOptions.s) && scopeSet.contains(GoogleSignInOptions.r))
                    scopeSet.remove(GoogleSignInOptions.r);
                if (idTokenRequested && (account == null || !scopeSet.isEmpty()))
                    scopeSet.add(GoogleSignInOptions.q);
                ArrayList<Scope> scopeList = new ArrayList<>(scopeSet);
                GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                        serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

                Bundle params = googleBuilder.a_5;
                String[] reservedKeys = {"extra_google_sign_in_options"};
                for (int index = 0; index < reservedKeys.length; index++)
                    if (params.containsKey(reservedKeys[index]))
                        throw new IllegalStateException("Cannot overwrite previously set sign-in options.");

                new HashSet<>();
                new HashMap<>();
                t.A(options);
                HashSet<Scope> googleScopes = new HashSet<>(options.f_4);
                boolean googleServerAuthCodeRequested = options.i;
                boolean googleForceCodeForRefreshToken = options.j;
                String googleServerClientId = options.k;
                Account googleAccount = options.g;
                String googleHostedDomain = options.l;
                Map<Integer, i.h.b.b.b.a.e.d.a> googleExtensions = GoogleSignInOptions.t1(options.m);
                String googleLogSessionId = options.n;
                googleScopes.add(GoogleSignInOptions.p);
                String webClientId = i.g.a.a.e_2.g.getString(q_2.default_web_client_id);
                t.u(webClientId);
                // If the options already named a server client id different from
                // default_web_client_id, this check fails with "two different server client ids
                // provided".
                t.p(googleServerClientId == null || googleServerClientId.equals(webClientId),
                        "two different server client ids provided");
                Bundle googleParams = googleBuilder.a_5;
                if (googleScopes.contains(GoogleSignInOptions.s) && googleScopes.contains(GoogleSignInOptions.r))
                    googleScopes.remove(GoogleSignInOptions.r);
                if (googleAccount == null || !googleScopes.isEmpty())
                    googleScopes.add(GoogleSignInOptions.q);
                ArrayList<Scope> googleScopeList = new ArrayList<>(googleScopes);
                googleParams.putParcelable("extra_google_sign_in_options",
                        new GoogleSignInOptions(3, googleScopeList, googleAccount, true, googleServerAuthCodeRequested,
                                googleForceCodeForRefreshToken, webClientId, googleHostedDomain, googleExtensions, googleLogSessionId));
            }
            String providerId = googleBuilder.b;
            Bundle providerParams = googleBuilder.a_5;
            // The single provider config is built from the builder's provider id and its parameter
            // bundle, which now holds the sign-in options.
            providerConfigs[0] = new i.g.a.a.e_2.a(providerId, providerParams, null);
            List<i.g.a.a.e_2.a> providers = Arrays.asList(providerConfigs);

            i.g.a.a.e_2 authUi = i.g.a.a.e_2.a();
            ArrayList<i.g.a.a.e_2.a> providers2 = new ArrayList<>();
            int theme = r_2.FirebaseUI;

            // Rejects a null provider list, a list whose only entry is "anonymous", and any
            // provider given twice. The "password" fallback is added only when the copied list
            // ends up empty.
            t.z(providers, "idpConfigs cannot be null");
            if (providers.size() == 1 && providers.get(0).e.equals("anonymous"))
                throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
            providers2.clear();

            for (i.g.a.a.e_2.a idpConfig : providers)
                if (providers2.contains(idpConfig))
                    throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.e + " was set twice.");
                else
                    providers2.add(idpConfig);

            if (providers2.isEmpty())
            {
                Bundle emailParams = new Bundle();
                if (!i.g.a.a.e_2.c_3.contains("password") && !i.g.a.a.e_2.d.contains("password"))
                    throw new IllegalArgumentException("Unknown provider: password");
                providers2.add(new i.g.a.a.e_2.a("password", emailParams, null));
            }

            i.h.d.d_2 firebaseApp = authUi.a_5;
            firebaseApp.a();
            Context context = firebaseApp.a_5;
            firebaseApp = authUi.a_5;
            firebaseApp.a();
            String appName = firebaseApp.b_3;

            // The sign-in flow uses the FirebaseUI theme and is started with request code 1230, so
            // its result arrives in onActivityResult.
            Intent intent = KickoffActivity.S(context, new i.g.a.a.t.a.b(appName, providers2, theme, -1, null, null, true, true, false, false, null, null));
            startActivityForResult(intent, 1230);
            return true;
        }

        // Sign-out builds two tasks: one from the Google sign-in client's sign-out, and one that
        // runs after the credentials request. Both are combined, passed to an i.g.a.a.d_2 step,
        // and completion goes to SignOutCompleteListener.
        if (item.getItemId() == R.id.action_signout)
        {
            i.g.a.a.e_2 authUi = i.g.a.a.e_2.a();
            i.h.b.b.e.n.d_2 credentialsClient = t.A0(this);
            i.h.b.b.e.n.e_2 credentialsApiClient = credentialsClient.g;
            t.B(credentialsApiClient, "client must not be null");
            i.h.b.b.o.i_2 disableAutoSignInTask = i.h.b.b.e.p.s_2
                    .a(credentialsApiClient.i(new i.h.b.b.h.c.k_2(credentialsApiClient)))
                    .l(new i.g.a.a.c(authUi));
            i.h.b.b.o.i_2[] signOutTasks = new i.h.b.b.o.i_2[2];
            // When i.g.a.a.v.b.f_2.b is true, the Facebook LoginManager state is also cleared and
            // "express_login_allowed" is stored as false.
            if (i.g.a.a.v.b.f_2.b)
            {
                LoginManager manager = LoginManager.a();
                i.f.a.e(null);
                a0.c(null);
                SharedPreferences.Editor editor = manager.c.edit();
                editor.putBoolean("express_login_allowed", false);
                editor.apply();
            }
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.t_2;
            t.A(defaultOptions);
            i.h.b.b.b.a.e.b signInClient = new i.h.b.b.b.a.e.b(this, defaultOptions);
            i.h.b.b.e.n.e_2 signInApiClient = signInClient.g;
            Context clientContext = signInClient.a_5;
            // When signInClient.h() returns 3, the result is built locally with Status.i;
            // otherwise it comes from a call through the sign-in API client.
            boolean signOutLocally = signInClient.h() == 3;
            i.h.b.b.b.a.e.d.h_2.a.a("Signing out");
            i.h.b.b.b.a.e.d.h_2.c(clientContext);
            BasePendingResult result;
            if (signOutLocally)
            {
                com.google.android.gms.common.api.Status status = com.google.android.gms.common.api.Status.i;
                t.B(status, "Result must not be null");
                result = new i.h.b.b.e.n.m.r_2(signInApiClient);
                result.a(status);
            }
            else
            {
                result = signInApiClient.i(new i.h.b.b.b.a.e.d.i_2(signInApiClient));
            }
            signOutTasks[0] = i.h.b.b.e.p.s_2.a(result);
            signOutTasks[1] = disableAutoSignInTask;
            i.h.b.b.o.i_2 allTasks = i.h.b.b.e.t.e_2.u0(signOutTasks).l(new i.g.a.a.d_2(authUi));
            allTasks.e(i.h.b.b.o.k_2.a, new SignOutCompleteListener(this));

            return true;
        }

        // There is no return after showMyStickers, so control falls through the remaining id
        // checks and ends in super.onOptionsItemSelected.
        if (item.getItemId() == R.id.action_my_stickers)
            showMyStickers(null);
        if (item.getItemId() == R.id.action_stickers)
        {
            Intent intent = new Intent(this, StickersListActivity.class);
            startActivity(intent);
            return true;
        }

        if (item.getItemId() == R.id.action_new_sticker)
        {
            showAddAStickers(null);
            return true;
        }

        if (item.getItemId() == R.id.action_help)
        {
            i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
            builder.q(R.layout.activity_how_to_use);
            builder.n(android.R.string.ok, new HelpDialogListener(this));
            builder.p(R.string.add_pack_address);
            dialog = builder.a();
            dialog.show();
            return true;
        }

        // showLoading runs before the link is built, and the callback calls hideLoading on both
        // outcomes. On success, the share text is share_collection_desc, a fixed suffix and the
        // short link, offered through a chooser titled promo_share_title; on failure the task's
        // exception is logged.
        if (item.getItemId() == R.id.action_share_app)
        {
            showLoading();
            i.h.d.s.e.f_2 dynamicLinks = (i.h.d.s.e.f_2) i.h.d.s.b.a();
            i.h.d.s.a linkBuilder = new i.h.d.s.a(dynamicLinks);
            linkBuilder.c(Uri.parse("https://play.google.com/store/apps/details?id=stickers.network"));
            linkBuilder.b("https://" + getString(R.string.host) + "/d");
            // social meta tags: title, image and description
            Bundle socialParams = new Bundle();
            socialParams.putString("st", getString(R.string.app_name));
            // The social image URL is read from the "social_img" value, with the literal used as
            // the default when that value is unset.
            socialParams.putParcelable("si", Uri.parse(Analytics.getString("social_img", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/social_img%2FKolobanga41.png?alt=media&token=YOUR_STORAGE_TOKEN")));
            socialParams.putString("sd", "WhatsApp Stickers \uD83D\uDD25");
            linkBuilder.c.putAll(socialParams);

            linkBuilder.a().c(this, task ->
            {
                hideLoading();
                if (task.u())
                {
                    Uri shortlink = task.q().R0();
                    Uri flowchartlink = task.q().k0();
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String desc = getString(R.string.share_collection_desc) + "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n " + shortlink;
                    Analytics.log(shortlink.toString());
                    Analytics.log(flowchartlink.toString());
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, desc);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.promo_share_title)));
                }
                else
                    Analytics.logError("err", task.p());
            });
            return true;
        }

        // Opens the privacy policy URL in a viewing app; if none is installed, the exception is
        // printed and the click still counts as handled.
        if (item.getItemId() == R.id.action_privacy)
        {
            String url = getString(R.string.privacy_policy_url);
            try
            {
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
            return true;
        }

        // Passing false leaves the activity open after the rate or feedback dialog closes.
        if (item.getItemId() == R.id.action_rate)
        {
            try
            {
                showRateDialog(false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls loadTabs again without resetting "getNetPacksTries", so once the three automatic
     * retries are used up, another failure shows tray_btn straight away.
     */
    public void tryAgain(View view)
    {
        loadTabs();
    }

    /**
     * Usable width is the screen width minus editor_size2222, and the column count is how many
     * preview cells fit, capped by R.integer.rrr. For example, a width of 1000 px with 300 px
     * cells gives 3 columns; with a cap of 4, spanCount is 3, and the leftover 100 px split over 2
     * gaps gives 50 px spacing. The 32 dp value computed first is not used in the result.
     */
    public final void updateColumnCount()
    {
        float dpWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());

        maxSpanCount = getResources().getInteger(R.integer.rrr);

        final int cellSize = getResources()
                .getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);

        final int diff = ScreenUtils.screenWidth() - getResources().getDimensionPixelSize(R.dimen.editor_size2222);
        // Math.max keeps at least one column even when the usable width is smaller than a cell.
        final int columnCount = Math.max(diff / cellSize, 1);
        final int spanCount = Math.min(maxSpanCount, columnCount);

        final int spaceToDistribute = diff - (spanCount * cellSize);
        int spaceBetweenCells = 0;
        try
        {
            // With a spanCount of 1, this divides by zero; the ArithmeticException is printed and
            // spacing stays 0.
            spaceBetweenCells = spaceToDistribute / (spanCount - 1);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        adapter.setColumns(spanCount, spaceBetweenCells);
    }

    /**
     * The value runs from -500 to 0 over one second. The toolbar slides down from 500 px above its
     * place, bottom_c and the add button move in from +500, and bottom_l moves in from -500. At
     * the start, the faded views are set fully opaque. On API 26 and above, the scale_add3
     * animator also plays on fab22.
     */
    public final void animateIntro()
    {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-500f, 0f);
        valueAnimator.setInterpolator(new f.o.a.a.b());
        valueAnimator.setDuration(1000);
        valueAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {
                toolbar.setAlpha(1f);
                overflowButton.setAlpha(1f);
                addFab.setAlpha(1f);
                findViewById(R.id.bottom_l).setAlpha(1f);
                findViewById(R.id.bottom_c).setAlpha(1f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(StickerPackListPagerActivity3.this, R.animator.scale_add3);
                    anim.setTarget(findViewById(R.id.fab22));
                    anim.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        valueAnimator.addUpdateListener(animation ->
        {
            final float progress = (float) animation.getAnimatedValue();
            toolbar.setTranslationY(progress);
            findViewById(R.id.bottom_c).setTranslationX(-1f * progress);
            findViewById(R.id.bottom_l).setTranslationX(1f * progress);
            addFab.setTranslationY(-1f * progress);
        });
        valueAnimator.start();
    }

    /**
     * Clears the emoji row and requests "Emojis" entries with "show" true, sorted by "uses_count"
     * in descending order, with 60L passed to b(). On success each emoji is added to allCategory,
     * then adapter.f(0) is called for position 0, where loadTabs put allCategory. Failures are
     * only printed, so the row stays empty.
     */
    public final void loadEmojis()
    {
        allCategory.items.clear();
        i.h.b.b.o.i_2<z> task = m_2.b().a("Emojis")
                .k("show", true).e("uses_count", x.a.DESCENDING)
                .b(60L).a();

        task.e(i.h.b.b.o.k_2.a, i ->
        {
            if (!i.u())
                return;
            for (y doc : i.q())
            {
                try
                {
                    String e = (String) doc.d("emoji");
                    try
                    {
                        // An emoji whose "api" value is above the device's SDK_INT is skipped. If
                        // reading "api" throws, the error is printed and the emoji is still
                        // considered.
                        if (doc.a("api") && doc.i("api") > Build.VERSION.SDK_INT)
                            continue;
                    }
                    catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }

                    // When f.l.b.a.a().b() returns 1, an emoji is added only if e(e) accepts it;
                    // any other return value adds every emoji.
                    if (f.l.b.a.a().b() == 1)
                    {
                        if (f.l.b.a.a().e(e))
                            allCategory.items.add(new EmojiModel(e));
                    }

                    else
                        allCategory.items.add(new EmojiModel(e));

                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
            }
            try
            {
                adapter.f(0);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        task.h(i.h.b.b.o.k_2.a, new e_2()
        {
            @Override
            public void e(Exception e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * While "show_add_sticker_help" is true (its default), the intro dialog is shown and
     * StickerIntroClickListener handles its edit_text view. Otherwise, with storage permission,
     * the data URI from the launching intent opens ChooseActivity, and without one
     * FoldersListActivity opens. If permission is missing, it is requested with code 10, and
     * onRequestPermissionsResult continues the flow.
     */
    public void showAddAStickers(View view)
    {
        if (Analytics.getBoolean("show_add_sticker_help", true))
        {
            i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
            builder.q(R.layout.dialog_sticker_intro);
            final i_2 alert = builder.a();
            alert.show();

            alert.findViewById(R.id.edit_text).setOnClickListener(new StickerIntroClickListener(this, alert));
        }
        else
        {
            if (hasStoragePermission())
            {
                if (getIntent().getData() != null)
                    openChooseActivity(getIntent().getData());
                else
                    openFoldersActivity();
            }
            else
                f.i.e.a.p(this, storagePermissions, 10);
        }
    }

    public void showMyStickers(View view)
    {
        startActivity(new Intent(this, MyStickerPacksListActivity.class));
    }

    public void showStickers(View view)
    {
        startActivity(new Intent(this, StickersListActivity.class));
    }

    /**
     * Every startActivity(Intent) call made on this activity goes through here and then calls
     * c.F1(this); the sign-in launch uses startActivityForResult and does not pass through this
     * method.
     */
    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        c.F1(this);
    }

    /**
     * A non-static inner class, so the task keeps a reference to the activity until doInBackground
     * finishes. cachePacks already catches its own errors; this catch also logs anything that gets
     * through to Analytics.
     */
    public class PreloadPacksTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... voids)
        {
            try
            {
                StickerPackListPagerActivity3.cachePacks(StickerPackListPagerActivity3.this);
            }

            catch (Exception e)
            {
                Analytics.logError("error", e);
                e.printStackTrace();
            }
            return null;
        }
    }
}
