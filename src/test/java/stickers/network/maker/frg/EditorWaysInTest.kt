/*
 * Reaches the editor, or a sticker's details, by paths other than the gallery: a catalogue pack's
 * grid, a text template stored in Firestore, and the user's own sticker. When a test skips the
 * earlier screens, it builds the navigation arguments itself and navigates on the home activity's
 * nav controller. It then idles the main looper and reads the current screen. Each test checks the
 * destination's state: the opened sticker's file name, or the canvas's image URIs and text.
 */
package stickers.network.maker.frg

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.stickers.ui.ActionMyStickerDetailsFragmentToEditorFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonParser
import java.io.File
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.frg.NewStickerPickerFragment
import stickers.network.frg.StickerDetailsFragment
import stickers.network.frg.TextStickersFragment
import stickers.network.maker.views.EditorTextView
import testing.FirebaseTestApp
import testing.currentScreen
import testing.launchHome
import testing.pause
import testing.waitFor

/** The other ways into the editor and to a sticker: a pack's sticker, a text template, my own sticker. */
@RunWith(RobolectricTestRunner::class)
class EditorWaysInTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
        testing.startProcess(app)
    }

    @After
    fun stop() {
        server.stop()
        testing.closeDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPacksStickerTapOpensItsDetails() {
        // The pack's name, publisher and dynamic link come from the stub pack's JSON, read
        // relative to the working directory; the other fields are filled in by hand.
        val json = JsonParser.parseString(File("stubs/data/packs/cats/pack.json").readText()).asJsonObject
        val base = "https://packs.example/packs/cats/"
        val pack = StickerPack("cats", json["name"].asString, json["publisherName"].asString, "", "", "", "", "1", false, "",
            "tray.webp", "", "", false, false, false, "", 0, 4, 0, Date(), Date(), listOf(), listOf(), base + "pack.zip",
            json["dynamicLink"].asString, "", false, false, base + "tray.webp", base)
        val activity = launchHome()
        // the catalogue lists lead here (their own tests); the graph holds the screen
        activity.findNavController(R.id.nav_host_fragment_activity_home2).navigate(R.id.action_global_packDetailsFragment, bundleOf("pack" to pack))
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.pack_details_recyclerview)
        // At least four cells must be in the grid before the first cell is tapped.
        waitFor("stickers") { grid.childCount >= 4 }
        pause()
        grid.getChildAt(0).performClick()
        waitFor("sticker details") { currentScreen(activity) is StickerDetailsFragment }
        // The first cell opens the sticker whose file name is 01.webp.
        assertEquals("01.webp", (currentScreen(activity) as StickerDetailsFragment).navArgs.st.fileName)
    }

    @Test
    fun aTextTemplateOpensOnTheCanvas() {
        val image = "https://packs.example/packs/cats/01.webp"
        // The template is written to the TextStickers collection under an automatic document id,
        // before the home screen launches.
        FirebaseFirestore.getInstance().collection("TextStickers").document().set(mapOf("imageUri" to image, "createDate" to 1L,
            "textList" to listOf("Hello"), "fontName" to "coiny", "fontColors" to listOf("#FF0000"), "borderColor" to "#000000", "borderSize" to 4L))
        val activity = launchHome()
        // The menu item is clicked through the activity's shadow.
        shadowOf(activity).clickMenuItem(R.id.new_sticker)
        idle()
        (currentScreen(activity) as NewStickerPickerFragment).binding!!.option1.performClick()
        idle()
        val list = (currentScreen(activity) as TextStickersFragment).binding!!.packDetailsRecyclerview
        // Two tiles means one blank tile plus the single stored template.
        waitFor("templates") { list.childCount == 2 }
        // the blank tile reads "Text", a template's tile its own text
        assertEquals(listOf("Text", "Hello"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.text_sticker_textview).text.toString() })
        list.getChildAt(1).performClick()
        waitFor("editor") { currentScreen(activity) is EditorFragment }
        val editor = currentScreen(activity) as EditorFragment
        idle()
        // the template's picture is fetched from the server through Constants.url
        assertEquals(listOf(config.Constants.url(image)), editor.photoEditor!!.imageUris)
        val canvas = editor.binding!!.photoEditorView
        val text = (0 until canvas.childCount).map { canvas.getChildAt(it) }.filterIsInstance<EditorTextView>().single()
        assertEquals("Hello", text.text.toString())
        // The literal is the template's "#FF0000" with full alpha; toInt() is needed because the
        // literal is a Long in Kotlin.
        assertEquals(0xFFFF0000.toInt(), text.currentTextColor)
    }

    @Test
    fun myOwnStickerOpensOnTheCanvas() {
        // The pack and sticker are built in memory only; nothing is inserted into the database.
        val pack = StickerPack("mine", "My pack 1", "Me", "", "", "", "", "1", false, "-", "tray.webp", "", "", false, false, false,
            "", 0, 1, 0, Date(), Date(), listOf(), listOf(), "", "", "", false, false, "", "")
        val uri = "content://stickers.network.stickercontentprovider/stickers_asset/mine/a.webp"
        val sticker = Sticker(1, "a.webp", "My pack 1", "mine", uri, 0, 0, false, Date(), false, listOf("😀"))
        val activity = launchHome()
        // my sticker's details lead here with this direction (the Edit button); the graph holds the screen
        activity.findNavController(R.id.nav_host_fragment_activity_home2)
            .navigate(R.id.editorFragment, ActionMyStickerDetailsFragmentToEditorFragment(null, pack, sticker, null).arguments)
        idle()
        val editor = currentScreen(activity) as EditorFragment
        // The editor's image list holds the sticker's content URI unchanged.
        assertEquals(listOf(uri), editor.photoEditor!!.imageUris)
    }
}
