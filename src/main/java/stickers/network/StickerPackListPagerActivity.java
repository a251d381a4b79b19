/*
 * Hosts the main sticker screen: onCreate wires the toolbar, the floating button and a banner
 * sized to the screen width, then requests the "Tabs" data ordered by "order" and registers
 * onTabsLoaded as its completion callback. That callback turns each returned document into a
 * TabModel and only then builds the StickerPagerAdapter, links the tab strip to the pager and runs
 * the entry animation, so pager and tabs stay empty until the data arrives. StickerPagerAdapter
 * makes one StickerPackListFragment per entry in pageTypes. The options menu opens the theme and
 * emoji search dialogs, builds a share link, or launches other screens. Every launch goes through
 * the overridden startActivity.
 */
package stickers.network;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import f.b.k.i_2;

import i.h.b.b.a.d_2;
import i.h.b.b.a.e_2;
import i.h.b.b.o.j0;
import i.h.b.b.o.k_2;
import i.h.d.m.h.c;
import i.h.d.v.m_2;
import i.h.d.v.y;
import i.h.d.v.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shared.app.Analytics;
import shared.app.BannerAdListener;
import shared.app.BaseActivity;
import shared.app.EmojiPickedListener;
import shared.app.EmojiSearchDialog;
import shared.app.ListType;
import shared.app.StickerIntroClickListener;
import shared.app.StickerPack;
import shared.app.TabConfigurator;
import shared.app.Theme0ClickListener;
import shared.app.Theme1ClickListener;
import shared.app.Theme2ClickListener;
import shared.app.Theme3ClickListener;
import shared.app.Theme4ClickListener;
import shared.app.Theme5ClickListener;
import shared.app.Theme6ClickListener;
import shared.app.Theme7ClickListener;
import shared.app.Theme8ClickListener;
import shared.app.Theme9ClickListener;
import shared.app.fragments.StickerPackListFragment;
import shared.app.logging.ErrorLogger;

import stickers.network.activities.FoldersListActivity;
import stickers.network.maker.ChooseActivity;
import stickers.network.models.TabModel;

/**
 * Screen state lives in public fields so the listener classes built with this activity (theme,
 * intro, emoji and tab configurators) can reach it.
 */
public class StickerPackListPagerActivity extends BaseActivity {

    public Toolbar toolbar;

    public TabLayout tabLayout;
    public View menuButton;

    public FloatingActionButton fab;

    /**
     * Kept in a field so the theme listeners, which receive this activity, can reach the dialog
     * that is currently shown.
     */
    public i_2 themeDialog;
    public View loadingView;

    public StickerPagerAdapter adapter;
    /**
     * Cleared again in onCreate, so a recreated activity starts with an empty list.
     */
    public List<StickerPack> packs = new ArrayList<>();
    public ViewPager2 pager;
    public AdView adView;

    /**
     * Filled by onTabsLoaded, one entry per document that parsed without an exception, in the
     * order the query returned them.
     */
    public List<TabModel> tabModels;

    /**
     * Pager position maps to list type by index: 0 is TOP_PACKS, 1 CATS, 2 STICKERS, 3 MY.
     */
    public ListType[] pageTypes = new ListType[]{ListType.TOP_PACKS, ListType.CATS,
            ListType.STICKERS, ListType.MY};

    /**
     * Four drawables, listed in the same order as pageTypes.
     */
    public int[] tabIcons = new int[]{
            R.drawable.home,
            R.drawable.folder_multiple,
            R.drawable.sticker_filled,
            R.drawable.sticker_plus,
    };


