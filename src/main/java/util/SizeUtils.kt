/*
 * Converts dp to pixels by the system density, rounded to nearest.
 */
package util

import android.content.res.Resources

object SizeUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
