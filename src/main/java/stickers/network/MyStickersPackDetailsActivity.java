/*
 * Shows one personal sticker pack, chosen by the "sticker_pack_id" intent extra, and lets the user
 * add stickers, preview them, rename, share or delete the pack. onCreate starts PackLoadTask,
 * which looks the pack up off the main thread. If the pack is found, its onPostExecute sets
 * currentPack, calls setupViews to build the grid, fills stickerItems and then calls
 * showPackContents to attach the adapter. If it is not found, it downloads the pack archive
 * instead. currentPack, stickerItems, the views and the static instance are shared with the many
 * listener classes, which all receive this activity. The static helpers depend on setupViews
 * having run, so that stickerListView and addToWhatsappButton exist.
 */
package stickers.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agrawalsuneet.dotsloader.loaders.LightsLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import f.b.k.i_2;
import f.b0.t;

import i.h.b.b.o.k_2;
import i.h.d.f0.e0;
import i.h.d.f0.m_2;
import i.h.d.m.h.c;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import stickers.app.AddToWhatsappDialogListener;
import stickers.app.Analytics;
import stickers.app.AppConfig;
import stickers.app.AppInitializer;
import stickers.app.BannerAdListener;
import stickers.app.BaseActivity;
import stickers.app.ConfirmDeleteLabelListener;
import stickers.app.ConfirmDeleteStickerListener;
import stickers.app.DeleteLabelListener;
import stickers.app.DeletePackCancelListener;
import stickers.app.DeletePackConfirmListener;
import stickers.app.DeleteStickerCancelListener;
import stickers.app.DeleteStickerConfirmListener;
import stickers.app.DeleteStickerListener;
import stickers.app.DownloadFailureListener;
import stickers.app.DownloadProgressListener;
import stickers.app.DownloadSuccessListener;
import stickers.app.EditLabelListener;
import stickers.app.EditStickerListener;
import stickers.app.HelpDialogDismissRunnable;
import stickers.app.HowToUseOkListener;
import stickers.app.PackChecker;
import stickers.app.PackNameTextWatcher;
import stickers.app.PackType;
import stickers.app.PackUpdateReceiver;
import stickers.app.RenameCancelListener;
import stickers.app.RenameSaveListener;
import stickers.app.SaveLabelListener;
import stickers.app.SaveStickerListener;
import stickers.app.SetTrayLabelListener;
import stickers.app.SetTrayListener;
import stickers.app.ShareLabelListener;
import stickers.app.ShareStickerListener;
import stickers.app.StickerAdapter;
import stickers.app.StickerClickListener;
import stickers.app.StickerFileUtils;
import stickers.app.StickerItem;
import stickers.app.StickerOptionsListener;
import stickers.app.StickerSpanSizeLookup;
import stickers.app.dialogs.AddToWhatsappDialog;
import stickers.app.logging.ErrorLogger;
import stickers.app.tasks.PackSaveTask;

import stickers.network.activities.FoldersListActivity;
import stickers.network.activities.SavePackActivity;
import stickers.network.maker.ChooseActivity;
import stickers.network.maker.EditorActivity;
import stickers.network.models.TitleModel;

/**
 * Implements StickerClickListener so that taps in the grid reach onStickerClick; showPackContents
 * registers this activity as the adapter's listener.
 */
public class MyStickersPackDetailsActivity extends BaseActivity implements StickerClickListener {

    /**
     * Assigned in onCreate to the most recently created screen, so code outside this class can
     * reach it without a reference being passed in.
     */
    public static MyStickersPackDetailsActivity instance;
    public AdView adView;
    public LightsLoader progressIndicator;
    /**
     * Null until onCreate finds it; showLoadingState clears its text each time the progress panel
     * is shown.
     */
    public TextView progressText = null;
    /**
     * Created once in onResume, where it receives the receiver and the "UPDATE_MY_PACK" filter.
     * onDestroy hands it the same receiver, so that step runs only when both fields are non-null.
     */
    public f.s.a.a localBroadcastManager;
    public BroadcastReceiver packUpdateReceiver;
    /**
     * Replaced on each sticker tap in onStickerClick; it holds the preview dialog for the sticker
     * tapped last.
     */
    public i_2 previewDialog;
    public TextView stickerViewsText;
    public SimpleDraweeView stickerFrame;
    public TextView stickerInfoText;
    public i_2 howToUseDialog;
    /**
     * Holds the value returned by storage.h for the pack archive path; PackLoadTask wraps it
     * together with the local file URI.
     */
    public m_2 downloadTask;
    public TextView packSizeText;
    public TextView packNameText;
    public SimpleDraweeView trayImageView;
    /**
     * Null until PackLoadTask.onPostExecute assigns either the loaded pack or a bare one that
     * holds only the identifier. onAddToWhatsappClick and sharePack read it without a check, so
     * they must only run after loading.
     */
    public MyStickerPack currentPack;
    /**
     * Kept so that onPause can cancel a check that is still running.
     */
    public AddToWhatsappTask addToWhatsappTask;

    public RecyclerView stickerListView;
    public View addToWhatsappButton;
    public View dividerView;
    public View stickerOptionsView;

