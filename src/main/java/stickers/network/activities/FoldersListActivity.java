/*
 * Shows the device's images in a three-column grid and lets the user switch between all photos, a
 * list of folders and one folder's photos. onCreate checks permissions and then calls setupList,
 * which binds the adapter to the shared items list and starts LoadAllImagesTask. Three AsyncTasks
 * (LoadAllImagesTask, LoadFoldersTask and LoadFolderImagesTask) refill that list on the UI thread
 * after their background work, and onItemClick acts on the tapped item's type and event code. A
 * single image opens ChooseActivity, a multi-selection goes to SavePackActivity, and a whole
 * folder becomes a sticker pack through AddPacksTask. The launching intent's "total" extra counts
 * stickers already taken, and selection is capped at 30 minus that number.
 */
package stickers.network.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import f.b0.t;

import i.h.b.c.j0.o_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppInitializer;
import app.common.Analytics;
import app.common.BaseActivity;
import app.common.GalleryAdapter;
import app.common.GalleryItem;
import app.common.ItemActionListener;
import app.common.SpacingItemDecoration;
import app.common.dialogs.AddFolderCancelListener;
import app.common.dialogs.AddFolderOkListener;
import app.common.dialogs.PermissionDeniedCancelListener;
import app.common.dialogs.PermissionDeniedNotNowListener;
import app.common.dialogs.PermissionDeniedOkListener;
import app.common.logging.ErrorLogger;

import stickers.network.MyStickerPack;
import stickers.network.R;
import stickers.network.maker.ChooseActivity;
import stickers.network.maker.EditorActivity;
import stickers.network.models.LocalFolderModel;
import stickers.network.models.LocalImageModel;
import stickers.network.models.TextGifModel;
import stickers.network.wrk.UploadPackWorker;

/**
 * Screen activity that also serves as the adapter's ItemActionListener, so grid taps come back to
 * onItemClick with a position and an event code.
 */
public class FoldersListActivity extends BaseActivity implements ItemActionListener {

    /**
     * Static handle to the most recently created instance, set in onCreate.
     */
    public static FoldersListActivity instance;
    public RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter in setupList, so each change here must be
     * followed by an adapter notification for the grid to stay in step.
     */
    public List<GalleryItem> items = new ArrayList<>();
    public GridLayoutManager gridLayoutManager;
    public GalleryAdapter adapter;
    public View loadingView;
    public TextView errorMessageView;
    /**
     * Cache of every LocalImageModel from the first full media query; loadAllImages fills it once
     * and later returns a copy of it instead of querying again.
     */
    public List<LocalImageModel> images = new ArrayList<>();
    /**
     * True while a photo grid (all photos or one folder) is on screen and false while the folder
     * list is shown; changeSource reads it to decide which view to switch to.
     */
    public boolean showingAllPhotos = true;
    public ImageView changeSourceButton;
    public TextView folderNameView;
    public TextView folderSubtitleView;
    public View multiSelectButton;
    /**
     * Folder cache shared by loadAllImages, which appends folders grouped from image paths, and
     * LoadFoldersTask, which skips its own query whenever this list is already non-empty and
     * returns the entries unchanged.
     */
    public List<LocalFolderModel> folders = new ArrayList<>();
    /**
     * Null while showing all photos or the folder list, and set to the opened folder by event 34;
     * onBackPressed and changeSource use it to decide where to go next.
     */
    public LocalFolderModel currentFolder = null;
    /**
     * Keeps the latest pack-creation task started by addPacksToWhatsApp.
     */
    public AddPacksTask addPacksTask;
    /**
     * Limit snackbar, built lazily on the first over-limit selection and then reused for every
     * later one.
     */
    public Snackbar snackbar = null;

