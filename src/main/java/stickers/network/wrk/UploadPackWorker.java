/*
 * Mirrors a user's own sticker packs to cloud storage in the background. Each schedule method
 * returns at once unless the upload_my_stickers flag is set. Otherwise it builds a
 * CONNECTED-constrained request carrying PACK_ID, a PACK_OPERATION code (1 create, 3 remove a
 * sticker, 5 update) and any extra keys, and hands it over with REPLACE. When the worker runs, g()
 * sets appContext, rebuilds the pack from its contents.json through loadMyPack and readPackFile,
 * and picks the actions by operation code. publishPack uploads the JSON, the tray image, any
 * stickers missing remotely and a zip of the whole folder, then syncs the pack.
 */
package stickers.network.wrk;

import android.content.Context;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f.g0.e_2;
import f.g0.f_2;
import f.g0.l_2;
import f.g0.m_2;
import f.g0.t;
import f.g0.v.k_2;

import i.h.b.b.o.i_2;
import i.h.d.f0.d_2;
import i.h.d.f0.g_2;
import i.h.f.j_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stickers.app.Analytics;
import stickers.app.ZipHelper;
import stickers.app.cloud.StickerDeletedListener;
import stickers.app.listeners.StorageFailureHandler;
import stickers.app.logging.ErrorLogger;

import stickers.network.MyStickerPack;
import stickers.network.Sticker;
import stickers.network.models.Icon;
import stickers.network.models.PackFile;
import stickers.network.models.StickerPacks;

