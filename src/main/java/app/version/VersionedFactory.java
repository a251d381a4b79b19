/*
 * Builds an AsyncBackend when the platform SDK level is 34 or higher, or when it cannot be read,
 * and builds a SyncBackend otherwise. The level is read once, by reflection, when BuildVersion is
 * first loaded.
 */
package app.version;

import asyncbackends.AsyncBackend;
import backends.Backend;
import backends.SyncBackend;
import factories.BaseFactory;

public class VersionedFactory extends BaseFactory {
    @Override
    public final Backend createBackend() {
        // an unknown SDK level is treated like a recent one
        boolean atLeast34 = true;
        Integer num = BuildVersion.sdkInt;
        if (num != null) {
            // For example, level 33 gives a SyncBackend, and level 34 gives an AsyncBackend.
            atLeast34 = num.intValue() >= 34;
        }
        return atLeast34 ? new AsyncBackend() : new SyncBackend();
    }

    public static final class BuildVersion {
        public static final Integer sdkInt;

        static {
            Integer num;
            try {
                // Reflection avoids a compile-time link to the Build class. Any failure, including
                // a missing class or field, is caught below and leaves the level unknown.
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Object obj = cls.getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable unused) {
                num = null;
            }
            // A zero or negative level is stored as null, so it takes the same path as a level
            // that could not be read.
            sdkInt = num != null && num.intValue() > 0 ? num : null;
        }
    }
}
