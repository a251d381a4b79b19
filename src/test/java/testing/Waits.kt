package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds; background work (Room, OkHttp) needs real time. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(2000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out: $what")
}

/** Closes and drops StickersAppDatabase's singleton: Robolectric keeps statics from one test to the next. */
fun closeDatabase() = stickers.network.db.StickersAppDatabase::class.java.getDeclaredField("INSTANCE").run {
    isAccessible = true
    (get(null) as stickers.network.db.StickersAppDatabase?)?.close()
    set(null, null)
}
