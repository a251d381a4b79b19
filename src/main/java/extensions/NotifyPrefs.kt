package extensions

import android.content.Context
import stickers.network.util2.PrefsHelper

/** The settings NotifyWork reads and writes, kept in PrefsHelper's SharedPreferences. */
fun Context.getIntPref(key: String, def: Int): Int = PrefsHelper.getPreferences(this).getInt(key, def)

fun Context.putIntPref(key: String, value: Int) = PrefsHelper.putInt(this, key, value)

/** The large-icon resource of the reminder notification; 0 (nothing stored) means none. */
fun Context.notifyIcon(): Int = getIntPref("notifyIcon", 0)

fun Context.setNotificationsAllowed(allowed: Boolean) = PrefsHelper.putBoolean(this, "notificationsAllowed", allowed)
