/*
 * Runs the sticker editor screen. It loads a base picture from the launching intent, lets the user
 * add text, emoji, stickers and brush strokes through the shared photoEditor, then captures the
 * editor view as a bitmap and saves it. Tool buttons start pickers, sheets or fragments, and
 * results return through onActivityResult, keyed by request code. Saving runs apply, then
 * applyOrg, which shows a progress dialog and disables the button, then saveImage one second
 * later. With EXTRA_EDIT_STICKER the capture overwrites an existing sticker file in its pack;
 * otherwise it becomes a temporary PNG handed to SavePackActivity with the collected text tags.
 */
package stickers.network.maker;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Analytics;
import app.core.AppConfig;
import app.core.AppInitializer;
import app.core.EmojiListener;
import app.core.EmojiSheet;
import app.core.StickerUris;
import app.core.brush.BrushFragment;
import app.core.editor.CancelListener;
import app.core.editor.DiscardListener;
import app.core.editor.image.BitmapCapture;
import app.core.editor.image.ImageInfo;
import app.core.editor.photo.GestureControlListener;
import app.core.editor.photo.ImageCloseListener;
import app.core.editor.photo.ImageDragListener;
import app.core.editor.photo.ImageEditListener;
import app.core.editor.photo.MultiTouchListener;
import app.core.editor.photo.PhotoEditor;
import app.core.editor.photo.PropertyKey;
import app.core.editor.photo.StickerGestureListener;
import app.core.editor.photo.StickerTapListener;
import app.core.editor.photo.TextControlListener;
import app.core.editor.photo.ToolListener;
import app.core.editor.photo.ViewType;
import app.core.editor.text.TextEditorDialogFragment;
import app.core.logging.ErrorLogger;
import app.support.common.media.util.Utils;
import app.text.fonts.util.FontUtils;

import stickers.network.R;
import stickers.network.activities.SavePackActivity;
import stickers.network.activities.StickersCollectionActivity;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.maker.photoeditor.PhotoEditorView;
import stickers.network.maker.views.AutoTextView2;
import stickers.network.maker.views.DrawImageDraweeView;
import stickers.network.models.TextFormat;

public class EditorActivity extends AppCompatActivity {
    /**
     * Static handle to the most recently created editor; it is set in onCreate and never cleared
     * here.
     */
    public static EditorActivity instance;

    /**
     * Editor view that BitmapCapture.capture renders when saving, so whatever it shows at that
     * moment becomes the sticker.
     */
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;

    /**
     * Text of each text item confirmed in addTextClick, in the order added. openSavePack sends it
     * to SavePackActivity, and the cast there needs it to stay an ArrayList.
     */
    public List<String> tags = new ArrayList<>();

    /**
     * Set only when the base picture is added with addImage outside the edit-sticker path; the
     * sticker and edit paths leave it null.
     */
    public View photoView;

    /**
     * Created anew on each applyOrg call and closed through dismissProgress once saving ends.
     */
    public AlertDialog progressDialog;
    /**
     * Set in addDrawClick so the tool listener registered in onCreate can enable its done button
     * once brush drawing starts.
     */
    public BrushFragment brushFragment;

