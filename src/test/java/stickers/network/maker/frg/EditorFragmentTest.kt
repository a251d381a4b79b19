/*
 * Exercises the sticker editor's panels: text with fonts, presets and outline colour, freehand
 * drawing with undo and redo, the border colour, and decorating then saving into a pack. Each test
 * opens the editor through launchHome and openEditorOnMyPicture and presses a toolbar button on
 * the editor's binding. It then finds the panel's fragment among the editor's child fragments with
 * page and drives its views. Panels fill their lists asynchronously, so steps wait on child counts
 * or bindings, and idle runs the main looper after clicks so posted work lands before assertions.
 */
package stickers.network.maker.frg

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.BorderColorFragment
import app.editor.TextStyleFragment2
import app.stickers.ui.EmojisListFragment
import app.stickers.ui.StickerCreatedDialog
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.frg.ChoosePackFragment
import stickers.network.frg.MyPackDetailsFragment
import stickers.network.maker.models.EditorFontStyle
import stickers.network.maker.models.FontModel
import stickers.network.maker.views.EditorTextView
import testing.FirebaseTestApp
import testing.currentScreen
import testing.launchHome
import testing.openEditorOnMyPicture
import testing.pause
import testing.waitFor

/** The sticker editor, reached as a user reaches it: new sticker, gallery, crop, editor. */
@RunWith(RobolectricTestRunner::class)
class EditorFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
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

    /**
     * Lists a group's direct children in index order.
     */
    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /**
     * single() throws when there is no fragment of that type, or more than one, so callers that
     * poll wrap it in runCatching.
     */
    private inline fun <reified T> EditorFragment.page(): T =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both the current uptime; the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun textTakesAFontAndAnOutlinedStyle() {
        val activity = launchHome()
        val editor = openEditorOnMyPicture(activity)
        val b = editor.binding!!
        b.edBtnText.performClick()
        idle()
        val add = currentScreen(activity) as AddTextFragment
        // nothing typed, nothing to add
        assertEquals(View.INVISIBLE, add.binding!!.doneBtn.visibility)
        add.binding!!.addTextEditor.setText("Hi")
        assertEquals(View.VISIBLE, add.binding!!.doneBtn.visibility)
        add.binding!!.doneBtn.performClick()
        idle()
        // Exactly one EditorTextView must be among the canvas's children.
        val text = children(b.photoEditorView).filterIsInstance<EditorTextView>().single()
        assertEquals("Hi", text.text.toString())

        // the style panel opens on the fonts: a font, then the first preset (white with a black outline)
        assertEquals(View.VISIBLE, b.stylePanel.visibility)
        // More than two rows means the row at index 2 exists.
        waitFor("fonts") { editor.page<EditorFontsFragment>().binding!!.textFontsRecyclerView.childCount > 2 }
        val fonts = editor.page<EditorFontsFragment>()
        fonts.binding!!.textFontsRecyclerView.getChildAt(2).performClick()
        idle()
        // The style is read once here and checked again after later clicks, so those checks see
        // only changes made to this same object.
        val style = editor.textStyleModel.selectedItem.value!!
        // The third row maps to the third EditorFontStyle value.
        assertEquals(EditorFontStyle.values()[2], style.textFont!!.fontStyle)
        fonts.binding!!.tempStyle1.performClick()
        idle()
        assertEquals(Color.WHITE, text.currentTextColor)
        assertEquals(Color.BLACK, style.borderColor!!.colors[0])
        assertTrue(style.borderWidth > 0)

        // the colours page: the outline's tab shows its width slider, and a colour recolours it
        b.stylePager.currentItem = 1
        // runCatching absorbs page()'s exception while the colours fragment is not yet added.
        waitFor("colours") { runCatching { editor.page<TextStyleFragment2>().view }.getOrNull() != null }
        val colours = editor.page<TextStyleFragment2>().view!!
        colours.findViewById<View>(R.id.border_color_btn).performClick()
        idle()
        assertEquals(View.VISIBLE, colours.findViewById<View>(R.id.value_slider).visibility)
        val list = colours.findViewById<RecyclerView>(R.id.color_list)
        // More than three colours means index 3 exists.
        waitFor("colour list") { list.childCount > 3 }
        list.getChildAt(3).performClick()
        idle()
        // The check is only that the outline is no longer black, not which colour it took.
        assertTrue(style.borderColor!!.colors[0] != Color.BLACK)
    }

    @Test
    fun aPresetTakenAgainKeepsItsFontMarked() {
        val activity = launchHome()
        val editor = openEditorOnMyPicture(activity)
        editor.binding!!.edBtnText.performClick()
        idle()
        val add = currentScreen(activity) as AddTextFragment
        add.binding!!.addTextEditor.setText("Hi")
        add.binding!!.doneBtn.performClick()
        idle()
        waitFor("fonts") { editor.page<EditorFontsFragment>().binding!!.textFontsRecyclerView.childCount > 2 }
        val fonts = editor.page<EditorFontsFragment>()
        // the first preset's font is Lilita; taking the preset twice keeps it marked
        fonts.binding!!.tempStyle1.performClick()
        idle()
        // The same preset is tapped a second time.
        fonts.binding!!.tempStyle1.performClick()
        idle()
        pause()
        // indexOf depends on FontModel comparing by value; a missing font gives -1, which leads to
        // a null view holder and the !! throwing.
        val at = fonts.fonts.indexOf(FontModel(EditorFontStyle.LILITA))
        // The activated state marks the chosen font's row.
        assertTrue(fonts.binding!!.textFontsRecyclerView.findViewHolderForAdapterPosition(at)!!.itemView.isActivated)
    }

    @Test
    fun aStrokeInAChosenColourIsUndoneAndRedone() {
        val editor = openEditorOnMyPicture(launchHome())
        val b = editor.binding!!
        b.edBtnDraw.performClick()
        idle()
        // the draw panel shows and drawing is above the picture
        assertEquals(View.VISIBLE, b.stylePanel.visibility)
        waitFor("draw panel") { runCatching { editor.page<EditorDrawFragment>().view }.getOrNull() != null }
        val brush = b.photoEditorView.brushDrawingView
        // The brush view must sit above the picture's view on the z axis, or strokes would land
        // beneath it.
        assertTrue(brush.z > editor.photoEditor!!.currentView!!.z)

        // black, red, yellow, ...: two sevenths along the bar is yellow
        touch(b.colorBar, MotionEvent.ACTION_DOWN, b.colorBar.width * 2f / 7, 1f)
        touch(b.colorBar, MotionEvent.ACTION_UP, b.colorBar.width * 2f / 7, 1f)
        touch(brush, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(brush, MotionEvent.ACTION_MOVE, 60f, 60f)
        touch(brush, MotionEvent.ACTION_UP, 60f, 60f)
        assertEquals(1, brush.drawnPaths.size)
        // The recorded path keeps the paint colour that was current when it was drawn.
        assertEquals(Color.YELLOW, brush.drawnPaths[0].drawPaint.color)
        assertTrue(b.undoButton.isEnabled)

        pause()
        b.undoButton.performClick()
        // Undo takes the path off and enables redo; redo puts it back and enables undo again.
        assertEquals(0, brush.drawnPaths.size)
        assertTrue(b.redoButton.isEnabled)
        pause()
        b.redoButton.performClick()
        assertEquals(1, brush.drawnPaths.size)
        assertTrue(b.undoButton.isEnabled)
    }

    @Test
    fun theBorderPanelKeepsTheColourPicked() {
        val editor = openEditorOnMyPicture(launchHome())
        editor.binding!!.edBtnBorder.performClick()
        waitFor("border panel") { runCatching { editor.page<BorderColorFragment>().binding }.getOrNull() != null }
        val border = editor.page<BorderColorFragment>().binding!!
        // The switch turns the border on before the colour list is used.
        border.borderSwitch.performClick()
        // "no colour" first, then the colours of the palette
        waitFor("colours") { border.colorRecyclerView.childCount > 1 }
        // Child 0 is "no colour", so child 1 is the palette's first colour, which is index 0 of
        // editor_colors.
        border.colorRecyclerView.getChildAt(1).performClick()
        idle()
        assertEquals(app.resources.getIntArray(R.array.editor_colors)[0], editor.photoEditor!!.selectedColor!!.colors[0])
    }

    @Test
    fun aDecoratedStickerIsSavedInMyPackAndTheCreatedDialogShows() {
        // The pack is inserted before launch, so the chooser below lists exactly this one pack.
        val pack = StickerPack("mine", "My pack 1", "Me", "", "", "", "", "1", false, "-", "tray.webp", "", "", false, false, false,
            "", 0, 0, 0, Date(), Date(), listOf(), listOf(), "", "", "", false, false, "", "")
        // The insert runs on Dispatchers.IO through runBlocking, so it finishes before the home
        // screen starts.
        runBlocking(Dispatchers.IO) { dao.insertStickerPack(pack) }
        val activity = launchHome()
        val editor = openEditorOnMyPicture(activity)
        val b = editor.binding!!
        b.edBtnEmoji.performClick()
        // the tabs come once the editor has read the collections (off the main thread)
        waitFor("tabs") { b.tabLayout.tabCount > 0 }
        assertEquals("Emoji", b.tabLayout.getTabAt(0)!!.text)
        // The check counts as false while the emojis page or its view is missing, because page()
        // throws or view!! fails.
        waitFor("emojis") { runCatching { editor.page<EmojisListFragment>().view!!.findViewById<RecyclerView>(R.id.emojis_list).childCount > 1 }.getOrDefault(false) }
        editor.page<EmojisListFragment>().view!!.findViewById<RecyclerView>(R.id.emojis_list).getChildAt(1).performClick()
        idle()
        // The canvas's last child is the emoji just added.
        val emoji = children(b.photoEditorView).last().findViewById<SimpleDraweeView>(R.id.imgPhotoEditorSticker)
        // the emoji's art is a bitmap the image pipeline decodes (a drawable shape it can't), in a sized view
        assertTrue(TypedValue().also { app.resources.getValue(R.drawable.people_emoji_000, it, true) }.string.endsWith(".png"))
        waitFor("emoji laid out") { emoji.width > 1 && emoji.height > 1 }

        pause()
        b.stickerDoneButton.performClick()
        pause()
        b.saveButton.performClick()
        waitFor("pack chooser") { currentScreen(activity) is ChoosePackFragment }
        // The progress dialog is no longer showing once the chooser is the current screen.
        assertFalse(editor.progressDialog!!.isShowing)
        val chooser = currentScreen(activity) as ChoosePackFragment
        waitFor("my pack") { chooser.binding!!.itemsList.childCount == 1 }
        pause()
        chooser.binding!!.itemsList.getChildAt(0).performClick()
        // my pack's details, with the created dialog over them
        val screens = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor("created dialog over my pack") { screens.fragments.any { it is MyPackDetailsFragment } && screens.findFragmentByTag("Stic") is StickerCreatedDialog }
        // Exactly one sticker is stored in pack "mine".
        assertEquals(1, runBlocking(Dispatchers.IO) { dao.getPackStickers("mine") }.size)
    }
}