public class UploadPackWorker extends Worker {
    public UploadPackWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Schedules operation 5. Apart from the operation code, it matches scheduleCreatePack.
     */
    public static void scheduleUpdatePack(Context context, String pack) {
        if(!Analytics.getBoolean("upload_my_stickers",false)){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("PACK_ID", pack);
        map.put("PACK_OPERATION", 5);
        e_2 data = new e_2(map);
        e_2.j(data);
        ErrorLogger.log("scheduleUpdatePackJob", pack);

        t.a builder = new m_2.a(UploadPackWorker.class);
        builder.c.e = data;
        builder.d.add(pack);

        f.g0.c.a constraintsBuilder = new f.g0.c.a();
        constraintsBuilder.d = true;
        constraintsBuilder.c = l_2.CONNECTED;
        f.g0.c constraints = new f.g0.c(constraintsBuilder);
        builder.c.j = constraints;
        m_2 request = (m_2) builder.a();

        // The request name joins the pack id with whatever data.h returns for PACK_OPERATION. With
        // REPLACE, a newer request under the same pack and code takes the place of a pending one,
        // while other codes for the same pack get their own names.
        k_2.c(context).a(pack + data.h("PACK_OPERATION", 0), f_2.REPLACE, request);
    }

    public static void scheduleCreatePack(Context context, String pack) {

        if(!Analytics.getBoolean("upload_my_stickers",false)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("PACK_ID", pack);
        map.put("PACK_OPERATION", 1);
        e_2 data = new e_2(map);
        e_2.j(data);
        ErrorLogger.log("scheduleCreatePackJob", pack);

        t.a builder = new m_2.a(UploadPackWorker.class);
        builder.c.e = data;
        builder.d.add(pack);

        f.g0.c.a constraintsBuilder = new f.g0.c.a();
        constraintsBuilder.d = true;
        constraintsBuilder.c = l_2.CONNECTED;
        f.g0.c constraints = new f.g0.c(constraintsBuilder);
        builder.c.j = constraints;
        m_2 request = (m_2) builder.a();

        k_2.c(context).a(pack + data.h("PACK_OPERATION", 0), f_2.REPLACE, request);
    }

    /**
     * Same as scheduleCreatePack, but it also stores the tags as a String[] under TAGS. An empty
     * list stores an empty array.
     */
    public static void scheduleCreatePackWithTags(Context context, String pack, List<String> strings) {
        if(!Analytics.getBoolean("upload_my_stickers",false)){
            return;
        }
        String[] tagsArray = new String[strings.size()];
        Map<String, Object> map = new HashMap<>();
        map.put("PACK_ID", pack);
        map.put("TAGS", strings.toArray(tagsArray));
        map.put("PACK_OPERATION", 1);
        e_2 data = new e_2(map);
        e_2.j(data);

        ErrorLogger.log("scheduleCreatePackJob", pack);

        t.a builder = new m_2.a(UploadPackWorker.class);
        builder.c.e = data;
        builder.d.add(pack);

        f.g0.c.a constraintsBuilder = new f.g0.c.a();
        constraintsBuilder.d = true;
        constraintsBuilder.c = l_2.CONNECTED;
        f.g0.c constraints = new f.g0.c(constraintsBuilder);
        builder.c.j = constraints;
        m_2 request = (m_2) builder.a();

        k_2.c(context).a(pack + data.h("PACK_OPERATION", 0), f_2.REPLACE, request);
    }

    /**
     * Schedules operation 3 and carries the sticker file name under STICKER_FILE_ID, which g()
     * reads back for the deletion. A logging failure is caught so that it cannot stop the
     * scheduling.
     */
    public static void scheduleRemoveSticker(Context context, String packIdentifier, String stickerFileId) {
        if(!Analytics.getBoolean("upload_my_stickers",false)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("PACK_ID", packIdentifier);
        map.put("PACK_OPERATION", 3);
        map.put("STICKER_FILE_ID", stickerFileId);
        e_2 data = new e_2(map);
        e_2.j(data);

        try {
            FirebaseCrashlytics.getInstance().log("scheduleRemoveStickerJob: " + packIdentifier + " <" + stickerFileId + ">");
        } catch (Exception e) {
            e.printStackTrace();
        }

        t.a builder = new m_2.a(UploadPackWorker.class);
        builder.c.e = data;
        builder.d.add(packIdentifier);

        f.g0.c.a constraintsBuilder = new f.g0.c.a();
        constraintsBuilder.d = true;
        constraintsBuilder.c = l_2.CONNECTED;
        f.g0.c constraints = new f.g0.c(constraintsBuilder);
        builder.c.j = constraints;
        m_2 request = (m_2) builder.a();

        k_2.c(context).a(packIdentifier + data.h("PACK_OPERATION", 0), f_2.REPLACE, request);
    }

    /**
     * Set at the start of each run in g() before loadMyPack. getPackDirectory dereferences it, so
     * it must not be called before that assignment.
     */
    public Context appContext = null;

    @Override
    public ListenableWorker.a g() {

        try {
            /*:::::::::::::::::::::::::::: PACK_OPERATION ::::::::::::::::::::::::::::::*/
            int packOperation = f_4.b.h("PACK_OPERATION", 0);

            Object tagsObject = f_4.b.a.get("TAGS");
            String[] tags;
            if (tagsObject instanceof String[]) {
                tags = (String[]) tagsObject;
            }
            String packIdentifier = null;
            packIdentifier = f_4.b.i("PACK_ID");
            if (packIdentifier == null) {
                return new ListenableWorker.a.c();
            }

            /*:::::::::::::::::::::::::::: Skip packs whose identifier has fewer than five parts :::::::::::::::::::::::::*/
            int packIdVersion = packIdentifier.split("_").length;

            ErrorLogger.log("UploadPackWorker", packIdentifier + " " + String.valueOf(packOperation));

            if (packIdVersion < 5) {
                ErrorLogger.log("Skip Upload Old pack", packIdentifier);
                return new ListenableWorker.a.c();
            }
            appContext = getApplicationContext();

            MyStickerPack pack = loadMyPack(packIdentifier);
            // A missing or unreadable contents.json, or an empty sticker_packs list, makes
            // loadMyPack return null and leads here.
            if (pack == null) {
                ErrorLogger.logMessage("Error getting Pack");
                return new ListenableWorker.a.a_2();
            }
            if (pack.readOnly) {
                ErrorLogger.logMessage("pack is readOnly");
                return new ListenableWorker.a.a_2();
            }

            // Packs with fewer than three stickers are not uploaded, yet the run returns c() just
            // like a completed one.
            if (pack.stickersCount < 3) {
                return new ListenableWorker.a.c();
            }

            switch (packOperation) {
                case 1:
                case 5:
                    publishPack(pack);
                    break;
                case 4:
                    publishPack(pack);
                    publishPack(pack);
                    break;
                case 3:
                    String fileName = f_4.b.i("STICKER_FILE_ID");
                    ErrorLogger.log("REMOVE_STICKER", fileName);
                    Analytics.logEvent("REMOVE_STICKER", fileName);
                    Context context = appContext;
                    // The remote entry is addressed under MyStickers by the file name with .webp
                    // removed, so 12.webp becomes 12. The listener is attached on k_2.a with the
                    // pack, the full file name and the context.
                    i_2<Void> task = i.h.d.v.m_2.b()
                            .a("MyStickers")
                            .o(fileName.replace(".webp", ""))
                            .a();

                    task.k(i.h.b.b.o.k_2.a, new StickerDeletedListener(pack, fileName, context));

                    publishPack(pack);
                    publishPack(pack);
                    break;
                case 6:
                    // Operation 6 bypasses publishPack and delegates the whole pack to
                    // Analytics.reuploadPack.
                    Analytics.reuploadPack(pack);
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.recordException(e);
            e.printStackTrace();
            return new ListenableWorker.a.a_2();
        }
        return new ListenableWorker.a.c();
    }

    /**
     * Lists the remote MyPacks folder for this pack. Once the listing arrives, it uploads every
     * local sticker whose image file name does not match the i() value of any listed entry.
     * Failures of the listing go to StorageFailureHandler, and exceptions while setting up the
     * listing are only printed.
     */
    public final void uploadMissingStickers(MyStickerPack pack) {
        try {
            i_2<g_2> task = d_2.b()
                    .d().h("MyPacks/" + pack.identifier)
                    .j();

            task.k(i.h.b.b.o.k_2.a, new i.h.b.b.o.f_2<g_2>() {
                @Override
                public void b(g_2 result) {

                    for (Sticker s : pack.stickers) {
                        boolean found = false;
                        // This is a linear scan, so each sticker is compared against all remote
                        // entries until one matches.
                        for (i.h.d.f0.m_2 snap : result.b) {
                            String id = snap.i();
                            if (id.equals(s.imageFileName)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            //NOT found
                            // Upload now

                            File f = new File(getPackDirectory(pack.identifier), s.imageFileName);
                            // The size is read from the local file just before upload. A missing
                            // file gives 0, because File.length() returns 0 in that case.
                            s.size = f.length();
                            Analytics.uploadSticker(pack, Uri.fromFile(f), s);
                        }
                    }
                }
            }).h(i.h.b.b.o.k_2.a, StorageFailureHandler.INSTANCE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a MyStickerPack from the first entry of sticker_packs in contents.json. It returns
     * null when that file or list is missing or empty. Later entries in the list are ignored.
     */
    public final MyStickerPack loadMyPack(String pack) throws Exception {

        PackFile currentPackFile = readPackFile(pack);
        if (currentPackFile == null) {
            ErrorLogger.log("getMyPack", "currentPackFile is null");
            return null;
        }

        if (currentPackFile.sticker_packs == null || currentPackFile.sticker_packs.isEmpty()) {
            ErrorLogger.log("getMyPack", "sticker_packs is null or empty");
            return null;
        }
        StickerPacks stickerPacks = currentPackFile.sticker_packs.get(0);

        MyStickerPack myPack = new MyStickerPack();
        myPack.identifier = pack;
        myPack.name = stickerPacks.name;
        myPack.imageDataVersion = stickerPacks.image_data_version;
        myPack.androidPlayStoreLink = currentPackFile.android_play_store_link;

        myPack.readOnly = !Analytics.getBoolean(pack, false); // intentionally negated: the pack is editable only when its flag is set
        myPack.privacyPolicyWebsite = stickerPacks.privacy_policy_website;
        myPack.publisher = stickerPacks.publisher;
        myPack.publisherEmail = stickerPacks.publisher_email;
        myPack.publisherWebsite = stickerPacks.publisher_website;
        myPack.stickers = new ArrayList<>();

        File storageDir = getPackDirectory(pack);
        //load stickers
        ArrayList<Sticker> stickers = new ArrayList<>();
        // Each Icon becomes a Sticker whose id is its file name without .webp. A Sticker is added
        // only if the folder listing below succeeds.
        for (Icon icon : stickerPacks.stickers) {
            Sticker sticker = new Sticker();

            sticker.imageFileName = icon.image_file;
            sticker.id = icon.image_file.replace(".webp", "");
            sticker.emojis = icon.emojis;
            sticker.pack = pack;
            sticker.packName = stickerPacks.name;

            try {
                // This lists the pack folder itself.
                File d = storageDir;
                // The filter accepts names that end in .webp in any case, except tray.webp and
                // names starting with dum. So a folder with 1.webp, 2.webp, tray.webp and dum.webp
                // yields 2.
                File[] files = d.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        try {
                            boolean valid = (name.startsWith("dum") || name.equals("tray.webp") || !name.toLowerCase().endsWith(".webp"));
                            return !valid;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                });
                // file_id holds the count of accepted files in the pack folder, so every sticker
                // of the pack gets the same value. If listFiles returns null, files.length throws
                // here, the catch swallows it and that sticker is left out.
                sticker.file_id = String.valueOf(files.length);
                stickers.add(sticker);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        myPack.setStickers(stickers);
        return myPack;
    }

    /**
     * Reads contents.json line by line and parses it into a PackFile with j_2.b. It returns null
     * when the file is absent or when reading or parsing throws.
     */
    public final PackFile readPackFile(String pack) {
        try {
            boolean exist = new File(getPackDirectory(pack), "contents.json").exists();
            if (!exist) {
                return null;
            }

            StringBuilder buf = new StringBuilder();
            BufferedReader json = new BufferedReader(
                    new InputStreamReader(new FileInputStream(
                            new File(getPackDirectory(pack), "contents.json"))
                    ));
            String str;
            try {
                // readLine strips line breaks, so the lines are joined without them.
                while ((str = json.readLine()) != null) {
                    buf.append(str);
                }
            } finally {
                json.close();
            }
            ErrorLogger.logMessage(buf.toString());
            PackFile ret = new j_2().b(buf.toString(), PackFile.class);
            return ret;
        } catch (Exception e) {
            Analytics.logError("Error", e);
            ErrorLogger.logException("UploadPackWorker getPackFile", e);
        }
        return null;
    }

    /**
     * Builds the path as filesDir/stickerpacks/<pack>/, so pack p resolves to
     * files/stickerpacks/p/. mkdirs runs on every call, so the folder exists afterwards even for a
     * pack that was never saved.
     */
    public final File getPackDirectory(String pack) {
        String filePath = appContext.getFilesDir() + "/" +
                "stickerpacks/" + pack + "/";
        File file = new File(filePath);
        file.mkdirs();
        return file;
    }

    /**
     * Uploads only when appContext is set and contents.json parses. Any exception in the upload
     * steps is logged and swallowed, and syncPack is reached on every call.
     */
    public final void publishPack(MyStickerPack pack) throws Exception {

        if (appContext != null) {

            try {
                PackFile currentPackFile = readPackFile(pack.identifier);
                if (currentPackFile != null) {

                    File storageDir = getPackDirectory(pack.identifier);
                    StickerPacks stickerPack = currentPackFile.sticker_packs.get(0);
                    File json = new File(getPackDirectory(pack.identifier), "contents.json");
                    // The JSON is uploaded before the tray, the missing stickers and the zip, so
                    // the remote pack description goes up first.
                    Analytics.uploadPackFile(pack, Uri.fromFile(json), null);

                    String updateFlag = pack.identifier + "_tray";
                    // The tray is uploaded only while the pack's _tray flag reads false. A failed
                    // tray upload does not stop the sticker and zip uploads.
                    if (!Analytics.getBoolean(updateFlag, false)) {
                        File tray = new File(getPackDirectory(stickerPack.identifier), "tray.webp");
                        try {
                            Analytics.uploadTray(pack, tray, appContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // uploadMissingStickers returns before its listing completes, so the zip below
                    // can be built while sticker uploads are still pending.
                    uploadMissingStickers(pack);


                    File[] files = storageDir.listFiles();
                    File currentDirectory = new File(appContext.getCacheDir(), "zip");
                    currentDirectory.mkdirs();
                    // createTempFile gives each run a new, unique TEMP_ name in cache/zip, so runs
                    // for different packs do not overwrite each other's archive.
                    File fileItems = File.createTempFile("TEMP_", ".zip", currentDirectory);
                    String outZipFile = fileItems.getAbsolutePath();
                    ZipHelper.zip(files, outZipFile);
                    Uri uriZip = Uri.fromFile(fileItems);

                    Analytics.uploadPackFile(pack, uriZip, null);
                }

            } catch (Exception e) {
                Analytics.logError("Error", e);
                e.printStackTrace();
            }
        }

        Analytics.syncPack(pack, getApplicationContext());

    }
}
