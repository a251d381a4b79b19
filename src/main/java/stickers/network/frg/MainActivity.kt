package stickers.network.frg

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import stickers.network.activities.HomeActivity

/**
 * The helpers MyStickerDetailsFragment calls as MainActivity.*: toasts that may be requested from
 * its IO coroutines (posted to the main thread), the SDK level, and a start of the app's main
 * activity, HomeActivity. The fragment sets [context] in onCreate.
 */
object MainActivity {
    lateinit var context: Context

    fun t(message: String, length: Int = Toast.LENGTH_SHORT) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, length).show() }
    }

    /** An error message, shown long. */
    fun es(message: String) = t(message, Toast.LENGTH_LONG)

    fun sdkInInt(): Int = Build.VERSION.SDK_INT

    fun start(context: Context) = context.startActivity(Intent(context, HomeActivity::class.java))
}
