/*
 * Tells whether a package is installed by asking the given PackageManager for its info.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /** Whether an app with [packageName] is installed (ActionClickListener: Instagram). */
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String, packageManager: PackageManager): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package makes getPackageInfo throw NameNotFoundException, which is read as
            // not installed.
            false
        }
}
