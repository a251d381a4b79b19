/*
 * Turns content shared with or opened in the app into a stored sticker pack. onCreate routes the
 * incoming intent: a shared image goes to ChooseActivity, a sticker archive goes to
 * importZipArchive, and other actions go to EntryActivity. importZipArchive extracts the archive
 * into a temporary directory and converts non-webp images with saveStickerImage. It then sorts the
 * files into one tray image and up to 30 stickers, copies them into the directory from
 * getPackDirectory, and writes a fresh contents.json there. Once the intent carries a data URI,
 * each completed or failed import ends in returnToPackList, which opens the pack list and finishes
 * this activity.
 */
package stickers.network;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import i.f.m0.e.l_2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

import common.app.ActivityBase;
import common.app.Analytics;
import common.app.PackUtils;
import common.app.ZipExtractor;
import common.app.logging.ErrorLogger;
import common.app.media.image.ImageUtils;

import stickers.network.maker.ChooseActivity;
import stickers.network.models.Icon;
import stickers.network.models.PackFile;
import stickers.network.models.StickerPacks;

public class StickerPackShareActivity extends ActivityBase {

    /**
     * Request code checked in onActivityResult; results with any other code only reach the super
     * call there.
     */
    private static final int ADD_PACK = 250;

    public Toolbar toolbar;

    /**
     * Streams the source into the destination in 1 KB chunks, creating or truncating the
     * destination. IOExceptions propagate, so inside importZipArchive a failed copy falls to its
     * outer catch and ends the import.
     */
    public final void copyFile(File sourceFile, File destFile) throws IOException {
        Analytics.log("Copy to", destFile.getAbsolutePath());
        try (InputStream is = new FileInputStream(sourceFile)) {
            try (OutputStream os = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            }
        }
    }

    /**
     * Copies a bundled asset into rootFile under a new name. Unlike copyFile, it swallows and logs
     * IOExceptions, so the caller cannot tell whether the file was written.
     */
    public final void copyAsset(File rootFile, String assetFileName, String saveFileName) {
        try (InputStream in = getAssets().open(assetFileName)) {
            File outFile = new File(rootFile, saveFileName);
            try (OutputStream os = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            }
        } catch (IOException e) {
            ErrorLogger.logException("PackManager copyAsset", e);
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the directory has no contents.json or when reading or parsing throws.
     * Lines are concatenated without separators, which is harmless for JSON whose strings do not
     * span lines.
     */
    public final PackFile readPackFile(String rootFile) {
        try {
            File file = new File(rootFile, "contents.json");
            if (!file.exists()) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(
                            new File(rootFile, "contents.json"))))) {

                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            PackFile asset = new Gson().fromJson(builder.toString(), PackFile.class);
            return asset;
        } catch (Exception e) {
            Analytics.logError("Error", e);
            ErrorLogger.logException("PackManager getPackFile", e);
        }
        return null;
    }

    /**
     * Builds filesDir/stickerpacks/<uniqueID>/ and creates it if needed; the mkdirs result is
     * ignored, so an existing directory is simply reused.
     */
    public final File getPackDirectory(String uniqueID) {
        String filesPath = String.valueOf(getFilesDir());
        File outFile = new File(filesPath + "/stickerpacks/" + uniqueID + "/");
        outFile.mkdirs();
        return outFile;
    }