    /**
     * Closes the progress dialog only while the activity is not finishing and the dialog is
     * showing. Any exception is swallowed, so callers can call it more than once or before
     * applyOrg has created a dialog.
     */
    public void dismissProgress() {
        try {
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds filesDir/stickerpacks/<id>/ and creates it if needed. The result of mkdirs is
     * ignored, so a failure only shows up when a file is written inside.
     */
    public final File getPackDir(String id) {
        File sd = new File(getFilesDir() + "/stickerpacks/" + id + "/");
        sd.mkdirs();
        return sd;
    }

    /**
     * Clears the editor selection and hides both toolbars. showToolbars is the counterpart and
     * also makes the two editor views visible.
     */
    public final void hideToolbars() {
        if (photoEditor != null) photoEditor.clearSelection();
        findViewById(R.id.toolbar).setVisibility(View.INVISIBLE);
        findViewById(R.id.edit_toolbar).setVisibility(View.INVISIBLE);
    }

    /**
     * Called from applyOrg's delayed runnable. It chooses between overwriting an existing sticker
     * and starting a new-pack flow, based on EXTRA_EDIT_STICKER.
     */
    public void saveImage(View v) {
        try {
            if (getIntent().hasExtra("EXTRA_EDIT_STICKER")) {
                String idsource = getIntent().getStringExtra("sticker_pack_id");
                String idname = getIntent().getStringExtra("sticker_id");

                // Both ids are needed to locate the file. Without either, it toasts a failure and
                // returns, and the finally block still re-enables the button.
                if (idsource == null || idname == null) {
                    dismissProgress();
                    Toast.makeText(this, R.string.toast_upload_sticker_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Analytics.logEvent(idsource, idname);
                Bitmap bitmap = BitmapCapture.capture(photoEditorView, this);
                File f = saveStickerFile(bitmap, idname, idsource);
                if (f == null) {
                    dismissProgress();
                    Toast.makeText(this, R.string.toast_upload_sticker_failed, Toast.LENGTH_SHORT).show();
                } else {
                    // The Fresco cache entry for this sticker is evicted so the next load reads
                    // the new file rather than the old cached image. The pack is then refreshed,
                    // and local broadcasts notify the pack list and pack screens.
                    try {
                        Uri stickerUri = StickerUris.getStickerUri(idsource, idname);
                        ImagePipeline pipeline = Fresco.getImagePipeline();
                        pipeline.evictFromCache(stickerUri);
                        AppInitializer.packManager.refreshPack(idsource);

                        Analytics.updateSticker(getApplicationContext(), idsource, idname);

                        Intent updateMyPacks = new Intent("UPDATE_MY_PACKS");
                        Intent updateMyPack = new Intent("UPDATE_MY_PACK");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateMyPacks);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(updateMyPack);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The activity finishes only on a successful save; a null file keeps the user
                    // in the editor to try again.
                    dismissProgress();
                    finish();
                }
                // The captured bitmap is not used after saving, so it is recycled here in both the
                // success and failure cases.
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // New-sticker path: the capture is stored as a temporary PNG, and its path starts
                // the save-pack screen.
                Bitmap bitmap = BitmapCapture.capture(photoEditorView, this);
                String image = saveTempImage(bitmap);
                if (image != null)
                    openSavePack(image);
                else
                    Toast.makeText(this, R.string.toast_upload_sticker_failed, Toast.LENGTH_SHORT).show();
                dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Re-enables the button that applyOrg disabled. Being in finally, this also runs after
            // the early return and after any caught exception.
            if (v != null) {
                v.setEnabled(true);
                v.setClickable(true);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG with a unique TEMP_ name under cacheDir/images and returns its
     * absolute path. It returns null on IOException; other exceptions reach saveImage's catch. The
     * quality argument does not change PNG output, which is lossless.
     */
    public final String saveTempImage(Bitmap bitmap) {
        try {
            File dir = new File(getCacheDir(), "images");
            dir.mkdirs();
            File f = File.createTempFile("TEMP_", ".png", dir);
            FileOutputStream fileOutputStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pads the capture to a square, scales it to 512x512, and encodes it as WEBP under the size
     * limit. It returns the written file in the pack directory, or null when the limit cannot be
     * met or any step throws.
     */
    public final File saveStickerFile(Bitmap bitmap, String id, String packid) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // The square side is the larger dimension, and the picture is centred on a transparent
            // canvas. For a 300x200 capture, s is 300 and it is drawn at (0, 50), so scaling to
            // 512x512 keeps its aspect ratio.
            int s = Math.max(h, w);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Bitmap bm = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bm);
            canvas.drawBitmap(bitmap, (s - w) / 2, (s - h) / 2, null);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, 512, 512, false);
            scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 100, bytes);
            int size = bytes.toByteArray().length;
            Analytics.logInt("Sticker file Size2", size / 1024);
            int qu = 100;
            // Lower the WEBP quality step by step until the sticker is below 100 KB
            while (size >= 100 * 1024 && qu > 5) {
                qu -= 5;
                bytes.close();
                bytes = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.WEBP, qu, bytes);
                size = bytes.toByteArray().length;
                Analytics.logInt("quality", qu);
                Analytics.logInt("Size", size / 1024);
            }
            // Even at the lowest quality the sticker may still be 100 KB or more; then nothing is
            // written and the caller reports failure.
            if (size >= 100 * 1024)
                return null;
            File sd = getPackDir(packid);
            Analytics.logEvent("Save Image to Dir", sd.getAbsolutePath());
            Analytics.logEvent("Save Image to File", id);
            // The file name is the sticker id exactly as given, so the existing sticker file with
            // that id is overwritten.
            File dest = new File(sd, "" + id);
            FileOutputStream fo = new FileOutputStream(dest);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            Analytics.logEvent("Save Image to", dest.getAbsolutePath());
            return dest;
        } catch (Exception e) {
            Analytics.logException("err", e);
            ErrorLogger.logError("PackManager saveImage", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts SavePackActivity with the temp image as the single entry of "paths", the collected
     * text tags, and, when present, the identifier and total extras copied from the intent that
     * opened the editor.
     */
    public final void openSavePack(String image) {
        final Intent intent = new Intent(this, SavePackActivity.class);
        ArrayList<String> pathsList = new ArrayList<>();
        // The media scan runs asynchronously, and its callback only logs the scanned path and URI.
        // startActivity does not wait for it.
        MediaScannerConnection.scanFile(this, new String[]{image}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Analytics.logEvent("ExternalStorage", "Scanned " + path + ":");
                        Analytics.logEvent("ExternalStorage", "-> uri=" + uri);
                    }
                });
        if (getIntent() != null) {
            if (getIntent().hasExtra("identifier")) {
                intent.putExtra("identifier", getIntent().getStringExtra("identifier"));
            }
            if (getIntent().hasExtra("total")) {
                intent.putExtra("total", getIntent().getIntExtra("total", 0));
            }
        }
        // The path is passed as a file URI string, not as a plain path.
        pathsList.add(Uri.fromFile(new File(image)).toString());
        intent.putStringArrayListExtra("paths", pathsList);
        intent.putStringArrayListExtra("tags", (ArrayList<String>) tags);
        startActivity(intent);
    }

    public final void showToolbars() {
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.photoEditorView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoEditorView2).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_toolbar).setVisibility(View.VISIBLE);
    }

    /**
     * Request code 300 is handled in onActivityResult, which shows the toolbars again and adds the
     * chosen sticker. The toolbars return even when the picker is cancelled.
     */
    public void addDecorClick(View v) {
        photoEditor.clearSelection();
        hideToolbars();
        startActivityForResult(new Intent(this, StickersCollectionActivity.class), 300);
        if (findViewById(R.id.new_ind) != null)
            findViewById(R.id.new_ind).setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the brush fragment over the whole content view on the back stack, then turns brush
     * drawing on in red at size 15. Back removes it through onBackPressed, which also turns the
     * brush off.
     */
    public void addDrawClick(View v) {
        photoEditor.clearSelection();
        try {
            if (findViewById(R.id.new_ind2) != null)
                findViewById(R.id.new_ind2).setVisibility(View.INVISIBLE);
            brushFragment = new BrushFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, brushFragment, null)
                    .addToBackStack(null)
                    .commit();

            photoEditor.setBrushColor(Color.RED);
            photoEditor.setBrushDrawingMode(true);
            photoEditor.setBrushSize(15);
            photoEditor.setBrushVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the emoji sheet, using the analytics category as its fragment tag. Picking an emoji
     * dismisses the sheet before adding the emoji, and clearing an emoji does nothing.
     */
    public void addEmojiClick(View v) {
        photoEditor.clearSelection();
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("SHOW_EMOJI_SEARCH", null);
        try {
            ErrorLogger.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EmojiSheet emojiSheet = new EmojiSheet();
        emojiSheet.listener = new EmojiListener() {
            @Override
            public void onEmojiSelected(final int index, int skin_var, final String unicode) {
                emojiSheet.dismiss();
                try {
                    photoEditor.addEmoji(null, unicode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmojiCleared(int index, int skin_val) {
            }
        };
        emojiSheet.keyboardVisible = false;
        emojiSheet.show(getSupportFragmentManager(), Analytics.getCategory());
    }

    public void addPhotoClick(View v) {
        Utils.openPhotoPicker(this);
    }

    /**
     * Builds a text editor fragment for an empty TextFormat and hides the toolbars. The listener
     * shows them again and, for a non-null format, adds a centred text view.
     */
    public void addTextClick(View v) {
        try {
            FirebaseCrashlytics.getInstance().log("addTextClick");
            ErrorLogger.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextFormat format = new TextFormat();
        TextEditorDialogFragment fragment = TextEditorDialogFragment.newInstance(this, format);
        hideToolbars();
        fragment.listener = new TextEditorDialogFragment.OnTextSetListener() {
            @Override
            public void onTextSet(@androidx.annotation.Nullable TextFormat format) {
                showToolbars();
                if (format != null) {
                    // The text is recorded so it travels to SavePackActivity as a tag.
                    tags.add(format.text);
                    // Brush drawing is switched off first so later touches move the new text
                    // instead of drawing strokes.
                    photoEditor.brushDrawingView.setBrushDrawingMode(false);

                    final View rootView = photoEditor.addView(ViewType.TEXT);
                    AutoTextView2 txtText = (AutoTextView2) photoEditor.layoutInflater.inflate(R.layout.view_photo_editor_autotext, null);
                    ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
                    ImageView imgEdit = rootView.findViewById(R.id.imgPhotoEditorEdit);
                    ImageView imgDrag = rootView.findViewById(R.id.imgPhotoEditorDrag);
                    View border = rootView.findViewById(R.id.frmBorder);
                    txtText.setTag(format.text);
                    txtText.setTextFormat(format);
                    float density = photoEditor.context.getResources().getDisplayMetrics().density;
                    FontUtils.setFontType(photoEditor.context, format.textFont);

                    // Touch handling comes from the editor's factory, with gesture control and a
                    // single-tap listener that works with the close and edit icons of rootView.
                    final MultiTouchListener multiTouchListener = photoEditor.createTouchListener();
                    multiTouchListener.setOnGestureControl(new GestureControlListener(photoEditor));
                    TextControlListener textControlListener = new TextControlListener(photoEditor, txtText, imgClose, imgEdit);
                    multiTouchListener.setOnSingleTap(textControlListener);
                    View.OnTouchListener mOnTouchListener = multiTouchListener;


                    txtText.setOnTouchListener(mOnTouchListener);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    // Only txtText goes into the container, centred; addedViews then counts it,
                    // which affects apply and the back dialog.
                    photoEditor.container.addView(txtText, params);
                    photoEditor.addedViews.add(txtText);
                    if (photoEditor.toolListener != null)
                        photoEditor.addedViews.size();

                }

            }
        };
    }

    /**
     * With nothing added, there is nothing to save: the edit toolbar plays the up_rotate2
     * animation as a cue and the method returns. Otherwise it hands off to applyOrg.
     */
    public void apply(View v) {
        try {
            if (photoEditor != null && photoEditor.addedViews.size() == 0) {
                Animator animatorSet = AnimatorInflater.loadAnimator(EditorActivity.this, R.animator.up_rotate2);
                animatorSet.setTarget(findViewById(R.id.edit_toolbar));
                animatorSet.start();
                return;
            }
            try {
                ErrorLogger.init(this);
            } catch (Exception e) {
                e.printStackTrace();

            }
            applyOrg(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog only while the activity is alive, then disables the tapped view so a
     * second tap cannot queue another save.
     */
    public void applyOrg(View v) {
        try {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialProgressDialog);
            dialogBuilder.setView(getLayoutInflater().inflate(R.layout.dialog_download_progress, null));
            progressDialog = dialogBuilder.create();
            if (!isDestroyed() && !isFinishing())
                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (v != null) {
                v.setEnabled(false);
                v.setClickable(false);
            }
            // The selection is cleared before the delayed capture. The one second delay runs on
            // the calling thread's looper, which for click handlers is the main thread.
            photoEditor.clearSelection();
            new Handler().postDelayed(
                    () -> saveImage(v),
                    1000);
        } catch (Exception e) {
            // If scheduling fails, the dialog is closed and the view re-enabled here, because
            // saveImage and its finally block will never run.
            e.printStackTrace();
            dismissProgress();
            if (v != null) {
                v.setEnabled(true);
                v.setClickable(true);
            }
        }
    }

    public void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 250 carries a validation result. A cancelled result with data only logs its action and
        // any validation_error message.
        if (requestCode == 250) {
            if (resultCode == RESULT_CANCELED && data != null) {
                String action = data.getAction();
                Analytics.logEvent("Action", action);
                String message = data.getStringExtra("validation_error");
                if (message != null) {
                    Analytics.logMessage("Validation failed:" + message);
                }
            }
        } else if (requestCode == 300) {
            showToolbars();
            // A sticker is added only for RESULT_OK with a data URI; cancelled pickers only get
            // the toolbars back.
            if (data != null && data.getData() != null && resultCode == RESULT_OK) {
                Uri stickerUri = data.getData();
                photoEditor.brushDrawingView.setBrushDrawingMode(false);
                ErrorLogger.log("PhotoEditor", "addSticker");

                final View rootView = photoEditor.addView(ViewType.STICKER);
                DrawImageDraweeView imgSticker = rootView.findViewById(R.id.imgPhotoEditorSticker);
                // Fresco decodes the sticker resized to a square of sticker_decorate_size pixels,
                // not at its full size.
                int size = photoEditor.context.getResources().getDimensionPixelSize(R.dimen.sticker_decorate_size);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(stickerUri);
                requestBuilder.setResizeOptions(ResizeOptions.forSquareSize(size));
                imgSticker.setImageRequest(requestBuilder.build());
                ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
                ImageView imgEdit = rootView.findViewById(R.id.imgPhotoEditorEdit);
                ImageView imgDrag = rootView.findViewById(R.id.imgPhotoEditorDrag);
                View border = rootView.findViewById(R.id.frmBorder);
                // The edit, drag and close icons each get their own listener; close receives
                // rootView so it can remove the whole sticker frame.
                imgEdit.setOnClickListener(new ImageEditListener(photoEditor, imgSticker));
                imgDrag.setOnClickListener(new ImageDragListener(photoEditor, imgSticker));
                imgClose.setOnClickListener(new ImageCloseListener(photoEditor, rootView));

                final MultiTouchListener multiTouchListener = photoEditor.createTouchListener();
                multiTouchListener.setOnGestureControl(new StickerGestureListener(photoEditor));
                // Unlike text, the touch listener goes on the whole rootView, not on the image
                // alone.
                multiTouchListener.isSticker = true;
                multiTouchListener.setOnSingleTap(new StickerTapListener(photoEditor, imgClose, imgEdit, border));
                rootView.setOnTouchListener(multiTouchListener);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                photoEditor.container.addView(rootView, params);
                photoEditor.addedViews.add(rootView);
                if (photoEditor.toolListener != null)
                    photoEditor.addedViews.size();
                Analytics.logEvent("Editor Data", data.getData().toString());
            }
        } else if (requestCode == 200) {
            // The image size is read through ImageInfo.getOptions and passed with the URI to
            // loadImage. Any failure is caught and the editor stays unchanged.
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = Utils.getResultUri(this, data);
                    BitmapFactory.Options imgOptions = ImageInfo.getOptions(getContentResolver(), resultUri);
                    int w = imgOptions.outWidth;
                    int h = imgOptions.outHeight;

                    photoEditor.loadImage(resultUri, w, h);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a fragment such as the brush is on the back stack, back turns the brush off, closes
        // that fragment and returns without the discard dialog.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                if (photoEditor != null) {
                    photoEditor.setBrushDrawingMode(false);
                    photoEditor.setBrushVisible(false);
                }
                getSupportFragmentManager().popBackStack();
                // Session.end is called on each exit from onBackPressed except when the discard
                // dialog is shown.
                Session.end();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (photoEditor != null) {
            // With nothing added there is nothing to lose, so the editor closes at once. Otherwise
            // the discard or cancel choice goes to DiscardListener or CancelListener.
            if (photoEditor.addedViews.size() == 0) {
                Session.end();
                Utils.finishEditor(this);
            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                builder.setMessage(getString(R.string.alert_discard_photo2));
                builder.setTitle(getString(R.string.alert_discard_photo1));
                builder.setPositiveButton(getString(R.string.discard), new DiscardListener(this));
                builder.setNegativeButton(getString(R.string.cancel), new CancelListener(this));

                AlertDialog dialog = builder.create();

                dialog.show();
                Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            }
        } else {
            Session.end();
            Utils.finishEditor(this);
        }
    }

    /**
     * Builds photoEditor from the layout views before reading the intent, because both loading
     * branches call it. It then registers the tool listener and starts the toolbar animation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setupActivity(this);
        instance = this;
        try {
            ErrorLogger.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_editor);
        photoEditorView = findViewById(R.id.photoEditorView);
        PhotoEditor.Builder photoEditorBuilder = new PhotoEditor.Builder(this, photoEditorView);
        photoEditorBuilder.setPinchTextScalable(true);
        photoEditorBuilder.setDeleteView(findViewById(R.id.delete_btn));
        photoEditorBuilder.setBrushDrawingView((BrushDrawingView) photoEditorView.findViewById(R.id.brush));
        photoEditorBuilder.setToolbarContainer(findViewById(R.id.edit_toolbar));
        photoEditor = new PhotoEditor(photoEditorBuilder, null);
        photoEditor.setBrushDrawingMode(false);
        // First source: a file path with optional w and h extras, which default to 0.
        if (getIntent().hasExtra("path")) {
            String path = getIntent().getStringExtra("path");
            int w = getIntent().getIntExtra("w", 0);
            int h = getIntent().getIntExtra("h", 0);
            try {
                // The size is compared in kilobytes. For example, a 2,500,000 byte file gives 2441
                // KB, and it is rejected when that exceeds AppConfig.maxSizeKb.
                long length = new File(path).length() / 1024;
                if (length > AppConfig.maxSizeKb) {
                    Toast t = Toast.makeText(EditorActivity.this,
                            "Image is so big",
                            Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                    // Leaves through the normal back path, and the return also skips the tool
                    // listener and toolbar animation set up below.
                    onBackPressed();
                    return;
                } else {
                    Analytics.logEvent("File Size", String.valueOf(length));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // EXTRA_IS_STICKER adds the file as a sticker; otherwise it becomes the base image,
            // kept in photoView.
            try {
                if (getIntent().hasExtra("EXTRA_IS_STICKER"))
                    photoEditor.addSticker(Uri.fromFile(new File(path)), w, h);
                else
                    photoView = photoEditor.addImage(Uri.fromFile(new File(path)), w, h);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getIntent().getData() != null) {
            try {
                int w = getIntent().getIntExtra("w", 0);
                int h = getIntent().getIntExtra("h", 0);

                try {
                    Cursor returnCursor = getContentResolver().query(getIntent().getData(), null, null, null, null);
                    if (returnCursor != null) {
                        try {
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            returnCursor.moveToFirst();
                            if (sizeIndex >= 0) {
                                long length = returnCursor.getLong(sizeIndex) / 1024;
                                if (length > AppConfig.maxSizeKb) {
                                    Toast t = Toast.makeText(EditorActivity.this,
                                            R.string.image_size_big, Toast.LENGTH_LONG);
                                    t.setGravity(Gravity.CENTER, 0, 0);
                                    t.show();
                                    onBackPressed();
                                    return;
                                } else {
                                    Analytics.logEvent("File Size", String.valueOf(length));
                                }
                            }
                        } finally {
                            returnCursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In the edit-sticker path the picture is added with addImage but not stored in
                // photoView.
                if (getIntent().hasExtra("EXTRA_EDIT_STICKER"))
                    photoEditor.addImage(getIntent().getData(), w, h);
                else if (getIntent().hasExtra("EXTRA_IS_STICKER"))
                    photoEditor.addSticker((getIntent().getData()), w, h);
                else
                    photoView = photoEditor.addImage((getIntent().getData()), w, h);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<PropertyKey, Object> map = new HashMap<>();
        map.put(PropertyKey.COLOR, Color.YELLOW);
        map.put(PropertyKey.GRAVITY, Gravity.END);
        // The only reaction is enabling the brush fragment's done button once brush drawing
        // starts. Failures, such as the fragment's button not existing yet, are caught.
        photoEditor.setOnToolListener(new ToolListener() {
            @Override
            public void onToolChanged(ViewType viewType) {
                if (viewType == ViewType.BRUSH_DRAWING) {
                    try {
                        if (brushFragment != null)
                            brushFragment.doneButton.setEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.ads_container).setVisibility(View.GONE);
        // The edit toolbar animation starts one second after creation, and its end resets the
        // toolbar rotation to 0 so it rests upright.
        Animator animatorSet = AnimatorInflater.loadAnimator(this, R.animator.up_rotate);
        animatorSet.setTarget(findViewById(R.id.edit_toolbar));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                EditorActivity.this.findViewById(R.id.edit_toolbar).setRotation(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setStartDelay(1000);
        animatorSet.start();

        getIntent().hasExtra("show_add_text");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every startActivity call through this activity notifies Utils.onActivityStarted. Calls made
     * with startActivityForResult, as in addDecorClick, do not pass through here.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        Utils.onActivityStarted(this);
    }
}