    /**
     * Views are looked up before the ad and tab code runs, because both the ad container and the
     * tab callback touch them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.x1(this);
        setContentView(R.layout.activity_sticker_pack_list_pager);
        getIntent().getParcelableArrayListExtra("sticker_pack_list");
        packs.clear();
        menuButton = findViewById(R.id.imageView7);

        pager = findViewById(R.id.pager);
        toolbar = findViewById(R.id.tool_bar);

        fab = findViewById(R.id.fab);
        fab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFolders(StickerPackListPagerActivity.this);
            }
        });

        // The banner is created in code and added to ads_container, not declared in the layout, so
        // its size can follow the current screen width.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_id));
        d_2.a adBuilder = new d_2.a();
        adBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adBuilder.a.d.add("B5ADF17FECBDA0A2407AE20A711A24D4");
        adBuilder.a.d.add("029A7C5C3637FA9B9AE780ADB49CCB2C");
        adBuilder.a.d.add("573E93B242A8E62FC3029386914D0764");
        d_2 adRequest = adBuilder
                .b();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The pixel width is divided by density to get a width in dp; for example, 1080 pixels at
        // density 3.0 gives 360, which is passed to e_2.a.
        int adWidth = (int) (adWidthPixels / density);

        e_2 adSize = e_2.a(this, adWidth);
        adView.setAdSize(adSize);
        RelativeLayout layout = findViewById(R.id.ads_container);
        layout.addView(adView);
        adView.setAdListener(new BannerAdListener(this));
        adView.a(adRequest);
        // The custom menu view only opens the toolbar's overflow; the items themselves come from
        // onCreateOptionsMenu.
        menuButton.setOnClickListener((view) -> {
            toolbar.showOverflowMenu();
        });
        tabLayout = findViewById(R.id.tabs);
        loadingView = findViewById(R.id.loading_item);
        tabModels = new ArrayList<>();
        ErrorLogger.log("get tabs");
        // The query result is handled asynchronously: onCreate returns before any tab exists, and
        // the pager receives its adapter later in onTabsLoaded.
        m_2 tabs = m_2.b();
        i.h.b.b.o.i_2<z> tabsQuery = tabs.a("Tabs")
                .d("order")
                .a();

        j0<z> tabsTask = ((j0<z>) tabsQuery);

        tabsTask.e(k_2.a, this::onTabsLoaded);
        L(toolbar);
        H();
    }

    /**
     * When task.u() is false, only a warning is logged. In that case the pager never gets an
     * adapter and animateViewsIn is not called. A null result does nothing at all.
     */
    public void onTabsLoaded(i.h.b.b.o.i_2 task) {
        if (task.u()) {
            z result = (z) task.q();
            if (result != null) {
                for (y document : result) {
                    Map<String, Object> data = document.f();
                    // Each document gets its own try block, so a malformed one (for example a
                    // missing "title", which makes nameMap null) is logged and skipped while the
                    // others are still added.
                    try {
                        Map<String, String> nameMap = ((Map<String, String>) data.get("title"));
                        String name = nameMap.get(getString(R.string.tab));
                        // "title" maps language keys to names. The key named by R.string.tab is
                        // tried first, and "en" is used when that entry is missing or empty.
                        if (name == null || name.isEmpty())
                            name = nameMap.get("en");
                        // Set tab title
                        ConstraintLayout tab = (ConstraintLayout) getLayoutInflater().inflate(R.layout.tab_item, null);
                        TextView tabTextView = tab.findViewById(R.id.tab_text);
                        tabTextView.setText(name);

                        // The model keeps the document id and the resolved name. The icon is set
                        // only when the "icon" key exists and holds a non-null string.
                        TabModel item = new TabModel();
                        item.id = document.h();
                        item.title = name;
                        // Set tab icon if available
                        if (data.containsKey("icon")) {
                            String iconId = (String) data.get("icon");
                            if (iconId != null)
                                item.icon = iconId;
                        }
                        tabModels.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logException("getNetPacks", e);
                    }
                }
                // The adapter is built only after the loop, so every tab model already exists when
                // the pager and tab strip are linked below.
                adapter = new StickerPagerAdapter(this);
                pager.setAdapter(adapter);
                getResources().getDimensionPixelSize(R.dimen.tab_icon_size);

                new i.h.b.c.l0.b(tabLayout, pager, new TabConfigurator(this)).a();


                // Runs after the tab strip is linked to the pager, so the newly built tabs appear
                // together with the menu button and the floating button.
                animateViewsIn();
                addTabListener();
            }
        } else {
            Log.w("AddStickerPackActivity", "Error getting documents.", task.p());
        }
    }

