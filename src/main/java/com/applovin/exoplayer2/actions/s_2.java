/*
 * Handles the result of an activity launch: it logs the result code to Crashlytics, then, for
 * result code 0 only, walks the returned intent's extras and reads its validation_error string. A
 * null result is neither logged nor read, and each stage catches its own exceptions.
 */
package com.applovin.exoplayer2.actions;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The result of FavPacksFragment's add-to-WhatsApp request; c is not read.
 */
public final class s_2 implements ActivityResultCallback {
    public final int c;

    public s_2(int type) {
        this.c = type;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        try {
            if (activityResult != null) {
                int resultCode = activityResult.getResultCode();
                try {
                    // Logging has its own catch, so a Crashlytics failure does not stop the
                    // result-code check below.
                    FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: " + resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // the returned extras are only read when the result code is 0
            if (activityResult == null || activityResult.getResultCode() != 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Result code 0 equals Activity.RESULT_CANCELED; failures while reading the extras are
        // swallowed without any logging.
        try {
            Intent data = activityResult.getData();
            if (data != null) {
                BaseBundle extras = data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        // Null extra values are skipped before toString is called.
                        if (value != null) {
                            value.toString();
                        }
                    }
                }
                Intent resultData = activityResult.getData();
                if (resultData != null) {
                    resultData.getStringExtra("validation_error");
                }
            }
        } catch (Exception unused) {
        }
    }
}
