package app.nav

import android.os.Bundle

/**
 * The opening of a generated fromBundle: the bundle reads its values with the Args class's loader.
 */
object BundleArgsChecker {
    @JvmStatic
    fun hasArgument(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
