/*
 * Tests the editor's downloads of decoration collections and brush packs from the stub server.
 * Each download runs as a WorkManager job looked up by tag, and the network is faked through
 * Robolectric's ConnectivityManager shadow. Setup starts the server, a Firebase test app whose
 * decVer value is 3, a Wi-Fi network and the app process, in that order. Tests that need mobile
 * data replace the network before the editor opens. The helpers chain: editorWithCollections waits
 * for the stored decVer before opening the editor, framesPage opens the decoration panel's frames
 * tab, and brushes opens the draw panel's list. Each test then taps a download and checks the
 * worker state, the files under filesDir and the canvas or brush.
 */
package stickers.network.maker.frg

import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.editor.StickersListFragment
import app.editor.ui.RecyclerItemAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import server.StubServer
import stickers.network.R
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.models.DrawImageModel
import stickers.network.maker.photoeditor.BrushDrawingView
import stickers.network.util2.PrefsHelper
import testing.FirebaseTestApp
import testing.launchHome
import testing.openEditorOnMyPicture
import testing.pause
import testing.waitFor

/** The editor's downloads from the replacement server: decoration collections and brush packs, over Wi-Fi (and a brush pack waiting on mobile data). */
@RunWith(RobolectricTestRunner::class)
class EditorDownloadsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls StickersAppDatabase.getInstance afresh instead of keeping one
     * DAO for the whole test.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        // the app takes the server's collections when its decoration version is newer
        FirebaseTestApp.start(app, mapOf("decVer" to "3"))
        // downloads wait for an unmetered network
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        testing.startProcess(app)
    }

    @After
    fun stop() {
        server.stop()
        testing.closeDatabase()
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI work is done before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Blocks on the future from getWorkInfosByTag and keeps only the states, one per job under
     * that tag; for example, two finished downloads give [SUCCEEDED, SUCCEEDED].
     */
    private fun work(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { it.state }

    private fun editorWithCollections(): EditorFragment {
        val activity = launchHome()
        // The stored decVer reaches 3 only once the app has taken the server's collections, so the
        // editor opens on those collections.
        waitFor("collections") { PrefsHelper.getPreferences(app).getInt("decVer", 0) == 3 }
        return openEditorOnMyPicture(activity)
    }

    private fun framesPage(editor: EditorFragment): StickersListFragment {
        // The emoji button opens the decoration panel, whose tabs are the collections.
        editor.binding!!.edBtnEmoji.performClick()
        // the tabs come once the editor has read the collections (off the main thread)
        waitFor("tabs") { editor.binding!!.tabLayout.tabCount > 1 }
        // Tab 1 must be Frames, so moving the pager to item 1 shows the frames collection.
        assertEquals("Frames", editor.binding!!.tabLayout.getTabAt(1)!!.text)
        editor.binding!!.viewPager.currentItem = 1
        // Pager pages are created asynchronously, so the wait is for a StickersListFragment whose
        // binding exists.
        waitFor("frames page") { editor.childFragmentManager.fragments.any { it is StickersListFragment && it.binding != null } }
        // first() takes the first StickersListFragment the child manager lists; the tests treat it
        // as the frames page.
        return editor.childFragmentManager.fragments.filterIsInstance<StickersListFragment>().first()
    }

    @Test
    fun aCollectionIsDownloadedRememberedAndItsStickerAdded() {
        val editor = editorWithCollections()
        val page = framesPage(editor)
        val download = page.binding!!.downloadFreeBtn
        assertEquals("Download", download.text)
        // The download is tapped only after the preview from the server is showing.
        waitFor("preview from the server") { page.binding!!.previewContent.visibility == View.VISIBLE }
        download.performClick()
        // Exactly one job is under this tag, and it must have finished successfully.
        waitFor("download done") { work("DownloadStickersCollectionWorker") == listOf(WorkInfo.State.SUCCEEDED) }
        // the collection's stickers of collections.json, each offered as a sticker; its icon is none
        waitFor("stickers listed") { page.adapter.itemCount == 2 && page.binding!!.stickersList.childCount > 0 }
        // Files land under filesDir/dec_packs/<collection id>; the names are sorted because
        // File.list gives no fixed order.
        assertEquals(listOf("01.webp", "02.webp"), File(app.filesDir, "dec_packs/frames").list()!!.sorted())
        // The DAO is queried through runBlocking on Dispatchers.IO, off the main thread, and the
        // collection row must carry isDownloaded.
        waitFor("download remembered") { runBlocking(Dispatchers.IO) { dao.getCollection("frames") }!!.isDownloaded }

        page.binding!!.stickersList.getChildAt(0).performClick()
        // One view is already on the canvas before the sticker, so adding it makes two.
        waitFor("sticker added") { editor.photoEditor!!.addedViews.size == 2 }
        val sticker = editor.photoEditor!!.addedViews.last().findViewById<View>(R.id.imgPhotoEditorSticker)
        // the panel closed, the canvas shows the sticker at the layer's width, square
        pause()
        editor.binding!!.stickerDoneButton.performClick()
        // Once the done button closes the panel, the sticker's view must get a real size, more
        // than one pixel each way.
        waitFor("sticker laid out") { sticker.width > 1 && sticker.height > 1 }
    }

    @Test
    fun aCollectionStickerIsTakenOffByItsCloseIcon() {
        val editor = editorWithCollections()
        val page = framesPage(editor)
        waitFor("preview from the server") { page.binding!!.previewContent.visibility == View.VISIBLE }
        page.binding!!.downloadFreeBtn.performClick()
        waitFor("stickers listed") { page.binding!!.stickersList.childCount > 0 }
        page.binding!!.stickersList.getChildAt(0).performClick()
        waitFor("sticker added") { editor.photoEditor!!.addedViews.size == 2 }
        // a new layer shows its icons; its close icon takes it off the canvas
        val layer = editor.photoEditor!!.addedViews.last()
        val close = layer.findViewById<View>(R.id.imgPhotoEditorClose)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        // Closing takes the count back to the one view from before the sticker was added.
        assertEquals(1, editor.photoEditor!!.addedViews.size)
        // The layer is detached from its parent, not just hidden.
        assertEquals(null, layer.parent)
    }

    @Test
    fun aCollectionWithTheServerDownFailsAndSaysSo() {
        val editor = editorWithCollections()
        val page = framesPage(editor)
        // The server stops after the page has opened, so only the download itself meets the dead
        // server.
        server.stop()
        page.binding!!.downloadFreeBtn.performClick()
        waitFor("failure toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_failed) }
        // After the failure the button reads Download again.
        assertEquals("Download", page.binding!!.downloadFreeBtn.text)
        assertEquals(listOf(WorkInfo.State.FAILED), work("DownloadStickersCollectionWorker"))
        // A new server is started so that the server field again holds a running server when
        // @After stops it.
        server = StubServer.start()
    }

    @Test
    fun aSecondCollectionTappedWhileTheFirstWaitsForWifiIsDownloadedToo() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The connected mobile network replaces setup's Wi-Fi before the editor opens, so the
        // first download stays enqueued.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val editor = editorWithCollections()
        framesPage(editor).binding!!.downloadFreeBtn.performClick()
        // Only the frames job exists at this point, waiting on its network constraint.
        waitFor("frames waiting") { work("DownloadStickersCollectionWorker") == listOf(WorkInfo.State.ENQUEUED) }
        editor.binding!!.viewPager.currentItem = 2
        // A lambda, so each call searches the child fragments again: the hearts page may not exist
        // until the pager reaches item 2, and it is picked out by its PACKAGE_ID argument.
        val hearts = { editor.childFragmentManager.fragments.filterIsInstance<StickersListFragment>()
            .firstOrNull { it.binding != null && it.arguments?.getString(StickersListFragment.PACKAGE_ID) == "hearts" } }
        waitFor("hearts page") { hearts() != null }
        hearts()!!.binding!!.downloadFreeBtn.performClick()
        // Wi-Fi comes: both collections are downloaded, one after the other
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Each registered network callback is handed the new network's capabilities directly, so
        // listeners waiting on the network see the Wi-Fi.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, cm.getNetworkCapabilities(cm.activeNetwork)!!) }
        // Both jobs under the tag must end SUCCEEDED, frames and the hearts one queued after it.
        waitFor("both done") { work("DownloadStickersCollectionWorker") == listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED) }
        assertEquals(listOf("01.webp", "02.webp"), File(app.filesDir, "dec_packs/hearts").list()!!.sorted())
    }

    private fun brushes(editor: EditorFragment): Pair<EditorDrawFragment, RecyclerView> {
        editor.binding!!.edBtnDraw.performClick()
        // Idling lets the draw panel's fragment be added before the wait below.
        idle()
        waitFor("draw panel") { editor.childFragmentManager.fragments.any { it is EditorDrawFragment && it.binding != null } }
        val draw = editor.childFragmentManager.fragments.filterIsInstance<EditorDrawFragment>().first()
        val list = draw.binding!!.itemsRecyclerView
        // the line, the neon line, then the brush packs of brush.json
        waitFor("brushes") { list.childCount == 3 }
        // Row index 2 is the pack, and its packId is what the taps below download.
        assertEquals("dots", ((list.adapter as RecyclerItemAdapter).currentList[2] as DrawImageModel).packId)
        return draw to list
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, so getPixel below returns drawn
     * colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBrushPackIsDownloadedAndDrawsWithItsImages() {
        val editor = openEditorOnMyPicture(launchHome())
        val (_, list) = brushes(editor)
        list.getChildAt(2).performClick()
        waitFor("download done") { work("DownloadBrushWorker") == listOf(WorkInfo.State.SUCCEEDED) }
        // the pack's row is chosen once its images are in
        waitFor("pack chosen") { ((list.adapter as RecyclerItemAdapter).currentList[2] as DrawImageModel).isSelected }
        // Once the pack is in use, the brush view switches to drawing with images.
        waitFor("brush in use") { editor.photoEditor!!.brushView.drawType == BrushDrawingView.DrawType.EMOJI }
        assertEquals(listOf("01.webp", "02.webp"), File(app.filesDir, "brush/dots/items").list()!!.sorted())
        // a stroke stamps the pack's images, one pink (#E91E63), one indigo (#3F51B5)
        val brush = stroke(editor)
        // One path is drawn, and the first pixel of each stamp is compared as a set, so stamp
        // order and repeats don't matter.
        assertEquals(setOf(Color.parseColor("#E91E63"), Color.parseColor("#3F51B5")), brush.drawnPaths.single().stamps.map { it.getPixel(0, 0) }.toSet())
    }

    /** A stroke across the picture. */
    private fun stroke(editor: EditorFragment) = editor.photoEditor!!.brushView.apply {
        // Three events with the same x and y, down at 10 and move and up at 150, draw one diagonal
        // stroke; apply returns the brush view so callers can read its paths.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f).forEach { (action, at) ->
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
    }

    @Test
    fun aStrokeWhileTheBrushPackWaitsForWifiDrawsTheBrushBefore() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val editor = openEditorOnMyPicture(launchHome())
        val (_, list) = brushes(editor)
        list.getChildAt(2).performClick()
        waitFor("download waiting") { work("DownloadBrushWorker") == listOf(WorkInfo.State.ENQUEUED) }
        val brush = stroke(editor)
        // While the pack waits for Wi-Fi, the brush stays the plain line.
        assertEquals(BrushDrawingView.DrawType.LINE, brush.drawType)
        // The stroke is still recorded as a single path.
        assertEquals(1, brush.drawnPaths.size)
    }

    @Test
    fun aBrushPackWithTheServerDownFailsAndSaysSo() {
        val editor = openEditorOnMyPicture(launchHome())
        val (_, list) = brushes(editor)
        server.stop()
        list.getChildAt(2).performClick()
        waitFor("failure toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_failed) }
        assertEquals(listOf(WorkInfo.State.FAILED), work("DownloadBrushWorker"))
        // the brush is the line again, as before the pack was chosen
        waitFor("line brush") { editor.photoEditor!!.brushView.drawType == BrushDrawingView.DrawType.LINE }
        server = StubServer.start()
    }
}
