/*
 * Drives the export sheet for a catalogue pack through a real HomeActivity and taps its WhatsApp
 * button. The pack is built from the cats pack.json on disk and handed to the sheet through the
 * navigation graph. After the tap, the test checks three things: navigation lands on the
 * add-to-WhatsApp screen, the pack is stored under the id "cats", and the activity started for a
 * result wraps the enable-sticker-pack intent with the pack's id and name. Before each test,
 * StubServer, the Firebase test app and WorkManager are started. Afterwards the server is stopped
 * and the stored packs are dropped.
 */
package stickers.network.frg

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.gson.JsonParser
import java.io.File
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickerPack
import testing.FirebaseTestApp
import testing.storedPack
import testing.waitFor

/** The export sheet's WhatsApp button, for a catalogue pack the app hasn't stored yet. */
@RunWith(RobolectricTestRunner::class)
class ModalBottomSheetDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
        // WorkManager as the manifest starts it (the WhatsApp button schedules the pack's download)
        testing.startProcess(app)
    }

    @After
    fun stop() {
        server.stop()
        testing.dropMyPacks(app)
    }

    @Test
    fun whatsAppDownloadsThePackAndSendsTheAddIntent() {
        val json = JsonParser.parseString(File("stubs/data/packs/cats/pack.json").readText()).asJsonObject
        val base = "https://packs.example/packs/cats/"
        // Only the name, the publisher and the dynamic link come from pack.json. The zip and tray
        // URLs are built from one base, and that base is also passed as the last argument.
        val pack = StickerPack("cats", json["name"].asString, json["publisherName"].asString, "", "", "", "", "1", false, "",
            "tray.webp", "", "", false, false, false, "", 0, 4, 0, Date(), Date(), listOf(), listOf(), base + "pack.zip",
            json["dynamicLink"].asString, "", false, false, base + "tray.webp", base)
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        // Runs the work that setup posted to the main looper, so the nav host exists before its
        // controller is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_home2)
        // nothing in the code opens the sheet: the graph holds it
        nav.navigate(R.id.modalBottomSheetDialogFragment, bundleOf("pack" to pack))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = testing.currentScreen(activity) as ModalBottomSheetDialogFragment
        // Checking the Telegram label first confirms that the sheet inflated with its own strings
        // before the WhatsApp button is clicked.
        assertEquals(app.getString(R.string.add_to_telegram), sheet.binding.addToTelegram.text)
        sheet.binding.addToWhatsapp.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.addToWhatsAppFragment, nav.currentDestination!!.id)
        // The add intent is not there straight after the click, so the test waits for it. Only
        // then does it read back the stored pack's name.
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals("Cats", storedPack(app, "cats").name)
        // The started intent wraps the intent meant for WhatsApp in EXTRA_INTENT, so the action
        // and extras checked below are those of the inner intent.
        val add = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        assertEquals(listOf("cats", "Cats"), listOf("sticker_pack_id", "sticker_pack_name").map { add.getStringExtra(it) })
    }
}
