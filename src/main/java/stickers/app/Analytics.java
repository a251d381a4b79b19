package stickers.app;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The older version's logging helper: each value goes to the Crashlytics log, as the main version
 * logs its steps.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void log(String key, Object value) {
        FirebaseCrashlytics.getInstance().log(key + ": " + value);
    }

    public static void logInt(String key, int value) {
        log(key, value);
    }

    public static void logFloat(String key, float value) {
        log(key, value);
    }
}
