/*
 * Lets the user choose and shape a region of an image before handing it to EditorActivity. The
 * image comes from the launching intent's data URI, or from a system picker whose result arrives
 * in onActivityResult under request code 100. Once an image finishes loading, rectangle crop mode
 * is entered through cropClick(null). The tool handlers switch cropView between a free rectangle,
 * an oval and a fixed-ratio shape chosen from a sliding panel, or enable freehand drawing on
 * previewView. The 'identifier' and 'total' extras of the incoming intent are copied into the
 * editor launches built by openEditor and openEditorWithUri.
 */
package stickers.network.maker;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.Magnifier;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.core.Analytics;
import app.core.crop.PermissionDenyListener;
import app.core.crop.PermissionSettingsListener;
import app.core.crop.ShapeSelectedListener;
import app.core.crop.shapes.ShapesAdapter;
import app.core.crop.util.ImageUtils;
import app.core.crop.util.TouchListener;
import app.core.logging.ErrorLogger;

import stickers.network.R;
import stickers.network.maker.views.DrawPaintViewKt;

/**
 * Registers itself as previewView's touch listener in onCreate.
 */
public class ChooseActivity extends AppCompatActivity implements TouchListener {

    public DrawPaintViewKt previewView;
    public CropImageView cropView;
    public TextView skipView;
    public ImageView backButton;

    public List<Float> scaleFactors = new ArrayList<>();
    public List<Float> offsets = new ArrayList<>();
    /**
     * Freehand points for manual mode. The list is cleared on every resume and whenever manual
     * mode starts, and openEditor sends it as a parcelable list extra.
     */
    public List<PointF> points = new ArrayList<>();
    public ShapesAdapter shapesAdapter;
    public Magnifier magnifier;
    public boolean cropping;

    /**
     * Only index 0 is checked in onCreate; the request made there uses code 10, which
     * onRequestPermissionsResult matches.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Overwritten in onCreate, so it holds the most recently created instance.
     */
    public static ChooseActivity instance;