    public final void addTabListener() {
        TabLayout.d_2 listener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }
        };
        // Register the listener only once
        if (!tabLayout.I.contains(listener)) {
            tabLayout.I.add(listener);
        }
    }

    /**
     * A 1000 ms animator from -500 to 0. Its start callback sets the tab strip, menu button and
     * floating button to full alpha, so all three become visible as soon as the animation begins.
     */
    public final void animateViewsIn() {
        ValueAnimator animation = ValueAnimator.ofFloat(-500, 0);
        animation.setInterpolator(new f.o.a.a.b());
        animation.setDuration(1000);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tabLayout.setAlpha(1.0f);
                menuButton.setAlpha(1.0f);
                fab.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.addUpdateListener(animation1 -> {
        });
        animation.start();
    }

    /**
     * Inflates dtoolbar into the overflow that menuButton opens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dtoolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The gift item is consumed with no action, so it never reaches the superclass.
        if (item.getItemId() == R.id.action_gift) {
            return true;
        }
        if (item.getItemId() == R.id.action_theme) {
            // Every theme swatch in dialog_theme gets its own listener class; these are attached
            // after show() on the dialog now held in themeDialog.
            final i.h.b.c.y.b dialog = new i.h.b.c.y.b(this, 0);
            dialog.q(R.layout.dialog_theme);
            themeDialog = dialog.a();
            themeDialog.show();
            themeDialog.findViewById(R.id.theme_0).setOnClickListener(new Theme0ClickListener(this));
            themeDialog.findViewById(R.id.theme_1).setOnClickListener(new Theme1ClickListener(this));
            themeDialog.findViewById(R.id.theme_2).setOnClickListener(new Theme2ClickListener(this));
            themeDialog.findViewById(R.id.theme_7).setOnClickListener(new Theme7ClickListener(this));
            themeDialog.findViewById(R.id.theme_3).setOnClickListener(new Theme3ClickListener(this));
            themeDialog.findViewById(R.id.theme_4).setOnClickListener(new Theme4ClickListener(this));
            themeDialog.findViewById(R.id.theme_5).setOnClickListener(new Theme5ClickListener(this));
            themeDialog.findViewById(R.id.theme_6).setOnClickListener(new Theme6ClickListener(this));
            themeDialog.findViewById(R.id.theme_8).setOnClickListener(new Theme8ClickListener(this));
            themeDialog.findViewById(R.id.theme_9).setOnClickListener(new Theme9ClickListener(this));


            return true;

        }
        if (item.getItemId() == R.id.action_search) {
            // Get the Firebase Analytics instance
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

            // Log an event
            firebaseAnalytics.a("SHOW_EMOJI_SEARCH", null);

            // A failure in the search-opened logging is printed and swallowed, so the dialog still
            // opens.
            try {
                ErrorLogger.onSearchOpened(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EmojiSearchDialog searchDialog = new EmojiSearchDialog();
            // The picked-emoji listener holds both this activity and the dialog, so a pick can act
            // on the screen and dismiss the dialog.
            searchDialog.emojiPickedListener = new EmojiPickedListener(this, searchDialog);
            searchDialog.P0(C(), Analytics.dialogTag());
            return true;
        }
        if (item.getItemId() == R.id.action_my_stickers) {
            showMyStickers(null);
        }
        if (item.getItemId() == R.id.action_stickers) {
            showStickers(null);
            return true;
        }
        if (item.getItemId() == R.id.action_new_sticker) {
            showAddAStickers(null);
            return true;
        }

        if (item.getItemId() == R.id.action_share_app) {
            // handle share app logic here
            showProgress();
            // The progress indicator is shown before the link request and hidden first thing in
            // the callback, on success and on failure alike.
            i.h.d.s.e.f_2 dynamicLinks = (i.h.d.s.e.f_2) i.h.d.s.b.a();
            i.h.d.s.a linkBuilder = new i.h.d.s.a(dynamicLinks);
            linkBuilder.c(Uri.parse("https://play.google.com/store/apps/details?id=stickers.network"));
            linkBuilder.b("https://" + getString(R.string.host) + "/d");
            String short_description = getString(R.string.app_name);
            String social_description = "WhatsApp Stickers \uD83D\uDD25";
            String social_image = Analytics.getString("social_img", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/social_img%2Fsocial_image.png?alt=media&token=YOUR_STORAGE_TOKEN");
            // These short keys are copied into linkBuilder.c as the link's preview metadata: app
            // name as title, image URI from Analytics (with a fallback value) and a fixed
            // description.
            Bundle params = new Bundle();
            params.putString("st", short_description);
            params.putParcelable("si", Uri.parse(social_image));
            params.putString("sd", social_description);
            linkBuilder.c.putAll(params);
            linkBuilder.a()
                    .c(this, result -> {
                        hideProgress();
                        if (result.u()) {
                            // Short link created.
                            Uri shortLink1 = result.q().R0();
                            Uri invitationLink = result.q().k0();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            String my_path = getString(R.string.share_collection_desc);
                            // The message is the share_collection_desc text, three pointing emoji,
                            // a newline and a space, then the short link.
                            String msg = my_path + "👇👇👇\n " + shortLink1;
                            Analytics.addToFirst(shortLink1.toString());
                            Analytics.addToFirst(invitationLink.toString());

                            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            StickerPackListPagerActivity.this.startActivity(Intent.createChooser(shareIntent, getString(R.string.promo_share_title)));
                        } else {
                            // On failure the error is only logged; no chooser is shown.
                            Analytics.logError("err", result.p());
                        }
                    });

            return true;
        }
        if (item.getItemId() == R.id.action_privacy) {
            final String privacyUrl = getString(R.string.privacy_policy_url);
            // A missing browser or store app is caught here, so the tap does nothing instead of
            // crashing; the item is still reported as handled.
            try {
                Uri uri = Uri.parse(privacyUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignored) {

                ignored.printStackTrace();
            }
            return true;
        }
        if (item.getItemId() == R.id.action_rate) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=stickers.network"));
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                ignored.printStackTrace();
            }
            return true;
        }

        // Ids not matched above, including action_my_stickers after showMyStickers runs, go to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    public void showAddAStickers(View view1) {

        // The help flag defaults to true, so the intro dialog appears unless the flag is set to
        // false.
        if (Analytics.getBoolean("show_add_sticker_help", true)) {
            i.h.b.c.y.b introBuilder = new i.h.b.c.y.b(this, 0);
            introBuilder.q(R.layout.dialog_sticker_intro);
            final i_2 dialog = introBuilder.a();
            dialog.show();
            dialog.findViewById(R.id.edit_text).setOnClickListener(new StickerIntroClickListener(this, dialog));
        } else {
            // Without storage permission, a request with code 10 is made and nothing is launched;
            // the user has to tap again once it is granted.
            if (!hasStoragePermission()) {
                //permission was not enabled
                f.i.e.a.p(this, storagePermissions, 10);
            } else {
                // When the launching intent carried a data URI, it is forwarded to ChooseActivity;
                // otherwise the folder list opens.
                if (getIntent().getData() != null) {
                    Uri intentData = getIntent().getData();
                    Intent intent = new Intent(this, ChooseActivity.class);
                    intent.setData(intentData);
                    startActivity(intent);
                } else
                    startActivity(new Intent(this, FoldersListActivity.class));
            }
        }
    }

    public void showMyStickers(View view) {
        startActivity(new Intent(this, MyStickerPacksListActivity.class));
    }

    public void showStickers(View view) {
        startActivity(new Intent(this, StickersListActivity.class));
    }

    public static void openFolders(StickerPackListPagerActivity activity) {
        activity.startActivity(new Intent(activity, FoldersListActivity.class));
    }

    /**
     * Forwards the URI as the intent's data, the same way showAddAStickers hands incoming data to
     * ChooseActivity.
     */
    public static void openChooser(StickerPackListPagerActivity activity, Uri destination) {
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.setData(destination);
        activity.startActivity(intent);
    }

    /**
     * An inner class, so it reads pageTypes from the enclosing activity; the page count and the
     * page types always come from that one array.
     */
    public class StickerPagerAdapter extends FragmentStateAdapter {

        public StickerPagerAdapter(f.n.d.e_2 activity) {
            super(activity);
        }

        @Override
        public int c() {
            return pageTypes.length;
        }

        /**
         * Each page gets a new StickerPackListFragment whose only argument is its ListType under
         * "list_type"; position must be within 0 to pageTypes.length - 1.
         */
        @Override
        public Fragment u(int position) {
            final ListType pageType = pageTypes[position];
            Fragment fragment = new StickerPackListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list_type", pageType);
            fragment.C0(bundle);
            return fragment;
        }

    }

    /**
     * Every launch made by this activity comes through here, including the helpers, the menu
     * actions and the share chooser, so c.F1 runs after each one.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        c.F1(this);

    }
}
