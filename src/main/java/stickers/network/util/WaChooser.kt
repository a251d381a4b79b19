/*
 * Receives a broadcast and looks at its extras one key at a time, casting each value to
 * ComponentName. It returns at the first value whose cast succeeds, null included; a failed cast
 * prints its trace and moves on to the next key.
 */
package stickers.network.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class WaChooser : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val extras = intent.extras ?: return
            val names = extras.keySet()
            for (name in names) {
                try {
                    val currentExtras = intent.extras ?: continue
                    // A value of any other type throws ClassCastException here, which the inner
                    // catch handles.
                    val cmp = currentExtras.get(name) as ComponentName?
                    cmp?.packageName
                    // Only the first chosen component is looked at
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