    /**
     * Sets up views, then either builds the list at once or asks for permissions with request code
     * 10, which onRequestPermissionsResult answers by calling setupList on success.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i.h.d.m.h.c.x1(this);
        // Recorded before the views are looked up, so the static handle exists even if a later
        // step throws.
        instance = this;
        setContentView(R.layout.activity_folders_list);
        try {
            ErrorLogger.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        multiSelectButton = findViewById(R.id.multi_select_btn);
        recyclerView = findViewById(R.id.sticker_pack_list);
        changeSourceButton = findViewById(R.id.change_source);
        folderNameView = findViewById(R.id.folder_name);
        folderSubtitleView = findViewById(R.id.folder_name2);
        loadingView = findViewById(R.id.loading_item);
        errorMessageView = findViewById(R.id.error_message);
        findViewById(R.id.ads_container).setVisibility(View.GONE);

        // Without the permissions the list is not built at all here; setupList runs later from the
        // permission callback.
        if (getPermissionsGranted()) {
            setupList();
        } else {
            f.i.e.a.p(this, getPermissionsList(this), 10);
        }
    }

    /**
     * Builds the adapter and grid layout around the shared items list, then starts the first
     * full-image load; it must run before any task or click that touches the adapter.
     */
    public final void setupList() {

        adapter = new GalleryAdapter();
        // Shares the list by reference rather than copying it, so tasks that append to items are
        // appending to the adapter's data.
        adapter.items = items;
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        gridLayoutManager = new GridLayoutManager(this, 3);
        // Span lookup for the three-column grid: folders and the text/GIF header take all 3
        // columns and so sit one per row, while each image takes 1 column and three share a row.
        gridLayoutManager.N = new GridLayoutManager.c() {
            @Override
            public int f(int position) {
                if (items.get(position) instanceof LocalFolderModel) {
                    return 3;
                }
                if (items.get(position) instanceof TextGifModel) {
                    return 3;
                }
                if (items.get(position) instanceof LocalImageModel) {
                    return 1;
                }
                return 1;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.f(new SpacingItemDecoration(spacingInPixels));

        try {
            // The spinner appears only when the list is empty; the load task hides it again in its
            // onPostExecute.
            if (items.size() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            }
            LoadAllImagesTask loadAllImagesTask = new LoadAllImagesTask();
            loadAllImagesTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches between the photo grid and the folder list: the old entries are cleared first so
     * that the next task's results can be inserted starting at index 0.
     */
    public void changeSource(View view) {
        try {
            ErrorLogger.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int size = adapter.c();
        adapter.a_5.e(0, size);
        items.clear();

        // Tapping the title inside a folder (subtitle visible) resets to the all-photos state;
        // since showingAllPhotos is then true, the branch below shows the folder list, so the
        // title tap leads from a folder to the folder list.
        if (view.getId() == folderNameView.getId() && folderSubtitleView.getVisibility() == View.VISIBLE) {
            folderSubtitleView.setVisibility(View.GONE);
            currentFolder = null;
            showingAllPhotos = true;
            folderNameView.setText(R.string.title_allphotos);
        }

        // Leaving a photo grid hides the next button and any limit snackbar, because a selection
        // cannot be finished from the folder list.
        if (showingAllPhotos) {

            findViewById(R.id.next_btn).setVisibility(View.INVISIBLE);
            dismissSnackbar();
            changeSourceButton.setImageResource(R.drawable.ic_arrow_drop_up_24px);
            LoadFoldersTask loadFoldersTask = new LoadFoldersTask();
            // The true argument tells LoadFoldersTask to put its results into the grid.
            loadFoldersTask.execute(true);

        } else {

            changeSourceButton.setImageResource(R.drawable.ic_arrow_drop_down_24px);

            // Returning from the folder list reloads either every image or only the remembered
            // folder's images.
            if (currentFolder == null) {
                LoadAllImagesTask loadAllImagesTask = new LoadAllImagesTask();
                loadAllImagesTask.execute();

            } else {

                LoadFolderImagesTask loadFolderImagesTask = new LoadFolderImagesTask();
                loadFolderImagesTask.execute(currentFolder);

            }
        }

    }

    /**
     * Click handler for the back control that shares the hardware back button's logic.
     */
    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Background task that stores a pack built from image URIs and schedules its upload; the
     * activity is held through a weak reference and read again in each callback.
     */
    public static class AddPacksTask extends AsyncTask<MyStickerPack, Void, MyStickerPack> {

        public List<Uri> images;
        public Context context;
        public final WeakReference<FoldersListActivity> activityRef;

        public AddPacksTask(FoldersListActivity context, List<Uri> images) {
            activityRef = new WeakReference<>(context);
            this.images = images;
            // The context field is taken from the reference once, at construction time.
            this.context = activityRef.get();
        }

        @Override
        public MyStickerPack doInBackground(MyStickerPack... sp) {

            try {
                // A null context at construction means there is nothing to work against, so null
                // is returned and onPostExecute skips the follow-up call.
                if (context == null)
                    return null;
                FoldersListActivity activity = activityRef.get();
                if (activity != null) {
                    // AppInitializer's context is filled in from the application context if it is
                    // unset, before addPack runs.
                    if (AppInitializer.instance.context == null) {
                        AppInitializer.instance.context = activity.getApplicationContext();
                    }
                    // The pack is the first argument passed to execute, and its identifier is what
                    // the upload scheduling is keyed on.
                    AppInitializer.instance.addPack(images, sp[0]);
                    UploadPackWorker.scheduleCreatePack(activity.getApplicationContext(), sp[0].identifier);
                }
            } catch (Exception e) {
                // Any failure in storing or scheduling is logged to Analytics and ends the task
                // with null.
                String logMessage = "Error";
                Analytics.logError(logMessage, e);

                e.printStackTrace();
                return null;
            }

            // null is returned after a failure, so onPostExecute skips addPackToWhatsApp.
            return sp[0];

        }

        /**
         * Shows the progress dialog on the UI thread before the background work starts, if the
         * activity is still reachable.
         */
        @Override
        public void onPreExecute() {
            FoldersListActivity activity = activityRef.get();
            if (activity != null) {
                showProgress(activity);
            }
        }

        /**
         * Hides the progress dialog and, only for a non-null pack, hands its identifier and name
         * to the activity; exceptions are printed and swallowed.
         */
        @Override
        public void onPostExecute(MyStickerPack sp) {
            try {
                FoldersListActivity activity = activityRef.get();
                if (activity != null) {
                    hideProgress(activity);
                    if (sp != null) {
                        activity.addPackToWhatsApp(sp.identifier, sp.name);
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

            }


        }
    }

    /**
     * Builds a pack from a folder's images, capped so that images plus "total" stay below 30: with
     * total 25 the loop keeps 5 URIs, with total 0 up to 30, and with total 30 or more none.
     */
    public final void addPacksToWhatsApp(LocalFolderModel folderModel) {

        int count = getIntent().getIntExtra("total", 0);
        ArrayList<Uri> images = new ArrayList<>();
        MyStickerPack pack = new MyStickerPack();

        for (LocalImageModel image : folderModel.pictureContentList) {
            // a pack holds at most 30 stickers
            if (images.size() + count >= 30) {
                break;
            }
            images.add(image.uri);
        }

        // A fresh identifier is generated for every call, so tapping the same folder twice creates
        // two separate packs.
        pack.identifier = AppInitializer.generateIdentifier();
        pack.name = folderModel.name;
        try {
            // A name over 128 characters is cut to its first 127; a null name throws inside the
            // try and the name is left unchanged.
            if (pack.name.length() > 128) {
                pack.name = pack.name.substring(0, 127);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fixed pack metadata: store link, image data version "1", the default publisher string
        // and the tray file name.
        pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=stickers.network";
        pack.imageDataVersion = "1";
        pack.publisher = getString(R.string.default_publisher);
        pack.trayImageFile = "tray.webp";

        try {
            Analytics.logEvent("addPacksToWhatsApp");
            // The task is kept in addPacksTask and runs the storing off the UI thread, with
            // progress shown around it.
            addPacksTask = new AddPacksTask(this, images);
            addPacksTask.execute(pack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only request code 200 with RESULT_OK is handled; the returned Uri is passed on to
     * openChooseOrEditor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri imageUri = i.h.d.m.h.c.G0(this, data);
                    openChooseOrEditor(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A non-null image opens ChooseActivity with the image as intent data, while a null one opens
     * EditorActivity with show_add_text true.
     */
    public final void openChooseOrEditor(Uri imageUri) {
        if (imageUri != null) {
            Intent intent = new Intent(this, ChooseActivity.class);
            // The pack "identifier" and "total" extras are forwarded only when the launching
            // intent has them, so the next screen sees the same limit.
            if (getIntent() != null) {
                if (getIntent().hasExtra("identifier")) {
                    intent.putExtra("identifier",
                            getIntent().getStringExtra("identifier"));
                }
                if (getIntent().hasExtra("total")) {
                    intent.putExtra("total",
                            getIntent().getIntExtra("total", 0));
                }
            }
            intent.setData(imageUri);
            startActivity(intent);
        } else {
            Intent editorIntent = new Intent(this, EditorActivity.class);
            editorIntent.putExtra("show_add_text", true);
            startActivity(editorIntent);
        }
    }

    /**
     * Dispatches grid taps on the tapped item's type and the adapter's event code: for folders 34
     * opens and 6 adds as a pack, and for images 1 selects or opens; any other combination does
     * nothing.
     */
    @Override
    public void onItemClick(int position, int event) {

        // Position -1 comes with no item attached and is ignored, before items.get could be called
        // with it.
        if (position == -1) return;

        if (items.get(position) instanceof LocalFolderModel) {

            LocalFolderModel folder = (LocalFolderModel) items.get(position);

            switch (event) {
                // Opens the folder: remembers it, clears the grid, shows the spinner and folder
                // subtitle, and underlines the all-photos title, which then acts as the way out
                // through changeSource.
                case 34: {

                    currentFolder = folder;
                    int oldSize = adapter.c();
                    adapter.a_5.e(0, oldSize);
                    items.clear();
                    loadingView.setVisibility(View.VISIBLE);
                    changeSourceButton.setImageResource(R.drawable.ic_arrow_drop_down_24px);
                    folderSubtitleView.setText(getString(R.string.folder_name, folder.name));
                    folderSubtitleView.setVisibility(View.VISIBLE);
                    SpannableString content = new SpannableString(getString(R.string.title_allphotos));
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    folderNameView.setText(content);


                    try {
                        ErrorLogger.register(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The folder's pictures are already held in pictureContentList, so this task
                    // only copies them into the grid.
                    LoadFolderImagesTask loadFolderImagesTask = new LoadFolderImagesTask();
                    loadFolderImagesTask.execute(folder);
                    break;
                }
                // Adds the whole folder as one pack, or warns when it would exceed 30: with total
                // 20 and 15 pictures, 35 > 30, so the dialog reports room for 30 - 20 = 10 and the
                // OK listener receives the folder.
                case 6: {

                    int count = getIntent().getIntExtra("total", 0);
                    int totalCount = count + folder.pictureContentList.size();
                    if (totalCount > 30) {
                        count = getIntent().getIntExtra("total", 0);
                        i.h.b.c.y.b alertBuilder = new i.h.b.c.y.b(this, 0);
                        alertBuilder.a_5.h = getString(R.string.whats_add_limit, 30 - count);
                        alertBuilder.a_5.f = getString(R.string.add_to_whatsapp);
                        alertBuilder.a_5.c = R.drawable.alert_box;
                        alertBuilder.o(getString(R.string.ok), new AddFolderOkListener(this, folder));
                        alertBuilder.m(getString(R.string.cancel), new AddFolderCancelListener(this));
                        alertBuilder.a().show();
                    } else {
                        addPacksToWhatsApp(folder);
                    }

                    break;
                }
            }

        } else if (items.get(position) instanceof LocalImageModel) {

            LocalImageModel image = (LocalImageModel) items.get(position);
            switch (event) {
                // With multi-select on, a tap toggles selection and the counter records the
                // selection order; with multi-select off, the image is opened at once.
                case 1: {
                    if (multiSelectButton.isSelected()) {
                        int selectedItemCount = 0;

                        // Deselecting closes the gap in the order: with counters 1, 2, 3 and the
                        // second one deselected, the third becomes 2 and the tapped image returns
                        // to 0.
                        if (image.isSelected()) {

                            int selectedCounter = image.getSelectedCounter();

                            for (int i = 0, itemsSize = items.size(); i < itemsSize; i++) {
                                GalleryItem it = items.get(i);
                                if (it instanceof LocalImageModel) {
                                    LocalImageModel imageModel = (LocalImageModel) it;
                                    if (imageModel.isSelected() && imageModel.getSelectedCounter() > selectedCounter) {
                                        imageModel.setSelectedCounter(imageModel.getSelectedCounter() - 1);
                                        adapter.g(i, true);
                                    }
                                }
                            }

                            image.setSelected(false);
                            image.setSelectedCounter(0);
                            // Refreshes the tapped cell after its selection state and counter are
                            // reset.
                            adapter.a_5.c(position, 1, true);

                            // Stops at the first image still selected, so selectedItemCount ends
                            // up as 0 or 1 and only drives the next button's visibility.
                            for (GalleryItem it : items) {
                                if (it instanceof LocalImageModel) {
                                    LocalImageModel imageModel = (LocalImageModel) it;
                                    if (imageModel.isSelected() && imageModel.getSelectedCounter() > 0) {
                                        selectedItemCount++;
                                        break;
                                    }
                                }
                            }

                            findViewById(R.id.next_btn).setVisibility(selectedItemCount == 0 ? View.INVISIBLE : View.VISIBLE);
                            dismissSnackbar();

                        } else {

                            // Starts at 1 for the tapped image and adds each image already
                            // selected, so the result is the new image's order number: with 3
                            // already selected it becomes 4.
                            selectedItemCount = 1;

                            for (GalleryItem it : items) {
                                if (it instanceof LocalImageModel) {
                                    LocalImageModel imageModel = (LocalImageModel) it;
                                    if (imageModel.isSelected()) {
                                        selectedItemCount++;
                                    }
                                }
                            }

                            // Room is 30 minus "total": with total 27 and 3 selected, 4 > 3, so
                            // the image stays unselected and the limit snackbar is shown instead.
                            if (selectedItemCount > 30 - getIntent().getIntExtra("total", 0)) {
                                final View anchor = multiSelectButton;
                                // Built only once: the duration is set to indefinite, with a white
                                // background and centered red text, and later over-limit taps
                                // reuse it.
                                if (snackbar == null) {
                                    snackbar = Snackbar
                                            .h(anchor, R.string.toast_multiple_limit_packend, Snackbar.LENGTH_LONG);
                                    snackbar.e_4 = BaseTransientBottomBar.LENGTH_INDEFINITE;
                                    snackbar.c
                                            .setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                                    ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().
                                            setTextColor(Color.RED);

                                    try {
                                        TextView messageView =
                                                snackbar.c.findViewById(R.id.snackbar_text);
                                        if (messageView != null) {
                                            messageView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                // show the limit snackbar through the snackbar manager
                                Snackbar limitSnackbar = snackbar;
                                o_2 manager = o_2.b();
                                // Because the snackbar's duration is set to LENGTH_INDEFINITE when
                                // it is built, timeout stays LENGTH_INDEFINITE and the branch
                                // below is skipped for this snackbar.
                                int duration = limitSnackbar.e_4;
                                int timeout = BaseTransientBottomBar.LENGTH_INDEFINITE;
                                if (duration != BaseTransientBottomBar.LENGTH_INDEFINITE) {
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        // 3: content has icons and text
                                        timeout = limitSnackbar.q.getRecommendedTimeoutMillis(duration, 3);
                                    } else {
                                        timeout = duration;
                                    }
                                }
                                o_2.b managerCallback = limitSnackbar.n;
                                // The manager state is changed under the same lock object that
                                // dismissSnackbar uses for its check.
                                synchronized (manager.a) {
                                    if (manager.c(managerCallback)) {
                                        manager.c.b = timeout;
                                        manager.b.removeCallbacksAndMessages(manager.c);
                                        manager.g(manager.c);
                                    } else {
                                        if (manager.d(managerCallback)) {
                                            manager.d.b = timeout;
                                        } else {
                                            manager.d = new o_2.c(timeout, managerCallback);
                                        }
                                        if (manager.c == null || !manager.a(manager.c, 4)) {
                                            manager.c = null;
                                            manager.h();
                                        }
                                    }
                                }
                            } else {
                                // Within the limit: any limit snackbar goes away, the image gets
                                // its order number as counter, and the next button appears.
                                dismissSnackbar();
                                image.setSelected(true);
                                image.setSelectedCounter(selectedItemCount);
                                findViewById(R.id.next_btn).setVisibility(View.VISIBLE);
                            }

                            // Refreshes the tapped cell in both outcomes, selected or refused.
                            adapter.a_5.c(position, 1, true);

                        }
                    } else {
                        // Without multi-select, a single tap goes straight to ChooseActivity with
                        // the image's URI.
                        openChooseOrEditor(image.uri);
                    }
                    break;
                }
            }
        } else if (items.get(position) instanceof TextGifModel) {
            // the text/GIF header item has no click action here
        }
    }

    /**
     * Does nothing when no limit snackbar was ever built; otherwise it dismisses it only when the
     * manager check under its lock reports it, as a manual dismissal.
     */
    public final void dismissSnackbar() {
        BaseTransientBottomBar bar = snackbar;
        if (bar != null) {
            o_2 manager = o_2.b();
            o_2.b managerCallback = bar.n;
            boolean isCurrent;
            synchronized (manager.a) {
                isCurrent = manager.c(managerCallback);
            }
            if (isCurrent) {
                snackbar.a(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
            }
        }
    }

    /**
     * Items in this grid raise no text events, so there is nothing to handle.
     */
    @Override
    public void onItemTextChanged(int position, int event, String text) {
    }

    /**
     * Orders folders by name with String.compareTo, which compares case by case, so "Zeta" sorts
     * before "alpha"; both arguments must be LocalFolderModel or the cast throws.
     */
    public static class FolderNameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return ((LocalFolderModel) o1).name.compareTo(((LocalFolderModel) o2).name);
        }
    }

    /**
     | --------------------------------------------------------------------------------------------------------------
     | LOADS ALL FOLDERS OF THE USER DEVICE
     | --------------------------------------------------------------------------------------------------------------
     |
     */
    public class LoadFoldersTask extends AsyncTask<Boolean, Void, List<LocalFolderModel>> {

        /**
         * Holds the execute argument; only when it is true does onPostExecute put the folders into
         * the grid.
         */
        public Boolean showResults = false;

        @Override
        public List<LocalFolderModel> doInBackground(Boolean... showResults) {
            // The argument is copied to the field before the work, for use in onPostExecute.
            this.showResults = showResults[0];
            // The media store is queried only for an empty cache; otherwise the cached list is
            // returned as is.
            if (folders.isEmpty()) {
                List<i.a.a.b.b> tempImages = new ArrayList<>();
                i.a.a.a mediaLoader = t.p2(FoldersListActivity.this);
                List<i.a.a.b.b> myfolders = new ArrayList<>();
                List<Integer> bucketIds = new ArrayList<>();
                // First pass: one row per image, newest first by date taken, to collect each
                // distinct bucket with its name and path.
                String[] projection = {"_data", "_display_name", "bucket_display_name", "bucket_id", "date_added"};
                Cursor cursor = i.a.a.a.e = mediaLoader.a.getContentResolver()
                        .query(i.a.a.a.c, projection, null, null, "LOWER (datetaken) DESC");
                try {
                    cursor.moveToFirst();
                    do {
                        i.a.a.b.b pictureFolder = new i.a.a.b.b();
                        i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("_display_name"));
                        String folderName = i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("bucket_display_name"));
                        String dataPath = i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("_data"));
                        int bucketId = i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("bucket_id"));
                        // The folder path is cut at the last "<bucket name>/" in the file path and
                        // rebuilt, e.g. "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" with bucket
                        // "Camera" gives "/storage/emulated/0/DCIM/Camera/". If the bucket name is
                        // not in the path, or the path is null, the folder path is "/".
                        String folderPath = dataPath == null || !dataPath.contains(folderName + "/") ? "/" : dataPath.substring(0, dataPath.lastIndexOf(folderName + "/")) + folderName + "/";
                        // The first row seen for each bucket_id wins, so each folder entry is
                        // built from that bucket's newest image.
                        if (!bucketIds.contains(bucketId)) {
                            bucketIds.add(bucketId);
                            pictureFolder.c = bucketId;
                            pictureFolder.a = folderPath;
                            pictureFolder.b = folderName;
                            myfolders.add(pictureFolder);
                        }
                    } while (i.a.a.a.e.moveToNext());
                    i.a.a.a.e.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Debug log of each found folder's name and path.
                for (int i = 0; i < myfolders.size(); i++) {
                    Log.d("picture folders", myfolders.get(i).b + " and path = "
                            + myfolders.get(i).a);
                }
                tempImages.addAll(myfolders);

                // Second pass: a separate query per bucket gathers that folder's images, again
                // newest first.
                for (i.a.a.b.b mFolder : tempImages) {
                    i.a.a.a bucketLoader = t.p2(FoldersListActivity.this);
                    int bucketId = mFolder.c;
                    List<i.a.a.b.a> friends = new ArrayList<>();
                    String[] imageProjection = {"_data", "_display_name", "bucket_id", "_size", "date_added", "_id",
                            "date_modified"};
                    Cursor imageCursor = i.a.a.a.e = bucketLoader.a.getContentResolver()
                            .query(i.a.a.a.c, imageProjection, "bucket_id like ? ",
                                    new String[]{"%" + bucketId + "%"}, "LOWER (datetaken) DESC");
                    try {
                        imageCursor.moveToFirst();
                        do {
                            i.a.a.b.a pictureImage = new i.a.a.b.a();
                            i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("_display_name"));
                            pictureImage.a = i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("_data"));
                            i.a.a.a.e.getLong(i.a.a.a.e.getColumnIndexOrThrow("_size"));
                            int imageId = i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("_id"));
                            // The item URI is built from the base content URI that was queried
                            // plus the row's _id, so each model's path holds a content URI string,
                            // not a file path.
                            pictureImage.b = Uri.withAppendedPath(i.a.a.a.c, String.valueOf(imageId)).toString();
                            try {
                                i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("date_added"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("date_modified"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            friends.add(pictureImage);
                        } while (i.a.a.a.e.moveToNext());
                        i.a.a.a.e.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (imageCursor != null) {
                            imageCursor.close();
                        }
                    }
                    LocalFolderModel folder = new LocalFolderModel();
                    folder.name = mFolder.b;
                    // A folder built here carries name, bucket_id and the pictures read from the
                    // cursor above.
                    folder.bucket_id = mFolder.c;
                    for (i.a.a.b.a picture : friends) {
                        LocalImageModel model = new LocalImageModel();
                        model.path = picture.b;
                        model.uri = Uri.parse(model.path);
                        model.folder = mFolder.b;
                        // Counter 0 marks a selectable unselected image while multi-select is on,
                        // and -1 marks multi-select off, the same convention used in multiClick.
                        model.setSelectedCounter(multiSelectButton.isSelected() ? 0 : -1);
                        folder.pictureContentList.add(model);
                    }
                    folders.add(folder);
                }
                // Folders end up in name order, per FolderNameComparator.
                Collections.sort(folders, new FolderNameComparator());
            }
            return folders;
        }

        @Override
        public void onPreExecute() {
            // The spinner is shown only when the cache is empty, which is the only case in which
            // doInBackground queries.
            if (folders.isEmpty()) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPostExecute(List<LocalFolderModel> folders) {
            // Folders are appended at index 0 onward to the just-cleared grid, and
            // showingAllPhotos turns false so the next changeSource goes back to photos.
            if (showResults) {
                loadingView.setVisibility(View.GONE);
                items.addAll(folders);
                adapter.a_5.d(0, folders.size());
                showingAllPhotos = false;
            }
            // Multi-select is hidden in the folder list in either case, since folders cannot be
            // selected.
            multiSelectButton.setVisibility(View.GONE);
        }

    }

    /**
     | --------------------------------------------------------------------------------------------------------------
     | LOADS ALL PHOTOS OF THE USER DEVICE
     | --------------------------------------------------------------------------------------------------------------
     |
     */
    public class LoadAllImagesTask extends AsyncTask<Void, Void, List<GalleryItem>> {

        @Override
        public List<GalleryItem> doInBackground(Void... voids) {
            // Runs the possibly cached media query off the UI thread.
            return loadAllImages(FoldersListActivity.this);
        }

        @Override
        public void onPostExecute(List<GalleryItem> localImageModels) {
            // The text/GIF header goes first so it sits alone on the top row; the list is a fresh
            // one, so this insert does not touch the image cache.
            localImageModels.add(0, new TextGifModel());
            items.addAll(localImageModels);
            loadingView.setVisibility(View.GONE);
            adapter.a_5.d(0, localImageModels.size());
            multiSelectButton.setVisibility(View.VISIBLE);
            // Marks a photo grid as showing, so the next changeSource switches to the folder list.
            showingAllPhotos = true;

            try {
                ErrorLogger.register(FoldersListActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * First call: queries all images, builds LocalImageModels, groups them into folders by parent
     * directory name and fills both caches; later calls return a new list holding the cached
     * images.
     */
    public static List<GalleryItem> loadAllImages(FoldersListActivity activity) {
        Map<String, LocalFolderModel> mapFolders = new HashMap<>();
        List<GalleryItem> tempImages = new ArrayList<>();
        if (activity.images.isEmpty()) {

            i.a.a.a mediaLoader = t.p2(activity);
            Uri contentUri = i.a.a.a.c;
            List<i.a.a.b.a> imageList = new ArrayList<>();
            String[] projection = {"_data", "_display_name", "_size", "date_added", "_id", "date_modified"};
            Cursor cursor = i.a.a.a.e = mediaLoader.a.getContentResolver()
                    .query(contentUri, projection, null, null, "LOWER (datetaken) DESC");
            try {
                // An empty result makes this cursor step throw inside the try, which leaves
                // imageList empty.
                cursor.moveToFirst();
                do {
                    i.a.a.b.a pictureImage = new i.a.a.b.a();
                    i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("_display_name"));
                    pictureImage.a = i.a.a.a.e.getString(i.a.a.a.e.getColumnIndexOrThrow("_data"));
                    i.a.a.a.e.getLong(i.a.a.a.e.getColumnIndexOrThrow("_size"));
                    pictureImage.b = Uri.withAppendedPath(contentUri,
                            String.valueOf(i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("_id")))).toString();
                    try {
                        i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("date_added"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        i.a.a.a.e.getInt(i.a.a.a.e.getColumnIndexOrThrow("date_modified"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imageList.add(pictureImage);
                } while (i.a.a.a.e.moveToNext());
                i.a.a.a.e.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            for (i.a.a.b.a image : imageList) {

                LocalImageModel model = new LocalImageModel();
                model.path = image.b;
                model.uri = Uri.parse(model.path);
                try {
                    // The folder is the second-to-last path segment of the file path:
                    // "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" gives "Camera"; if parsing
                    // fails, the model keeps its default folder.
                    Uri uri = Uri.parse(image.a);
                    List<String> paths = uri.getPathSegments();
                    model.folder = paths.get(paths.size() - 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                model.setSelectedCounter(activity.multiSelectButton.isSelected() ? 0 : -1);
                tempImages.add(model);
            }

            for (GalleryItem imageM : tempImages) {
                LocalImageModel localImage = (LocalImageModel) imageM;
                // The first image seen for each folder name creates its LocalFolderModel; images
                // from different directories with the same last segment share one entry.
                if (!mapFolders.containsKey(localImage.folder)) {
                    LocalFolderModel model = new LocalFolderModel();
                    model.name = localImage.folder;
                    String uri = localImage.path;
                    // Since localImage.path is a content URI string, cutting at the last "/" drops
                    // its id segment, e.g. ".../media/123" becomes ".../media".
                    model.path = uri.substring(0, uri.lastIndexOf("/"));
                    model.uri = Uri.parse(model.path);
                    mapFolders.put(localImage.folder, model);
                }

                LocalFolderModel localFolder = mapFolders.get(localImage.folder);
                if (localFolder != null) {
                    localFolder.pictureContentList.add(localImage);
                    mapFolders.put(localFolder.name, localFolder);
                }
                // Filling the cache here is what makes later calls skip the query.
                activity.images.add(localImage);
            }

            // Folders are appended in HashMap order, unsorted, and are what LoadFoldersTask later
            // returns when it finds the cache non-empty.
            for (String key : mapFolders.keySet()) {
                LocalFolderModel localFolder = mapFolders.get(key);
                activity.folders.add(localFolder);
            }
        } else {
            tempImages.addAll(activity.images);
        }
        Analytics.logCount("all", tempImages.size());
        return tempImages;
    }

    /**
     * Loads one folder's images from its stored list rather than the media store, then shows them
     * with the header on top.
     */
    public class LoadFolderImagesTask extends AsyncTask<LocalFolderModel, Void, List<GalleryItem>> {

        @Override
        public List<GalleryItem> doInBackground(LocalFolderModel... folders) {
            // Only the first execute argument is read.
            return getFolderImages(FoldersListActivity.this, folders[0]);
        }

        @Override
        public void onPostExecute(List<GalleryItem> images) {
            images.add(0, new TextGifModel());
            items.addAll(images);
            multiSelectButton.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            adapter.a_5.d(0, images.size());
            // Set true even inside a folder, so changeSource treats it as a photo grid and
            // switches back to the folder list.
            showingAllPhotos = true;

            try {
                ErrorLogger.register(FoldersListActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies the folder's list into a new one, so the header that onPostExecute inserts does not
     * change the folder itself.
     */
    public static List<GalleryItem> getFolderImages(FoldersListActivity activity, LocalFolderModel localFolderModel) {
        List<GalleryItem> images = new ArrayList<>();
        images.addAll(localFolderModel.pictureContentList);
        Analytics.logCount("all", images.size());
        return images;
    }

    /**
     * Static accessor for the inherited permissions array requested in onCreate.
     */
    public static String[] getPermissionsList(FoldersListActivity activity) {
        return activity.permissions;
    }

    /**
     * Static wrapper so the static AddPacksTask can show the dialog through its weak reference.
     */
    public static void showProgress(FoldersListActivity activity) {
        activity.showProgressDialog();
    }

    public static void hideProgress(FoldersListActivity activity) {
        activity.hideProgressDialog();
    }

    /**
     * Static entry point that forwards to addPacksToWhatsApp for the given folder.
     */
    public static void addFolderToWhatsApp(FoldersListActivity activity, LocalFolderModel localFolder) {
        activity.addPacksToWhatsApp(localFolder);
    }

    /**
     * Inside a folder, back goes through changeSource with the title view, which resets and shows
     * the folder list; otherwise it leaves through BackNavigation.
     */
    @Override
    public void onBackPressed() {
        if (currentFolder != null) {
            changeSource(folderNameView);
        } else {
            BackNavigation.onBack();
            i.h.d.m.h.c.g1(this);
        }
    }

    /**
     * Collects the paths of selected images in grid order, not selection order, stopping once
     * selected plus "total" reaches 30: with total 28 it keeps the first 2; an empty selection
     * does nothing.
     */
    public void nextClick(View view) {
        try {
            List<String> selectedUri = new ArrayList<>();
            int count = getIntent().getIntExtra("total", 0);

            for (GalleryItem it : items) {
                if (!(it instanceof LocalImageModel)) {
                    continue;
                }

                LocalImageModel imageModel = (LocalImageModel) it;
                if (imageModel.isSelected() && imageModel.getSelectedCounter() > 0) {
                    selectedUri.add(imageModel.path);
                    if (selectedUri.size() + count == 30) {
                        break;
                    }
                }
            }

            if (selectedUri.isEmpty()) {
                return;
            }

            // SavePackActivity receives the content URI strings as "paths", plus the identifier
            // and total extras when present.
            Intent intent = new Intent(this, SavePackActivity.class);
            intent.putStringArrayListExtra("paths", (ArrayList<String>) selectedUri);
            if (getIntent() != null) {
                if (getIntent().hasExtra("identifier")) {
                    intent.putExtra("identifier",
                            getIntent().getStringExtra("identifier"));
                }
                if (getIntent().hasExtra("total")) {
                    intent.putExtra("total",
                            getIntent().getIntExtra("total", 0));
                }
            }
            startActivity(intent);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the editor with show_add_text true, the same as openChooseOrEditor with a null image.
     */
    public void openGif(View view) {
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra("show_add_text", true);
        startActivity(intent);
    }

    /**
     * Opens the editor with show_add_text false.
     */
    public void openEditor(View view) {
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra("show_add_text", false);
        startActivity(intent);
    }

    public void openGallery(View view) {
        i.h.d.m.h.c.H1(this);
    }

    /**
     * Toggles multi-select and resets every image to unselected with counter 0 when on or -1 when
     * off, then refreshes the whole range with the new state as payload.
     */
    public void multiClick(View view) {
        view.setSelected(!view.isSelected());
        view.findViewById(R.id.multi_select_image).setSelected(view.isSelected());
        (((TextView) view.findViewById(R.id.multi_select_text)))
                .setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
        for (GalleryItem it : items) {
            if (!(it instanceof LocalImageModel)) {
                continue;
            }

            LocalImageModel model = (LocalImageModel) it;
            model.setSelected(false);
            model.setSelectedCounter(view.isSelected() ? 0 : -1);
        }
        adapter.a_5.c(0, items.size(), view.isSelected());
    }

    /**
     * Only request code 10 is handled, and only the first result is checked: if granted, the list
     * is built; if denied, an explanatory dialog with OK, cancel and not-now listeners is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String resultMessage;
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupList();
                return;
            } else {

                i.h.b.c.y.b builder = new i.h.b.c.y.b(this, 0);
                String strStorage = getString(R.string.alert_permission_storage_denied2, getString(R.string.app_name),
                        getString(R.string.app_name));
                builder.a_5.h = strStorage;
                resultMessage = getString(R.string.alert_permission_storage_denied1);
                builder.a_5.f = resultMessage;
                builder.o(getString(R.string.ok), new PermissionDeniedOkListener(this));
                builder.a_5.o = new PermissionDeniedCancelListener(this);
                builder.m(getString(R.string.not_now), new PermissionDeniedNotNowListener(this));
                builder.a().show();
            }
        }
    }

    /**
     * Every startActivity call made from this activity, including those in this class, goes
     * through this override and runs one extra step after the launch.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        i.h.d.m.h.c.F1(this);
    }

}