    public GridLayoutManager layoutManager;
    public final RecyclerView.r_2 scrollListener = new RecyclerView.r_2() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            recyclerView.computeVerticalScrollOffset();
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            recyclerView.computeVerticalScrollOffset();
        }
    };
    /**
     * Created in PackLoadTask and handed to the grid by showPackContents; its items field is this
     * activity's stickerItems list itself, so changes to that list are what the grid shows.
     */
    public StickerAdapter adapter;
    /**
     * Grid contents. Index 0 may hold a placeholder Sticker with id "0", which onStickerClick
     * treats as the entry that adds stickers. Positions from the adapter index straight into this
     * list.
     */
    public List<StickerItem> stickerItems = new ArrayList<>();

    /**
     * Builds the help dialog from R.layout.activity_how_to_use with a single "OK" button handled
     * by HowToUseOkListener. The dialog is stored in howToUseDialog before it is shown, so other
     * code can reach the instance.
     */
    public static void showHowToUseDialog(MyStickersPackDetailsActivity activity) {
        i_2.a builder = new i_2.a(activity, 0);
        builder.j(R.layout.activity_how_to_use);

        AlertController.b params = builder.a_5;
        params.i = "OK";
        params.j = new HowToUseOkListener(activity);
        activity.howToUseDialog = builder.a();
        activity.howToUseDialog.show();
    }

    /**
     * Static wrapper so that listener classes holding only the activity can send the user back to
     * the pack list.
     */
    public static void returnToPackList(MyStickersPackDetailsActivity activity) {
        activity.openPackList();
    }

    /**
     * Only asks for confirmation. What happens on "delete" or "cancel" is decided by
     * DeletePackConfirmListener and DeletePackCancelListener, which both receive this activity.
     */
    public static void showDeletePackDialog(MyStickersPackDetailsActivity activity) {
        i.h.b.c.y.b builder1 = new i.h.b.c.y.b(activity, 0);
        final AlertController.b params = builder1.a_5;
        params.h = params.a.getText(R.string.alert_delete_pack_desc);
        builder1.p(R.string.alert_delete_pack);
        builder1.o(activity.getString(R.string.delete), new DeletePackConfirmListener(activity));
        builder1.m(activity.getString(R.string.cancel),
                new DeletePackCancelListener(activity));
        builder1.a().show();
    }

    /**
     * Asks the user to confirm deleting a sticker from the pack.
     *
     * @param activity      the current activity.
     * @param stickerPath   the sticker to delete.
     * @param position      the sticker's position in the list.
     * @param previewDialog the open sticker preview dialog.
     */
    public static void showDeleteStickerDialog(MyStickersPackDetailsActivity activity, String stickerPath, int position, i_2 previewDialog) {
        // The sticker path, its list position and the open preview dialog are all passed to
        // DeleteStickerConfirmListener, so the confirm handler has the item and the dialog it
        // concerns.
        i.h.b.c.y.b builder = new i.h.b.c.y.b(activity, 0);
        String confirmText = activity.getString(R.string.alert_delete_sticker);
        builder.a_5.h = confirmText;
        builder.o(activity.getString(R.string.delete), new DeleteStickerConfirmListener(activity, stickerPath, position, previewDialog));
        builder.m(activity.getString(android.R.string.no), new DeleteStickerCancelListener(activity));
        builder.a().show();
    }

    public static void handleStickerChange(MyStickersPackDetailsActivity activity, Sticker sticker) {
        activity.onStickerChangeDone();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the grid keeps its layout space while the progress panel
     * is up. It requires stickerListView, which is set by setupViews; before that call this
     * throws.
     */
    public static void showLoadingState(MyStickersPackDetailsActivity activity) {
        activity.stickerListView.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
        activity.progressText.setText("");
    }

    /**
     * added is unboxed, so it must not be null. true gives a centered long toast. false opens
     * AddToWhatsappDialog with the pack identifier in its arguments.
     */
    public static void onAddToWhatsappResult(MyStickersPackDetailsActivity activity, Boolean added) {
        if (added) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.alert_added_whatsapp, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Skips the dialog when the activity is finishing or destroyed, since the result can
            // arrive after the user has left the screen.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                AddToWhatsappDialog dialog = new AddToWhatsappDialog();
                Bundle bundle = new Bundle();
                bundle.putString("identifier", activity.currentPack.identifier);
                dialog.C0(bundle);
                dialog.listener = new AddToWhatsappDialogListener(activity, dialog);
                dialog.P0(activity.C(), Analytics.dialogTag());
            }
        }
    }

    /**
     * Sends a request to load remote pack state.
     */
    public static void loadRemotePackState(MyStickersPackDetailsActivity activity) {
        // Asynchronous lookup keyed by the "MyPacks" path and the current pack identifier. The two
        // handlers decide whether share_button stays visible and may refresh
        // currentPack.trayImageUri, which sharePack reads later.
        i.h.b.b.o.i_2<i.h.d.v.h_2> task = i.h.d.v.m_2.b().a("MyPacks").o(activity.currentPack.identifier).b();

        task.e(k_2.a, result -> {
            // An unsuccessful task hides the share button, the same result as the failure handler
            // below.
            if (result.u()) {
                try {
                    i.h.d.v.h_2 doc = (i.h.d.v.h_2) result.q();
                    // Logs whether the remote entry exists under the pack's identifier.
                    Analytics.logFlag("FB " + activity.currentPack.identifier, doc.b());

                    // When doc.b() is false, the pack is treated as absent remotely and sharing is
                    // hidden.
                    if (!doc.b()) {
                        activity.findViewById(R.id.share_button).setVisibility(View.GONE);
                    } else {
                        Map<String, Object> data = doc.f();
                        // The remote tray image URL overrides the local one only when the key is
                        // present, so sharePack can use it for the link preview.
                        if (data.containsKey("tray_image_url")) {
                            activity.currentPack.trayImageUri = (String) data.get("tray_image_url");
                        }
                        // Sharing needs the "upload_my_stickers" config flag (default false) and a
                        // remote "stickers_count" of at least 3. For example, a count of 2 hides
                        // the button and a count of 3 shows it.
                        if (Analytics.getBoolean("upload_my_stickers", false)) {
                            if (doc.a("stickers_count")) {
                                activity.findViewById(R.id.share_button).setVisibility(doc.i("stickers_count") >= 3 ? View.VISIBLE : View.GONE);
                            } else {
                                activity.findViewById(R.id.share_button).setVisibility(View.GONE);
                            }
                        } else {
                            activity.findViewById(R.id.share_button).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.findViewById(R.id.share_button).setVisibility(View.GONE);
            }
        });
        // Failure handler; it runs on the same executor as the success handler.
        task.h(k_2.a, e -> {
            activity.findViewById(R.id.share_button).setVisibility(View.GONE);
        });
    }

    /**
     * Each step has its own try, so a failure in Analytics.removePack still lets PackDeleteTask
     * remove the files.
     */
    public static void deletePack(MyStickersPackDetailsActivity activity) {
        try {
            Analytics.removePack(activity.currentPack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // PackDeleteTask is an inner class, so it is created through the activity instance.
            activity.new PackDeleteTask().execute(new String[]{activity.currentPack.identifier});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In done-button mode the back arrow is hidden (see onCreate) and leaving goes through
     * doneClick, so this does nothing there.
     */
    public void backClick(View v) {
        if(!getIntent().hasExtra("show_done_button")){
            onBackPressed();
        }
    }

    /**
     * Closes the pack-creation screens that are still alive, through their static instance fields,
     * and then this one. A null instance means that screen is not open and is skipped.
     */
    public void doneClick(View v) {
        hideLoadingDialog();
        if (SavePackActivity.instance != null) {
            SavePackActivity.instance.finish();
        }
        if (EditorActivity.instance != null) {
            EditorActivity.instance.finish();
        }
        if (ChooseActivity.instance != null) {
            ChooseActivity.instance.finish();
        }
        if (FoldersListActivity.instance != null) {
            FoldersListActivity.instance.finish();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Three exits. Done-button mode finishes the whole creation flow. The extra named by the
        // package name plus "myself" opens the pack list. Otherwise the navigator is reset and
        // c.g1 runs.
        if (getIntent().hasExtra("show_done_button")) {
            doneClick(null);
        } else {
            Analytics.log("onBackPressed");
            t.l();

            boolean intentnav = true;

            if (getIntent().hasExtra(getPackageName() + "myself")) {
                intentnav = false;
            }

            if (intentnav) {
                try {
                    PackNavigator.reset();
                    c.g1(this);
                } catch (Exception e) {
                    // If the navigation call throws, the screen still closes through finish().
                    try {
                        finish();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            } else {
                openPackList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c.x1(this);

        setContentView(R.layout.my_sticker_pack_details);
        // Set before the pack is loaded, so the static field already points here while
        // PackLoadTask runs.
        instance = this;

        progressText = findViewById(R.id.progress_text);
        // These three buttons start hidden; help_btn still gets a click listener below but stays
        // hidden here.
        findViewById(R.id.share_btn2).setVisibility(View.GONE);
        findViewById(R.id.help_btn).setVisibility(View.GONE);
        findViewById(R.id.download_btn).setVisibility(View.GONE);
        progressIndicator = findViewById(R.id.dotsProgressIndicatorView2);
        packSizeText = findViewById(R.id.pack_size);
        packNameText = findViewById(R.id.pack_name);
        trayImageView = findViewById(R.id.tray_image);

        try {
            if (currentPack == null) {
                // Normal mode hides the done button and its label. Done-button mode instead
                // removes the back arrow, so there is exactly one way out.
                if (!getIntent().hasExtra("show_done_button")) {
                    findViewById(R.id.done_btn).setVisibility(View.INVISIBLE);
                    findViewById(R.id.done_text).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.back_btn).setVisibility(View.GONE);
                }

                String id = getIntent().getStringExtra("sticker_pack_id");
                // Without a pack id there is nothing to show. Returning here also skips the help
                // listener, action bar and ad setup.
                if (id == null) {
                    onBackPressed();
                    return;
                }
                try {
                    // Loading runs in the background; all view setup for the pack happens later,
                    // in PackLoadTask.onPostExecute.
                    new PackLoadTask().execute(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("MyStickersPackDetailsActivity onCreate", e);
            try {
                onBackPressed();
            } catch (Exception ex) {
                openPackList();
            }
            e.printStackTrace();
            return;
        }

        findViewById(R.id.help_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHowToUseDialog(MyStickersPackDetailsActivity.this);
            }
        });

        // The second call receives false in done-button mode, the same case in which onCreate
        // hides the back button.
        if (H() != null) {
            H().q("");
            H().n(!getIntent().hasExtra("show_done_button"));
        }

        // Check the flag status.
        if (AppConfig.adsDisabled) {
            findViewById(R.id.ads_container).setVisibility(View.GONE);
        } else {
            // Add the AdView at runtime.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_id));

            // Builds the request that is passed to adView.a at the end of this block.
            i.h.b.b.a.d_2.a adRequestBuilder = new i.h.b.b.a.d_2.a();
            adRequestBuilder.a.d.add("B5ADF17FECBDA0A2407AE20A711A24D4");
            adRequestBuilder.a.d.add("029A7C5C3637FA9B9AE780ADB49CCB2C");
            adRequestBuilder.a.d.add("573E93B242A8E62FC3029386914D0764");
            i.h.b.b.a.d_2 adRequest = adRequestBuilder.b();

            DisplayMetrics devicemetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(devicemetrics);
            float widthPixels = devicemetrics.widthPixels;
            float density = devicemetrics.density;
            // Width in density-independent units. For example, 1080 px at density 2.75 gives
            // 392.7, truncated to 392, which e_2.a turns into the banner size.
            int adWidth = (int) (widthPixels / density);
            i.h.b.b.a.e_2 adSize = i.h.b.b.a.e_2.a(this, adWidth);
            adView.setAdSize(adSize);

            RelativeLayout adViewLayout = findViewById(R.id.ads_container);
            // The view is placed in the container, and BannerAdListener is attached, before the
            // request is sent, so events from this load reach the listener.
            adViewLayout.addView(adView);
            adView.setAdListener(new BannerAdListener(this));
            adView.a(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStickerUpdated(int position, int total, String sticker) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.log("onPause");
        // AsyncTask.cancel makes onCancelled run instead of onPostExecute, so no toast or dialog
        // appears after the screen is paused.
        if (addToWhatsappTask != null && !addToWhatsappTask.isCancelled()) {
            addToWhatsappTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listen for pack updates
        if (packUpdateReceiver == null) {
            packUpdateReceiver = new PackUpdateReceiver(this);
        }

        if (localBroadcastManager == null) {
            IntentFilter myPackUpdate = new IntentFilter();
            myPackUpdate.addAction("UPDATE_MY_PACK");

            localBroadcastManager = f.s.a.a.a(this);
            localBroadcastManager.b(packUpdateReceiver, myPackUpdate);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy; the guard covers a screen that never
        // reached onResume.
        if (localBroadcastManager != null && packUpdateReceiver != null) {
            localBroadcastManager.d(packUpdateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it reads and writes the activity's fields directly; the activity stays
     * referenced while the task runs.
     */
    public class PackLoadTask extends AsyncTask<String, Void, MyStickerPack> {
        @Override
        public MyStickerPack doInBackground(String... params) {

            String id = params[0];
            try {

                Analytics.logValue("fetchStickerPackIfExists", id);
                // An empty result returns null, and so does any exception below. Both lead
                // onPostExecute into the download path.
                List<StickerPack> myPacks = c.p1(MyStickersPackDetailsActivity.this, PackType.PERSONAL, id);
                if (myPacks.isEmpty()) {
                    return null;
                } else {

                    // c.E turns the list into MyStickerPack objects; only the first one is used.
                    List<MyStickerPack> packs = c.E(myPacks, true);
                    if (!packs.isEmpty()) {
                        MyStickerPack pack = packs.get(0);
                        return pack;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logMessage("Error");
                ErrorLogger.logError("Error", e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(MyStickerPack pack) {
            // No local pack: a bare MyStickerPack holding only the id becomes currentPack, and the
            // archive "MyPacks/<id>/pack.zip" is fetched into the file from
            // Analytics.getDownloadFile.
            if (pack == null) {
                String id = getIntent().getStringExtra("sticker_pack_id");
                if (id != null) {
                    currentPack = new MyStickerPack();
                    currentPack.identifier = id;
                    Analytics.logValue("download", id);
                    m_2 storage = i.h.d.f0.d_2.b().d();
                    File localFile = Analytics.getDownloadFile(MyStickersPackDetailsActivity.this);
                    // Stored in the field; from the next lines on, the name downloadTask means the
                    // local e0, and the field is reached as
                    // MyStickersPackDetailsActivity.this.downloadTask.
                    downloadTask = storage.h("MyPacks/" + id + "/pack.zip");

                    Uri uri = Uri.fromFile(localFile);

                    // Wraps the storage reference together with the URI of the local target file.
                    e0 downloadTask = new i.h.d.f0.c(MyStickersPackDetailsActivity.this.downloadTask, uri);
                    boolean changed = downloadTask.Q(2, false);
                    if (changed) {
                        downloadTask.M();
                    }
                    ErrorLogger.logValue("Download", id);

                    // Success, progress and failure listeners go onto three separate members (b,
                    // f_4, c_3) of the download object. Only the success listener gets the id and
                    // the target file.
                    DownloadSuccessListener successListener = new DownloadSuccessListener(MyStickersPackDetailsActivity.this, id, localFile);
                    t.A(successListener);
                    downloadTask.b.a(null, null, successListener);

                    DownloadProgressListener progressListener = new DownloadProgressListener(MyStickersPackDetailsActivity.this);
                    t.A(progressListener);
                    downloadTask.f_4.a(null, null, progressListener);

                    DownloadFailureListener failureListener = new DownloadFailureListener(MyStickersPackDetailsActivity.this);
                    t.A(failureListener);
                    downloadTask.c_3.a(null, null, failureListener);
                }
            } else {
                try {
                    // imageView7 is shown only for a pack that exists locally; PackDeleteTask
                    // hides it again.
                    findViewById(R.id.imageView7).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    currentPack = pack;

                    Resources resources = getResources();
                    // Tray size in pixels, read as a float and cast back to int for the tray image
                    // request.
                    float trayPx = resources.getDimensionPixelSize(R.dimen.tray_size);

                    // The remote lookup runs in parallel with the steps below. setupViews must
                    // come before showPackContents, because it creates stickerListView and
                    // layoutManager.
                    loadRemotePackState(MyStickersPackDetailsActivity.this);
                    setupViews(MyStickersPackDetailsActivity.this);

                    try {
                        // Looks the pack up again and asks AppInitializer to refresh it only if it
                        // is still found.
                        List<StickerPack> packs = c.p1(MyStickersPackDetailsActivity.this, PackType.PERSONAL, currentPack.identifier);
                        if (packs.size() > 0) {
                            AppInitializer.instance.refreshPack(currentPack.identifier);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only identifiers starting with "p_" are rendered; for any other the grid
                    // gets no adapter and the progress panel stays as it was.
                    if (currentPack.identifier.startsWith("p_")) {
                        List<Sticker> myStickers = StickerFileUtils.getStickers(MyStickersPackDetailsActivity.this, currentPack);
                        // The tray request points at the pack's "tray.webp" and passes the tray
                        // size in pixels through e_2.a.
                        i.f.m0.p.b trayImageRequestBuilder = i.f.m0.p.b.b(StickerFileUtils.getStickerUri(currentPack.identifier, "tray.webp"));
                        trayImageRequestBuilder.c_3 = i.f.m0.d.e_2.a((int) trayPx);
                        trayImageRequestBuilder.l = false;
                        trayImageRequestBuilder.k = false;
                        i.f.m0.p.a trayImageRequest = trayImageRequestBuilder.a();
                        trayImageView.setImageRequest(trayImageRequest);

                        Analytics.logValue("trayImageFile DB", currentPack.trayImageFile);
                        Analytics.logValue("trayImageUri DB", currentPack.trayImageUri);

                        List<Sticker> stickers = new ArrayList<Sticker>();
                        for (Sticker sticker : myStickers) {

                            // Files whose names start with "dumm" or "packsticker" are left out.
                            // For example, "packsticker_1.webp" is dropped and "img_3.webp" is
                            // kept, tagged with the pack id and name, and given its file URI.
                            if (!sticker.imageFileName.startsWith("dumm")) {
                                if (!sticker.imageFileName.startsWith("packsticker")) {
                                    sticker.setPack(currentPack.identifier);
                                    sticker.setPackName(currentPack.name);
                                    Uri uri = StickerFileUtils.getStickerUri(currentPack.identifier, sticker.imageFileName);
                                    sticker.imageUri = uri.toString();
                                    stickers.add(sticker);
                                }
                            }
                        }

                        AppInitializer.instance.onPackOpened(currentPack.identifier);
                        packNameText.setText(currentPack.name);

                        // The adapter's items field points at stickerItems before the stickers are
                        // added, so the grid sees this same list.
                        currentPack.setStickers(stickers);
                        adapter = new StickerAdapter();
                        adapter.items = stickerItems;
                        stickerItems.addAll(currentPack.stickers);

                        // The add placeholder is inserted at index 0 only outside done-button
                        // mode, with fewer than 30 stickers, and on a pack that is not read-only.
                        // For example, 12 stickers give 13 items, with the placeholder first.
                        if (!getIntent().hasExtra("show_done_button") && currentPack.stickers.size() < 30) {

                            Sticker sticker = new Sticker();
                            sticker.id = "0";
                            sticker.pack = currentPack.identifier;

                            if (!currentPack.readOnly) {
                                stickerItems.add(0, sticker);
                            }
                        }

                        String extraInfo = getString(R.string.count_stickers, currentPack.stickersCount);
                        if (currentPack.trayImageUri != null) {
                            TitleModel titleModel = new TitleModel(currentPack.name, currentPack.publisher, extraInfo, currentPack.trayImageUri, true);
                        }
                        showPackContents(MyStickersPackDetailsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static, holding the activity through a WeakReference, so a pending check does not keep a
     * closed screen alive.
     */
    public static class AddToWhatsappTask extends AsyncTask<MyStickerPack, Void, Boolean> {

        public final WeakReference<MyStickersPackDetailsActivity> activityRef;

        public AddToWhatsappTask(MyStickersPackDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            final MyStickersPackDetailsActivity activity = activityRef.get();
        }

        @Override
        public Boolean doInBackground(MyStickerPack... params) {
            MyStickerPack pack = params[0];
            final MyStickersPackDetailsActivity activity = activityRef.get();
            // If the activity has already been collected, the task reports FALSE; onPostExecute
            // then finds no activity and shows nothing.
            if (activity == null) {
                return Boolean.FALSE;
            }
            // PackChecker.isPackAdded runs on the background thread; its result decides between
            // the toast and the dialog.
            return PackChecker.isPackAdded(activity, pack.identifier);
        }

        @Override
        public void onPostExecute(Boolean added) {
            final MyStickersPackDetailsActivity activity = activityRef.get();
            if (activity != null) {
                // Runs only while the activity still exists, and passes the result to the static
                // handler.
                MyStickersPackDetailsActivity.onAddToWhatsappResult(activity, added);
            }
        }
    }

    public void onAddToWhatsappClick(View v) {

        Bundle params = new Bundle();
        // The analytics event carries the pack id and name; currentPack must already be loaded.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, currentPack.identifier);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, currentPack.name);
        FirebaseAnalytics.getInstance(getApplicationContext()).a("PACK_ADD_TO_WHATSAPP", params);

        addToWhatsappTask = new AddToWhatsappTask(MyStickersPackDetailsActivity.this);
        addToWhatsappTask.execute(this.currentPack);
    }

    public final void openPackList() {
        Intent intent = new Intent(this, StickerPackListPagerActivity3.class);
        // CLEAR_TOP reuses a pack list already in the stack instead of stacking a new one;
        // finish() then removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Looks up the grid and the add button and wires them. It must run before showLoadingState,
     * showPackContents or PackDeleteTask use these fields.
     */
    public static void setupViews(MyStickersPackDetailsActivity activity) {
        activity.addToWhatsappButton = activity.findViewById(R.id.add_to_whatsapp_button);

        // The column count comes from a resource, so it can differ by configuration;
        // StickerSpanSizeLookup gets the same count so span sizes match the grid.
        final int cols = activity.getResources().getInteger(R.integer.details_row_icons);
        activity.layoutManager = new GridLayoutManager(activity, cols);
        activity.stickerListView = activity.findViewById(R.id.sticker_list);
        activity.stickerListView.setLayoutManager(activity.layoutManager);
        activity.layoutManager.N = new StickerSpanSizeLookup(activity, cols);
        activity.stickerListView.g(activity.scrollListener);
        activity.dividerView = activity.findViewById(R.id.divider);
        // The add button starts the "already added" check through onAddToWhatsappClick.
        activity.addToWhatsappButton.setOnClickListener(view -> activity.onAddToWhatsappClick(view));
    }

    /**
     * Requires adapter and stickerListView to be set; it swaps the progress panel for the grid.
     */
    public static void showPackContents(MyStickersPackDetailsActivity activity) {
        activity.adapter.listener = activity;
        activity.stickerListView.setAdapter(activity.adapter);
        activity.stickerListView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progress_panel).setVisibility(View.GONE);

        // The help dialog appears once. The "show_stickers_details_help" flag defaults to true and
        // is set to false after showing. If the activity is finishing, nothing is shown and the
        // flag stays true for next time.
        if (Analytics.getBoolean("show_stickers_details_help", true)) {
            if (!activity.isFinishing()) {
                i_2.a alertDialogBuilder = new i_2.a(activity, R.style.Theme_AppCompat_Light_Dialog);
                alertDialogBuilder.j(R.layout.add_sticker_details_help_dialog);

                i_2 alertDialog = alertDialogBuilder.a();
                alertDialog.setCancelable(true);

                alertDialog.show();
                // HelpDialogDismissRunnable gets the dialog and is posted for 3000 ms later; the
                // dialog is cancelable in the meantime.
                new Handler().postDelayed(new HelpDialogDismissRunnable(activity, alertDialog), 3000);
                Analytics.putBoolean("show_stickers_details_help", false);
            }
        }
    }

    public void sharePack(View v) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, currentPack.identifier);

        FirebaseAnalytics.getInstance(getApplicationContext()).a("share_my", params);

        try {
            // A loading dialog stays up until the link task finishes; both result branches hide it
            // first.
            showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Analytics.logValue("Tray", currentPack.trayImageUri);
        String trayImage = currentPack.trayImageUri;
        // A missing or empty tray URI falls back to the "social_img" config value, so the link
        // preview always gets an image address.
        if (trayImage == null || trayImage.isEmpty()) {
            trayImage = Analytics.getString("social_img", "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/social_img%2Fdefault.png?alt=media&token=YOUR_TOKEN");
        }
        i.h.d.s.e.f_2 dynamicLinks = (i.h.d.s.e.f_2) i.h.d.s.b.a();

        i.h.d.s.a builder = new i.h.d.s.a(dynamicLinks);
        // The link path ends in the pack identifier; the fallback branch below shares the same
        // address as plain text.
        builder.c(Uri.parse("https://stickers-app.example/c/" + currentPack.identifier));
        builder.b("https://stickers-app.example/d");
        // For the share URLs in client
        Bundle parameters = new Bundle();
        parameters.putString("apn", "stickers.network");
        parameters.putParcelable("afl", Uri.parse("stickers.network"));
        // The "amv" value comes from R.integer.min_share_pack_version, so it can be changed
        // without touching code.
        parameters.putInt("amv", getResources().getInteger(R.integer.min_share_pack_version));
        builder.c.putAll(parameters);

        // Define Social Metatags
        Bundle parameters2 = new Bundle();
        // Link preview keys: "st" is the pack name, "si" the tray image chosen above and "sd" the
        // slogan string.
        parameters2.putString("st", currentPack.name);
        parameters2.putParcelable("si", Uri.parse(trayImage));
        parameters2.putString("sd", getString(R.string.slogan));

        builder.c.putAll(parameters2);

        builder.a().c(this, task -> {
            try {
                hideLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On success the returned URI is saved as currentPack.shareUrl and persisted by
            // PackSaveTask, then shared in a chooser together with the description text.
            if (task.u()) {
                try {
                    Uri uri = Objects.requireNonNull(task.q()).R0();
                    task.q().k0();

                    currentPack.shareUrl = uri.toString();
                    new PackSaveTask(this).execute(new MyStickerPack[]{currentPack});

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareString = getString(R.string.share_collection_desc) + "\n" + uri;
                    Analytics.log(uri.toString());
                    intent.putExtra(Intent.EXTRA_TEXT, shareString);
                    startActivity(Intent.createChooser(intent, getString(R.string.promo_share_title)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On failure the long pack address is shared instead, so the user can still send
                // something.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareString = getString(R.string.share_collection_desc) + "\n" + "https://stickers-app.example/c/" + currentPack.identifier;
                    intent.putExtra(Intent.EXTRA_TEXT, shareString);
                    startActivity(Intent.createChooser(intent, getString(R.string.promo_share_title)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns early before loading has finished. The sheet reuses a generic layout: the pencil
     * label text_1 says edit and text_2 says delete.
     */
    public void showPackOptions(View view) {
        if (currentPack == null) return;
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        i.h.b.c.r.c sheetDialog = new i.h.b.c.r.c(this, 0);
        sheetDialog.setContentView(sheetView);

        sheetDialog.show();

        ImageView imageView = sheetView.findViewById(R.id.icon_1);
        TextView textView = sheetView.findViewById(R.id.text_1);
        TextView textView2 = sheetView.findViewById(R.id.text_2);
        // Read-only packs lose tray_btn, which is the button that opens the rename dialog below.
        if (currentPack.readOnly) {
            sheetView.findViewById(R.id.tray_btn).setVisibility(View.GONE);
        }

        imageView.setImageResource(R.drawable.pencil);
        textView.setText(R.string.action_edit_pack);
        textView2.setText(R.string.action_delete_pack);


        sheetView.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
                showDeletePackDialog(MyStickersPackDetailsActivity.this);
            }
        });

        sheetView.findViewById(R.id.tray_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet before showing the rename dialog, so only one of them is on
                // screen.
                sheetDialog.dismiss();

                i.h.b.c.y.b builder = new i.h.b.c.y.b(MyStickersPackDetailsActivity.this, 0);
                final LayoutInflater packDetailsInflater = (LayoutInflater) MyStickersPackDetailsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ConstraintLayout name_layout = (ConstraintLayout) packDetailsInflater.inflate(R.layout.pack_edit_dialog, null);
                final TextInputEditText input_pack_name;
                final TextInputLayout textInputLayout;

                input_pack_name = name_layout.findViewById(R.id.input);
                textInputLayout = name_layout.findViewById(R.id.input_panel);

                AlertController.b params = builder.a_5;
                params.u = name_layout;
                params.t = 0;
                params.v = false;

                input_pack_name.setText(currentPack.name);
                // The current name goes into both the text and the hint; the hint is set only when
                // the name is non-empty.
                if (currentPack.name != null && !currentPack.name.isEmpty()) {
                    input_pack_name.setHint(currentPack.name);
                }

                final TextView counterText = name_layout.findViewById(R.id.counterText);
                final TextView errorText = name_layout.findViewById(R.id.errorText);
                // The counter starts at the name length against 128. For example, "Cats" gives "4
                // / 128" and a null name gives "0 / 128"; PackNameTextWatcher keeps it updated.
                counterText.setText(String.valueOf(currentPack.name == null ? 0 : currentPack.name.length()) + " / 128");
                input_pack_name.addTextChangedListener(new PackNameTextWatcher(MyStickersPackDetailsActivity.this, counterText, input_pack_name, errorText));

                // A null listener is given here; the real save handler is attached to the button
                // after show().
                builder.n(R.string.btn_save, null);

                builder.l(R.string.cancel, new RenameCancelListener(MyStickersPackDetailsActivity.this));

                final i_2 changePackNameDialog = builder.a();

                changePackNameDialog.show();
                // Fetched after show(). RenameSaveListener receives the input, the error view and
                // the dialog, so it decides when the dialog closes.
                Button positiveButton = changePackNameDialog.d(DialogInterface.BUTTON_POSITIVE);

                positiveButton.setOnClickListener(new RenameSaveListener(MyStickersPackDetailsActivity.this, input_pack_name, errorText, changePackNameDialog));
                input_pack_name.requestFocus();
            }
        });
    }

    @Override
    public void onStickerClick(int position, int value) {

        // Ignores taps the adapter reports without a position; headers or other non-Sticker items
        // are ignored as well.
        if (position == RecyclerView.NO_POSITION) return;
        if (stickerItems.get(position) instanceof Sticker) {

            Sticker sticker = (Sticker) stickerItems.get(position);

            String stickerFolder = sticker.id;

            // id "0" marks the add placeholder. "total" is the list size minus one, for example 13
            // items give 12, the count excluding the placeholder.
            if (stickerFolder != null && stickerFolder.equals("0")) {
                Intent intent = new Intent(MyStickersPackDetailsActivity.this, FoldersListActivity.class);
                intent.putExtra("identifier", sticker.pack);
                intent.putExtra("total", stickerItems.size() - 1);
                startActivity(intent);
            } else {

                String imageUri = sticker.imageUri;
                if (imageUri != null) {
                    Analytics.logValue("Click", imageUri);
                }

                // Preview needs the pack id for the sticker URI, so without a loaded pack the tap
                // does nothing.
                if (currentPack == null) return;

                i.h.b.c.y.b builder = new i.h.b.c.y.b(MyStickersPackDetailsActivity.this, 0);
                View preview_sticker_layout = getLayoutInflater().inflate(R.layout.dialog_my_sticker_preview3, null);
                stickerInfoText = preview_sticker_layout.findViewById(R.id.sticker_info);
                stickerFrame = preview_sticker_layout.findViewById(R.id.sticker_frame);
                stickerViewsText = preview_sticker_layout.findViewById(R.id.sticker_views);
                stickerOptionsView = preview_sticker_layout.findViewById(R.id.sticker_options);
                // Read-only packs hide the options view, so no edit actions are offered.
                if (stickerOptionsView != null && currentPack.readOnly) {
                    stickerOptionsView.setVisibility(View.GONE);
                }

                View marqueeTextView = preview_sticker_layout.findViewById(R.id.set_tray_text);
                // A TextView marquee only scrolls while selected, which is why the label is
                // selected here.
                marqueeTextView.setSelected(true);

                // Every action icon and label gets a listener class built with this activity and
                // the sticker, its position or the inflated layout.
                preview_sticker_layout.findViewById(R.id.delete_icon).setOnClickListener(new DeleteStickerListener(this, sticker, position));
                preview_sticker_layout.findViewById(R.id.delete_text).setOnClickListener(new DeleteLabelListener(this, preview_sticker_layout));
                preview_sticker_layout.findViewById(R.id.edit_icon).setOnClickListener(new EditStickerListener(this, sticker));
                preview_sticker_layout.findViewById(R.id.edit_text).setOnClickListener(new EditLabelListener(this, preview_sticker_layout));

                preview_sticker_layout.findViewById(R.id.delete_icon).setOnClickListener(new ConfirmDeleteStickerListener(this, sticker, position));
                preview_sticker_layout.findViewById(R.id.delete_text).setOnClickListener(new ConfirmDeleteLabelListener(this, preview_sticker_layout));
                if (stickerOptionsView != null)
                    stickerOptionsView.setOnClickListener(new StickerOptionsListener(this, sticker, position, preview_sticker_layout));

                preview_sticker_layout.findViewById(R.id.share_icon).setOnClickListener(new ShareStickerListener(this, sticker));
                preview_sticker_layout.findViewById(R.id.set_tray_icon).setOnClickListener(new SetTrayListener(this, sticker));
                preview_sticker_layout.findViewById(R.id.set_tray_text).setOnClickListener(new SetTrayLabelListener(this, preview_sticker_layout));
                preview_sticker_layout.findViewById(R.id.share_text).setOnClickListener(new ShareLabelListener(this, preview_sticker_layout));

                preview_sticker_layout.findViewById(R.id.save_icon).setOnClickListener(new SaveStickerListener(this, sticker));
                preview_sticker_layout.findViewById(R.id.save_text).setOnClickListener(new SaveLabelListener(this, preview_sticker_layout));

                AlertController.b params = builder.a_5;
                params.u = preview_sticker_layout;
                params.t = 0;
                params.v = false;
                previewDialog = builder.a();

                try {

                    // The preview is sized from R.dimen.sticker_options_preview_size; a failure
                    // while building the request is caught, so the dialog still opens.
                    Uri uri = StickerFileUtils.getStickerUri(currentPack.identifier, sticker.imageFileName);
                    i.f.m0.p.b imageRequestBuilder = i.f.m0.p.b.b(uri);
                    int px = getResources().getDimensionPixelSize(R.dimen.sticker_options_preview_size);
                    imageRequestBuilder.c_3 = i.f.m0.d.e_2.a(px);

                    i.f.m0.p.a imageRequest = imageRequestBuilder.a();
                    stickerFrame.setImageRequest(imageRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The views text is hidden whenever the layout has it.
                if (stickerViewsText != null) {
                    stickerViewsText.setVisibility(View.GONE);
                }

                previewDialog.show();
            }
        }
    }

    public final void onStickerChangeDone() {
    }

    /**
     * Saves a pack in the background with the loading panel shown, then restores the grid and
     * shows the saved name.
     */
    public class PackRefreshTask extends AsyncTask<MyStickerPack, Void, MyStickerPack> {
        @Override
        public MyStickerPack doInBackground(MyStickerPack... params) {

            try {
                AppInitializer.instance.init(MyStickersPackDetailsActivity.this);
                // Errors are only logged; params[0] is returned either way, so onPostExecute still
                // restores the views.
                AppInitializer.instance.savePack(params[0]);
            } catch (Exception e) {
                Analytics.logError("Error", e);
                e.printStackTrace();
            }
            return params[0];
        }

        @Override
        public void onPostExecute(MyStickerPack pack) {
            try {
                Intent intent = new Intent();
                // Sends "UPDATE_MY_PACKS", a different action from the "UPDATE_MY_PACK" this
                // activity registers for, so its own receiver does not react to it.
                intent.setAction("UPDATE_MY_PACKS");
                f.s.a.a.a(MyStickersPackDetailsActivity.this).c(intent);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            try {
                MyStickersPackDetailsActivity.this.stickerListView.setVisibility(View.VISIBLE);
                MyStickersPackDetailsActivity.this.findViewById(R.id.progress_panel).setVisibility(View.GONE);
                // The title is updated only for a non-null pack; the grid and progress panel are
                // restored in every case.
                if (pack != null) {
                    ((TextView) MyStickersPackDetailsActivity.this.findViewById(R.id.pack_name)).setText(pack.name);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPreExecute() {
            try {
                MyStickersPackDetailsActivity.showLoadingState(MyStickersPackDetailsActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Raw AsyncTask: execute gets a String array and params[0] is cast back to the pack id.
     */
    public class PackDeleteTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            // Shows the loading state and dims and disables the add button, so it cannot be used
            // while files are removed. It needs the views from setupViews; any failure is
            // swallowed.
            try {
                showLoadingState(MyStickersPackDetailsActivity.this);
                MyStickersPackDetailsActivity activity = MyStickersPackDetailsActivity.this;
                Resources resources = activity.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.getLayoutDirection();

                activity.addToWhatsappButton.setAlpha(0.5f);
                activity.addToWhatsappButton.setEnabled(false);
                activity.addToWhatsappButton.setClickable(false);

                activity.findViewById(R.id.imageView7).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Only the direct children of the pack folder are removed, each result being logged by
            // file name. A child that is a non-empty folder fails to delete, and then so does the
            // folder itself.
            String id = (String) params[0];
            try {
                File dir = getPackDirectory(id);
                if (dir.isDirectory()) {
                    // dir.list() can return null on an I/O error; the resulting exception is
                    // caught by the outer catch.
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        Analytics.logFlag(children[i], new File(dir, children[i]).delete());
                    }
                    dir.delete();
                }

                try {
                    // The broadcast is sent even if some deletions failed, since their results are
                    // only logged.
                    Intent intent = new Intent();
                    intent.setAction("UPDATE_MY_PACKS");
                    f.s.a.a.a(MyStickersPackDetailsActivity.this).c(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Analytics.logError("Error", e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            try {
                // onBackPressed takes its usual route (done flow, pack list or navigator); the
                // finish() after it closes this screen whichever route was taken.
                MyStickersPackDetailsActivity.this.onBackPressed();
                MyStickersPackDetailsActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Finds the directory for the pack id.
         *
         * @param packDirName Stickerpack id.
         * @return Directory of the stickerpack.
         */
        public final File getPackDirectory(String packDirName) {
            // Builds the pack folder path under the app's internal files directory. For example,
            // id "p_abc" gives <filesDir>/stickerpacks/p_abc; File drops the trailing slash.
            final String internalDirectory = String.valueOf(MyStickersPackDetailsActivity.this.getFilesDir());
            return new File(internalDirectory + "/stickerpacks/" + packDirName + "/");
        }
    }
}
