package stickers.network

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import testing.FirebaseTestApp

/**
 * Starts the app as Android does: resolves the launcher intent through the PackageManager, builds
 * that activity with the replacement server running, and writes the drawn screen to
 * target/screen.png. Not a test; run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            FirebaseTestApp.start(app)
            testing.startProcess(app)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity::class.java), intent).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen of $name written to ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