    /**
     * Runs on the calling thread and does all file work inline, from extraction through writing
     * contents.json.
     */
    public void importZipArchive(Intent intent) {
        Cursor filecursor = null;
        ParcelFileDescriptor pfd = null;
        try {
            // Without a data URI nothing is imported and the activity stays where it is.
            if (intent.getData() != null) {
                filecursor = getContentResolver().query(intent.getData(), null, null, null, null);
                int nameIndex = filecursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // Positions on the row so the display name can be read; later steps read the name
                // from this same row again and again.
                filecursor.moveToFirst();
                try {
                    Analytics.log("Name", filecursor.getString(nameIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Read-only descriptor handed to ZipExtractor; it and the cursor are closed in the
                // finally block.
                pfd = getContentResolver().openFileDescriptor(intent.getData(), "r");
                FileDescriptor fd = pfd.getFileDescriptor();
                try {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, filecursor.getString(nameIndex));
                    FirebaseAnalytics.getInstance(getApplicationContext())
                            .logEvent("OPEN_ZIP", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // pid names the temporary directory and becomes both the pack identifier and the
                // name of the final pack directory.
                String pid = PackUtils.newPackId();
                File outFile = Analytics.getTempDirectory(StickerPackShareActivity.this, pid);
                ArrayList<String> rejectedFiles = new ArrayList<>();


                if (outFile == null) {
                    returnToPackList();
                    return;
                }
                PackFile packFile;
                try {
                    // If the temporary directory already holds files, one fresh id and directory
                    // are drawn so leftovers are not mixed into this import.
                    if (outFile.exists()) {
                        if (outFile.listFiles().length > 0) {
                            pid = PackUtils.newPackId();
                            outFile = Analytics.getTempDirectory(StickerPackShareActivity.this, pid);
                            if (outFile == null) {
                                returnToPackList();
                                return;
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ZipExtractor ex = new ZipExtractor(fd, outFile.getAbsolutePath());

                // Names containing "wemojipack" use the dedicated extraction; every other name
                // uses the generic extract.
                if (filecursor.getString(nameIndex).contains("wemojipack")) {
                    ex.extractWemojiPack();
                } else {
                    ex.extract();
                }
                try {
                    // Fewer than two entries after extraction, for example only a contents.json,
                    // is treated as a failed import and no pack is created.
                    if (!outFile.isDirectory() || outFile.list().length <= 1) {
                        returnToPackList();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    returnToPackList();
                    return;
                }


                try {
                    // contents.json is read only for its metadata, then deleted so the image loops
                    // below never meet it.
                    packFile = readPackFile(outFile.getAbsolutePath());
                    if (packFile != null && packFile.sticker_packs != null && packFile.sticker_packs.size() > 0) {
                        Analytics.log("ID", packFile.sticker_packs.get(0).identifier);
                    }
                    File readFile = new File(outFile, "contents.json");
                    readFile.delete();

                } catch (Exception e) {
                    e.printStackTrace();
                    packFile = null;
                }

                // A missing or unreadable contents.json still yields a pack, built on an empty
                // PackFile.
                if (packFile == null) {
                    packFile = new PackFile();
                }
                packFile.android_play_store_link = "https://play.google.com/store/apps/details?id=" + "stickers.network";
                packFile.ios_app_store_link = "";

                // One new pack identified by pid replaces whatever packs the archive listed.
                StickerPacks pack = new StickerPacks();
                pack.stickers = new ArrayList<>();
                pack.identifier = pid;
                pack.name = getString(R.string.app_name);

                try {
                    // For example "Cats.istickers" gives the name "Cats"; names with neither
                    // suffix keep the app name.
                    if (filecursor.getString(nameIndex) != null && filecursor.getString(nameIndex).contains(".istickers")) {
                        pack.name = filecursor.getString(nameIndex).replace(".istickers", "");
                    } else if (filecursor.getString(nameIndex) != null && filecursor.getString(nameIndex).contains(".wemojipack")) {
                        pack.name = filecursor.getString(nameIndex).replace(".wemojipack", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                pack.publisher = getString(R.string.default_publisher);
                pack.tray_image_file = null;
                pack.avoid_cache = false;
                pack.image_data_version = "1";
                // Convert every non-webp image to a webp sticker and drop the original.
                for (File file : outFile.listFiles()) {
                    // The listing is taken once, so the .webp files written by saveStickerImage
                    // are not revisited. The output name is cut at the first dot: "cat.png"
                    // becomes "cat.webp" and "a.b.png" becomes "a.webp".
                    if (!file.getName().endsWith(".webp")) {
                        Bitmap img = ImageUtils.decodeBitmap(file.getAbsolutePath());
                        if (img != null) {
                            try {
                                saveStickerImage(img, file.getName().substring(0, file.getName().indexOf(".")), outFile);
                                img.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The original is queued for deletion whether or not decoding or
                        // conversion succeeded.
                        rejectedFiles.add(file.getAbsolutePath());

                    }
                }
                for (String f : rejectedFiles) {
                    File deletedFile = new File(f);
                    deletedFile.delete();
                }
                // Cleared so the second pass deletes only the files it rejects itself.
                rejectedFiles.clear();

                File packDirectory = getPackDirectory(pid);
                for (File file : outFile.listFiles()) {
                    BitmapFactory.Options options = ImageUtils.decodeBounds(file.getAbsolutePath());
                    // A tray must be exactly 96x96 and at most 51200 bytes. Once one is taken,
                    // tray_image_file is non-null, so a later 96x96 file fails both size checks
                    // and is rejected.
                    if (options.outWidth == 96 && options.outHeight == 96 && file.length() <= 51200L && pack.tray_image_file == null) { // First fitting tray image
                        Analytics.log("Tray is", file.getName());
                        File destFile = new File(packDirectory, "tray.webp");
                        copyFile(file, destFile);
                        pack.tray_image_file = "tray.webp";

                    } else if (options.outWidth == 512 && options.outHeight == 512 && file.length() < 102400L) { // If sticker
                        Icon sticker = new Icon();
                        sticker.image_file = file.getName();
                        // After 30 stickers, further matches are neither copied nor rejected and
                        // stay in the temporary directory.
                        if (pack.stickers.size() < 30) {
                            File dstFile = new File(packDirectory, sticker.image_file);
                            copyFile(file, dstFile);
                            pack.stickers.add(sticker);
                        }

                    } else { // Some other image format
                        // Rejected files are deleted from the temporary directory after the loop
                        // and never reach the pack.
                        rejectedFiles.add(file.getAbsolutePath());


                    }

                    Analytics.logImageInfo(file.getName(), options.outWidth, file.length());

                }
                for (String f : rejectedFiles) {
                    File deletedFile = new File(f);
                    deletedFile.delete();
                }

                // Fallback tray: the first remaining temporary file of at most 51200 bytes,
                // whatever its size in pixels. It may be a file already copied as a sticker, and
                // the choice follows listFiles order.
                if (pack.tray_image_file == null) {
                    Analytics.logMessage("No Tray ");
                    for (File file : outFile.listFiles()) {
                        if (file.length() <= 51200L) {
                            File destFile = new File(packDirectory, "tray.webp");
                            copyFile(file, destFile);
                            Analytics.log("Found Tray ", file.getName());
                            pack.tray_image_file = "tray.webp";
                            break;
                        }
                    }
                }
                // Last fallback copies the bundled tray.webp asset, so the pack always names a
                // tray file.
                if (pack.tray_image_file == null) {
                    Analytics.logMessage("Also No Tray ");
                    String trayImagePath = "tray.webp";
                    copyAsset(packDirectory, trayImagePath, "tray.webp");
                    Analytics.logMessage("Copy Tray ");
                    pack.tray_image_file = "tray.webp";
                }


                packFile.sticker_packs = new ArrayList<>();
                packFile.sticker_packs.add(pack);

                Gson gson = new Gson();
                String json = gson.toJson(packFile, PackFile.class);
                Analytics.log("contents.json", json);

                // On success the list is opened straight after the file is written.
                try {
                    File file = new File(packDirectory, "contents.json");

                    try (FileWriter writer = new FileWriter(file)) {
                        writer.write(json);
                    }

                    returnToPackList();
                } catch (Exception e) {
                    ErrorLogger.logException("PackManager createContentJsonFile", e);
                    e.printStackTrace();
                    // On a failed write the pack directory is emptied and removed so no pack
                    // without contents.json stays behind. The files go first because File.delete
                    // fails on a non-empty directory.
                    File[] packFiles = packDirectory.listFiles();
                    if (packFiles != null) {
                        for (File f : packFiles) {
                            f.delete();
                        }
                    }
                    packDirectory.delete();
                    returnToPackList();
                }
            }
        } catch (Exception e) {
            // Any other exception, such as a failed copyFile, still ends at the pack list.
            Analytics.logError("error", e);
            e.printStackTrace();
            returnToPackList();
        } finally {
            if (filecursor != null) {
                filecursor.close();
            }
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Squares, scales and WebP-encodes the bitmap, writing imageName.webp only if the result is
     * under 102400 bytes. It returns the written file, or null when the size cannot be reached or
     * any step throws. importZipArchive ignores the return value.
     */
    public final File saveStickerImage(Bitmap bitmap, String imageName, File stickerDirectory) {


        File file;
        try {
            int maxRange;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // maxRange is the longer side, so the square canvas holds the whole image.
            if (height <= width) {
                maxRange = width;
            } else {
                maxRange = height;
            }

            int quality = 100;
            ByteArrayOutputStream byteArray;
            byteArray = new ByteArrayOutputStream();
            // For a 300x200 bitmap the canvas is 300x300 and the image is drawn at (0, 50),
            // centred with transparent bands. It is then scaled to 512x512, enlarging smaller
            // images.
            Bitmap bm = Bitmap.createBitmap(maxRange, maxRange, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bm);
            canvas.drawBitmap(bitmap, (maxRange - width) / 2, (maxRange - height) / 2, null);
            Bitmap sticker = bm;
            sticker = Bitmap.createScaledBitmap(sticker, 512, 512, false);
            sticker.compress(Bitmap.CompressFormat.WEBP, quality, byteArray);
            int b_size = byteArray.toByteArray().length;
            Analytics.logInt("Sticker file Size2", (int) b_size / 1024);
            // Lower the quality step by step until the sticker fits the size limit.
            while (b_size >= 102400 && quality > 5) {
                byteArray.close();
                byteArray = new ByteArrayOutputStream();
                // Quality drops by 5 before each pass (95, 90, … 5), so at most 19 re-encodings
                // run; the buffer is replaced each time and only the last encoding is kept.
                sticker.compress(Bitmap.CompressFormat.WEBP, quality -= 5, byteArray);
                b_size = byteArray.toByteArray().length;
                Analytics.logInt("quality", quality);
                Analytics.logInt("Size", (b_size / 1024));
            }
            // Still 102400 bytes or more at quality 5: nothing is written and null is returned.
            if (b_size >= 102400) {
                return null;

            } else {
                file = new File(stickerDirectory, imageName + ".webp");
                // An existing file of the same name is replaced, including a webp that came in the
                // archive.
                file.delete();
                file.createNewFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(byteArray.toByteArray());
                }
                Analytics.logLong("Final size", file.length());

            }

        } catch (Exception e) {
            Analytics.logError("err", e);
            ErrorLogger.logException("PackManager saveImage", e);
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Opens the pack list with EXTRA_NEW_ITEM set, finishes this activity and applies fade
     * animations. Failures are only printed, which leaves this activity open.
     */
    public final void returnToPackList() {

        try {
            Intent intent = new Intent(StickerPackShareActivity.this, MyStickerPacksListActivity.class);
            intent.putExtra("EXTRA_NEW_ITEM", true);
            intent.putExtra(getPackageName() + "myself", 0);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any ADD_PACK result, accepted or cancelled, returns to the pack list; the cancel data is
        // only logged.
        if (requestCode == ADD_PACK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    final String action = data.getAction();
                    Analytics.log("Action", action);
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Analytics.logMessage("Validation failed:" + validationError);
                    }
                }
            }
            returnToPackList();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        i.h.d.m.h.c.x1(this);
        try {
            // The block runs only while the checked static flag is false; any exception from it is
            // swallowed so the layout below is still set.
            if (!com.facebook.drawee.b.a.b.c) {
                l_2.a builder = l_2.a(getApplicationContext());
                builder.b = true;
                final l_2 config = builder.a();
                com.facebook.drawee.b.a.b.b(StickerPackShareActivity.this, config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.sticker_pack_link);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        try {
            // ACTION_SEND accepts an image or the sticker-archive MIME type; ACTION_VIEW below
            // also accepts application/octet-stream.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        // The shared image URI is passed as the data of ChooseActivity and this
                        // activity finishes; a null stream leaves it open.
                        Intent intent1 = new Intent(StickerPackShareActivity.this, ChooseActivity.class);
                        intent1.setData(imageUri);
                        startActivity(intent1);
                        finish();
                    }
                } else {
                    if (type.equals("application/vnd.com.dstukalov.wa-stickers-archive")) {
                        importZipArchive(intent);
                    }
                }
            } else if (Intent.ACTION_VIEW.equals(action) && type != null) {
                Analytics.log("type", type);
                if (type.equals("application/vnd.com.dstukalov.wa-stickers-archive") || type.equals("application/octet-stream")) {
                    importZipArchive(intent);
                }


            } else {
                // Any other action, or a missing type, sends the user to EntryActivity.
                startActivity(new Intent(StickerPackShareActivity.this, EntryActivity.class));
                finish();
            }

        } catch (Exception e) {
            // An exception during routing also falls back to EntryActivity.
            e.printStackTrace();
            startActivity(new Intent(StickerPackShareActivity.this, EntryActivity.class));
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        i.h.d.m.h.c.F1(this);
    }


}
