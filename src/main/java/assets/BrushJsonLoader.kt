package assets

import android.content.Context
import org.json.JSONArray

/** The brush catalogue bundled with the app: a JSON array of brush packs in assets/brush.json. */
object BrushJsonLoader {
    @JvmStatic
    fun loadBrushList(context: Context): JSONArray? =
        context.assets.open("brush.json").bufferedReader().use { JSONArray(it.readText()) }
}
