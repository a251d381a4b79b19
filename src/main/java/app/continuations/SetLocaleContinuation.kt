/*
 * Stores a non-null locale's language code in settings and ignores null.
 */
package app.continuations

import java.util.Locale
import stickers.network.activities.HomeActivity

suspend fun HomeActivity.setLocale(locale: Locale?) {
    if (locale != null) {
        locale.language
        setting.setLocal(locale.language)
    }
}