    /**
     * Writes the bitmap as WEBP at quality 85 to a uniquely named TEMP_*.webp file under
     * cacheDir/images and returns its absolute path. It returns null if creating or writing the
     * file throws an IOException.
     */
    public static String saveBitmapToCache(ChooseActivity activity, Bitmap bitmap) {
        try {
            File cachePath = new File(activity.getCacheDir(), "images");
            // The result is ignored; if the folder already exists, createTempFile still succeeds.
            cachePath.mkdirs();

            File file = File.createTempFile("TEMP_", ".webp", cachePath);

            FileOutputStream stream = new FileOutputStream(file);
            // The finally block closes the stream even when compress throws.
            try { bitmap.compress(Bitmap.CompressFormat.WEBP, 85, stream); } finally { stream.close(); }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The plain file path is passed twice: parsed into the intent's data URI and as the "path"
     * extra. The w and h extras come from the bitmap itself.
     */
    public static void openEditor(ChooseActivity activity, String cacheFile, Bitmap bmp) {
        Intent i = new Intent(activity, EditorActivity.class);
        i.setData(Uri.parse(cacheFile));
        i.putExtra("path", cacheFile);
        // The cast holds because points is always initialised as an ArrayList.
        i.putParcelableArrayListExtra("points", (ArrayList) activity.points);
        i.putExtra("w", bmp.getWidth());
        i.putExtra("h", bmp.getHeight());
        if (activity.getIntent() != null) {
            if (activity.getIntent().hasExtra("identifier")) {
                i.putExtra("identifier", activity.getIntent().getStringExtra("identifier"));
            }

            if (activity.getIntent().hasExtra("total")) {
                // The default of 0 never applies here, because the extra is copied only when
                // hasExtra is true.
                i.putExtra("total", activity.getIntent().getIntExtra("total", 0));
            }
        }
        activity.startActivity(i);
    }

    public final void showCropButton() {
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);
    }

    /**
     * Resets all four tool icons to the idle tint, then tints the given tool with the skip
     * button's text color. Passing null leaves no tool highlighted. A non-null tool must be an
     * ImageView, or the cast throws.
     */
    public final void highlightTool(View tool) {
        ImageView[] tools = new ImageView[4];
        tools[0] = (ImageView) findViewById(R.id.manual_btn2);
        tools[1] = (ImageView) findViewById(R.id.crop_btn22);
        tools[2] = (ImageView) findViewById(R.id.crop_btn11);
        tools[3] = (ImageView) findViewById(R.id.shapes_btn2);

        for (ImageView imageView : tools) {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.app_color25));
        }
        if (tool != null) {
            ((ImageView) tool).setColorFilter(skipView.getCurrentTextColor());
        }
    }

    /**
     * Reads the image size from the options returned by ImageUtils.loadOptions. If that call or
     * any later step in the try throws, the editor still starts, with only the data URI and none
     * of the w, h, identifier or total extras.
     */
    public final void openEditorWithUri(Uri cacheFile) {
        Intent i = new Intent(this, EditorActivity.class);
        i.setData(cacheFile);
        try {
            BitmapFactory.Options options = ImageUtils.loadOptions(getContentResolver(), cacheFile);
            Analytics.logValue("options W", options.outWidth);
            Analytics.logValue("options H", options.outHeight);
            i.putExtra("w", options.outWidth);
            i.putExtra("h", options.outHeight);
            if (getIntent() != null) {
                if (getIntent().hasExtra("identifier")) {
                    i.putExtra("identifier", getIntent().getStringExtra("identifier"));
                }
                if (getIntent().hasExtra("total")) {
                    i.putExtra("total", getIntent().getIntExtra("total", 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(i);
    }

    public final void showHelpDialog(String key, String text, int imgRes) {

        // The coach mark is shown only when Analytics allows it for this key. The key is recorded
        // through markHelpShown before the dialog is built.
        if (!Analytics.shouldShowHelp(key, true))
            return;

        // Avoids showing a dialog on an activity that is already finishing.
        if (isFinishing()) return;
        Analytics.markHelpShown(key, false);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        final View view = this.getLayoutInflater().inflate(R.layout.add_sticker_details_help_dialog, null);
        final TextView txtView = (TextView) view.findViewById(R.id.t2);
        final ImageView img = (ImageView) view.findViewById(R.id.imageView8);

        txtView.setText(text);
        img.setImageResource(imgRes);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();


        // Auto-dismisses after 1500 ms. The catch stops a failed dismissal, for example once the
        // window is gone, from crashing the handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Slides the panel from translation 0 to the panel height, for example from 0 to 300 px over
     * one second. Setting alpha to 0 at the end is what onBackPressed reads as the panel being
     * closed.
     */
    public void closeShapesClick(View view) {
        highlightTool(null);
        ValueAnimator slide = ValueAnimator.ofFloat(0, ImageUtils.getPanelHeight());
        slide.setInterpolator(new AnticipateInterpolator());
        slide.setDuration(1000);
        slide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                findViewById(R.id.shapes_panel).setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                findViewById(R.id.shapes_panel).setTranslationX(value);
            }
        });
        slide.start();
    }

    /**
     * Free-ratio rectangle crop. It is also the mode entered after any image load, with view ==
     * null. Any selected shape is cleared, and reset() is wrapped in try so a missing adapter
     * cannot crash the handler.
     */
    public void cropClick(View view) {
        highlightTool(findViewById(R.id.crop_btn11));

        cropView.setShowCropOverlay(true);
        cropView.setGuidelines(CropImageView.Guidelines.ON);
        previewView.setTouchEnabled(false);
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);
        cropView.setFixedAspectRatio(false);
        cropView.setVisibility(View.VISIBLE);
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        try {
            shapesAdapter.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showHelpDialog("crop", getString(R.string.coachmark_crop), R.drawable.crop);
    }

    /**
     * Same as cropClick, but with an oval crop shape and its own help key.
     */
    public void cropClick2(View view) {
        highlightTool(findViewById(R.id.crop_btn22));

        cropView.setShowCropOverlay(true);
        cropView.setGuidelines(CropImageView.Guidelines.ON);
        previewView.setTouchEnabled(false);
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);
        cropView.setFixedAspectRatio(false);
        cropView.setCropShape(CropImageView.CropShape.OVAL);
        try {
            shapesAdapter.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cropView.setVisibility(View.VISIBLE);

        showHelpDialog("circle_outline", getString(R.string.coachmark_crop), R.drawable.circle_outline);
    }

    /**
     * Opens the shape panel. Alpha is 0 while the panel is made visible, so the jump in position
     * is not seen; onAnimationStart sets alpha to 1, which marks the panel as open for
     * onBackPressed.
     */
    public void cropShapeClick(View view) {
        findViewById(R.id.shapes_panel).setAlpha(0);
        findViewById(R.id.shapes_panel).setVisibility(View.VISIBLE);

        highlightTool(findViewById(R.id.shapes_btn2));

        cropView.setGuidelines(CropImageView.Guidelines.OFF);

        // The animated value runs from -H to 0 and is negated below, so translationX goes from H
        // down to 0, the reverse of closeShapesClick.
        ValueAnimator slide = ValueAnimator.ofFloat(-ImageUtils.getPanelHeight(), 0);
        slide.setInterpolator(new f.o.a.a.b());
        slide.setDuration(1000);
        slide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                findViewById(R.id.shapes_panel).setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                findViewById(R.id.shapes_panel).setTranslationX(value * -1);
            }
        });
        slide.start();
        // The crop overlay appears only once a shape is selected, since -1 means none.
        cropView.setShowCropOverlay(shapesAdapter.selectedIndex != -1);
        previewView.setTouchEnabled(false);
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);
        // Shapes keep their proportions, unlike the free-ratio modes.
        cropView.setFixedAspectRatio(true);
        cropView.setVisibility(View.VISIBLE);
    }

    /**
     * Disables the tapped button so repeated taps cannot start more crops. The result arrives
     * asynchronously on the crop-complete listener registered in onCreate.
     */
    public void finishCrop(View view) {
        if (view != null) {
            view.setEnabled(false);
            view.setClickable(false);
        }

        cropView.getCroppedImageAsync();
    }

    public void flipHClick(View v) {
        showCropButton();
        cropView.flipImageHorizontally();
    }

    public void flipVClick(View v) {
        showCropButton();

        cropView.flipImageVertically();
    }

    /**
     * Clears earlier points so each manual session starts a new path. The help dialog appears only
     * for a real tap (v != null), not when this is called in code.
     */
    public void manualClick(View v) {
        points.clear();

        cropView.setGuidelines(CropImageView.Guidelines.OFF);
        highlightTool(findViewById(R.id.manual_btn2));

        if (previewView != null) {
            previewView.setVisibility(View.VISIBLE);
            previewView.setTouchEnabled(true);
            cropView.setShowCropOverlay(false);
            try {
                shapesAdapter.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (v != null) {
                showHelpDialog("gesture_tap", getString(R.string.coachmark_manual), R.drawable.gesture_tap);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the picker request started in onRequestPermissionsResult.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // The picked URI is stored in this activity's own intent so skipCrop later
                        // opens that image. A null result intent throws inside the try and is
                        // absorbed by the catch.
                        getIntent().setData(uri);
                        cropView.setOnSetImageUriCompleteListener((view, uri1, error) -> cropClick(null));
                        cropView.setImageUriAsync(uri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent i = new Intent(this, EditorActivity.class);
                i.putExtra("show_add_text", true);
                startActivity(i);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Alpha 1 means the shape panel is open, so back closes the panel instead of leaving the
        // screen.
        if (findViewById(R.id.shapes_panel).getAlpha() == 1) {
            closeShapesClick(null);
            return;
        }

        Interstitial.show();
        i.h.d.m.h.c.g1(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        i.h.d.m.h.c.x1(this);

        instance = this;
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_choose2);

        // Read first, because its text color is the accent used for previewView's drawing, the
        // adapter and tool highlights.
        skipView = findViewById(R.id.skipButton);
        Path path = new Path();

        try {
            ErrorLogger.setup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.back_btn);
        cropView = findViewById(R.id.cropImageView);
        previewView = findViewById(R.id.sticker_preview);
        previewView.setDrawColor(skipView.getCurrentTextColor());
        previewView.setTouchListener(this);

        // Magnifier exists only on API 28 and above; on older devices magnifier stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            magnifier = new Magnifier(previewView);
        }

        boolean storagePermission = ContextCompat.checkSelfPermission(
                this, permissions[0]
        ) == PackageManager.PERMISSION_GRANTED;

        // Without permission, loading waits for onRequestPermissionsResult. With permission but no
        // image URI, the flow goes straight to the editor in add-text mode.
        if (!storagePermission) {
            ActivityCompat.requestPermissions(this, permissions, 10);
        } else {
            if (getIntent().getData() != null) {
                cropView.setOnSetImageUriCompleteListener((view, uri, error) -> cropClick(null));
                cropView.setImageUriAsync(getIntent().getData());
            } else {
                Intent i = new Intent(this, EditorActivity.class);
                i.putExtra("show_add_text", true);
                startActivity(i);
            }
        }

        cropView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
            }
        });

        // Builds the horizontal shape list tinted with the accent color. If this fails, the error
        // is logged and shapesAdapter stays null.
        try {
            RecyclerView shapesRecyclerView = (RecyclerView) findViewById(R.id.shapes_recycler_view);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ChooseActivity.this, RecyclerView.HORIZONTAL, false);
            shapesAdapter = new ShapesAdapter(this, skipView.getCurrentTextColor());

            shapesRecyclerView.setLayoutManager(horizontalLayoutManager);
            shapesRecyclerView.setHasFixedSize(true);
            shapesRecyclerView.setAdapter(shapesAdapter);

            shapesAdapter.onStickerSelectedListener = new ShapeSelectedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.logException("Error", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Matches the request code used in onCreate. Once permission is granted, the image in the
        // intent is loaded, or the system picker opens when there is none.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (getIntent().getData() != null) {
                    cropView.setOnSetImageUriCompleteListener((view, uri, error) -> cropClick(null));
                    cropView.setImageUriAsync(getIntent().getData());
                } else {
                    Intent chooseIntent = new Intent(Intent.ACTION_PICK);
                    chooseIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(chooseIntent, "IMAGE"), 100);
                }
            } else {

                MaterialAlertDialogBuilder a_builder = new MaterialAlertDialogBuilder(this);
                String message = getString(R.string.alert_permission_storage_denied2, getString(R.string.app_name), getString(R.string.app_name));
                a_builder.setMessage(message);
                String title = getString(R.string.alert_permission_storage_denied1);
                a_builder.setTitle(title);
                a_builder.setPositiveButton(getString(R.string.ok), new PermissionSettingsListener(this));
                a_builder.setNegativeButton(getString(R.string.not_now), new PermissionDenyListener(this));
                a_builder.create().show();
            }
        }
    }

    @Override
    public void onResume() {

        try {
            // Clears points before super.onResume, so drawing restarts each time the screen
            // returns.
            points.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Each tap rotates the image by 90 degrees and swaps the skip button for the crop button.
     */
    public void rotateClick(View view) {
        showCropButton();
        cropView.rotateImage(90);
    }

    /**
     * Sends the uncropped image, which may be one stored from the picker, to the editor. Nothing
     * happens when the intent has no URI.
     */
    public void skipCrop(View v) {
        try {
            if (getIntent().getData() != null) {
                openEditorWithUri(getIntent().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every launch from this activity, including those made by openEditor through
     * activity.startActivity, passes through here before i.h.d.m.h.c.F1 is called.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        i.h.d.m.h.c.F1(this);
    }
}
