/*
 * Looks up the pack from PackDetailsFragment's arguments with StickerPackLoader.findPack and turns
 * the outcome into a Boolean. Any thrown error is printed, logged to Firebase Crashlytics and
 * reported as false.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.Context;

import stickers.network.data.StickerPack;
import stickers.network.frg.PackDetailsFragment;
import loader.StickerPackLoader;

/**
 * The body of PackDetailsFragment.isPackDownloaded (run on IO): reports whether the pack named in
 * the fragment's navigation arguments is already stored locally.
 */
public final class PackDetailsDownloadCheck {
    public final Context context;
    public final PackDetailsFragment fragment;

    public PackDetailsDownloadCheck(Context context, PackDetailsFragment packDetailsFragment) {
        this.context = context;
        this.fragment = packDetailsFragment;
    }

    public final boolean check() {
        Object result;
        PackDetailsFragment packDetailsFragment = this.fragment;
        Context context = this.context;
        try {
            // A null result means not found, which gives false without any logging.
            StickerPack storedPack = StickerPackLoader.INSTANCE.findPack(context, packDetailsFragment.getArgs().pack.getIdentifier());
            if (storedPack != null) {
                storedPack.getName();
            }
            result = storedPack != null;
        } catch (Throwable throwable) {
            result = throwable;
        }
        // A caught failure is a Throwable rather than a Boolean, so this test separates
        // success from failure.
        boolean succeeded = !(result instanceof Throwable);
        if (succeeded) {
            return ((Boolean) result).booleanValue();
        }
        Throwable error = (Throwable) result;
        error.printStackTrace();
        String message = "isPackDownloaded " + packDetailsFragment.getArgs().pack.getIdentifier();
        // Each Crashlytics call sits in its own try, so a logging failure is printed and never
        // changes the false result.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The fixed tag is logged right before the exception is recorded, so the report
            // carries both the pack-specific line and this tag.
            FirebaseCrashlytics.getInstance().log("isPackDownloaded");
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        error.getMessage();
        return false;
    }
}
