/*
 * Drives HomeActivity as a user would, from its launcher intent to the sticker editor on a picture
 * written to the cache folder. Each step idles the main looper so posted navigation and fragment
 * transactions run before the next screen is looked up. One second of clock is let pass where a
 * screen ignores taps that come too soon.
 */
package testing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.frg.CropFragment
import stickers.network.frg.NewStickerPickerFragment
import stickers.network.maker.frg.EditorFragment

/** The app from its launcher intent. */
fun launchHome(): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Lets the clock pass the screens' one-second double-tap guards, then runs what is due. */
fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** New sticker, gallery (the user's PNG), crop's next: the editor on that image. */
fun openEditorOnMyPicture(activity: HomeActivity): EditorFragment {
    val app = RuntimeEnvironment.getApplication()
    val png = File(app.cacheDir, "mine.png")
    // The user's picture: a 64×64 opaque blue bitmap saved as PNG at quality 100.
    png.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    shadowOf(activity).clickMenuItem(R.id.new_sticker)
    shadowOf(Looper.getMainLooper()).idle()
    (currentScreen(activity) as NewStickerPickerFragment).binding!!.option2.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The gallery pick is answered by hand: the activity started for a result receives RESULT_OK
    // with the PNG's file URI as its data.
    val pick = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
    shadowOf(Looper.getMainLooper()).idle()
    (currentScreen(activity) as CropFragment).binding.nextButton.performClick()
    // waitFor rather than a single idle, since the editor appears only after work that needs real
    // time.
    waitFor("editor") { currentScreen(activity) is EditorFragment }
    // A second passes so that the editor's first tap is not taken as a double tap.
    pause()
    return currentScreen(activity) as EditorFragment
}
