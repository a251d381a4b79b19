/*
 * Drives HomeActivity under Robolectric through the new-sticker picker's gallery, camera, files
 * and TenorFragment options, and through the crop, refine and editor screens. It then checks what
 * reaches the database, the stored sticker files and the pack's details screen. start() brings up
 * StubServer, the Firebase test app and the app's providers before every test, and stop() shuts
 * the server and the database after it. The helpers chain in order: pickFromGallery grants the
 * permission, stores an own pack, launches and answers the picker's request. cropAndSave or save
 * then walks crop, editor and pack chooser, and stored and storedSticker read the result back.
 * Gallery answers the app's media queries from a companion list that must be set before the
 * provider is created.
 */
package stickers.network.frg

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.stickers.ui.DontAskAgainDialogFragment
import capture.ViewBitmapUtils
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.frg.EditorFragment
import testing.FirebaseTestApp
import testing.currentScreen
import testing.waitFor

/**
 * Making a sticker from the categories screen's "new sticker" menu: the picker's ways in, the crop
 * screen and the editor, ending in the sticker stored in my pack and shown in its details.
 */
@RunWith(RobolectricTestRunner::class)
class StickerMakerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again instead of keeping one DAO from construction
     * across the database being closed in stop(); the !! fails at once if stickerDao returns null.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()!!
    /**
     * Set in start() before every test; stop() relies on it having been set.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
        // the manifest's providers, FileProvider's among them with this test's folders
        testing.startProcess(app)
    }

    @After
    fun stop() {
        server.stop()
        // Closed after every test, so the next test's dao getter asks getInstance afresh.
        testing.closeDatabase()
    }

    /**
     * Runs every task on the main looper that is due at the current clock time without moving the
     * clock; helpers call it after clicks and results so fragment transactions and navigation
     * settle before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A pack of my own, made before (as the pack chooser's new-pack button makes one). */
    private fun myPack(): StickerPack = StickerPack(UUID.randomUUID().toString(), "Mine", "me", "", "", "", "", "1",
        false, "-", "tray.webp", "", "", true, false, false, "", 0, 0, 0, Date(), Date(), mutableListOf(), mutableListOf(),
        "", "", "0", true, false, "", "").also { runBlocking(Dispatchers.IO) { dao.insertStickerPack(it) } }

    /** A picture of mine: by default a red square on a transparent ground. */
    private fun picture(name: String = "mine.png",
                        bitmap: Bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }): Uri {
        // Each picture gets its own name in the cache folder, so a.png and b.png in the files
        // tests do not overwrite each other.
        val file = File(app.cacheDir, name)
        // PNG is lossless, so the quality argument has no effect and the transparent ground and
        // exact red survive for the pixel checks that compare against Color.RED.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * The default is the package's launcher intent; the camera test passes the intent
     * CameraActivity started instead. setup() takes the activity through create, start, resume and
     * visible, and idle() then flushes what those steps posted.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }

    /** Categories → options menu "new sticker": the picker sheet. */
    private fun openPicker(activity: HomeActivity): NewStickerPickerFragment {
        // The menu click only posts the sheet's transaction; idle() commits it before
        // currentScreen is read, and the cast throws if any other screen is showing.
        shadowOf(activity).clickMenuItem(R.id.new_sticker)
        idle()
        return currentScreen(activity) as NewStickerPickerFragment
    }

    /** Answers the activity the app started for a result (the system's picker or camera). */
    private fun answer(activity: Activity, data: Intent?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        // The result goes back against the intent the app started, so the app sees RESULT_OK with
        // the given data for its own request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
    }

    /** Storage permission granted, my pack stored, the app launched: the picker's photo option gets my picture. */
    private fun pickFromGallery(mine: Uri = picture()): Pair<StickerPack, HomeActivity> {
        // Granted up front so the photo option goes straight to the system picker; the
        // refused-permission test covers the path without it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val pack = myPack()
        val activity = launch()
        openPicker(activity).binding!!.option2.performClick()
        answer(activity, Intent().setData(mine))
        return pack to activity
    }

    /** Crop screen → Next → editor → Save → pack chooser → my pack: my pack's details. */
    private fun cropAndSave(activity: HomeActivity, pack: StickerPack, crop: (CropFragment) -> Unit = { it.binding.nextButton.performClick() }) {
        // waitFor keeps checking the condition, with the label naming what was awaited.
        waitFor("crop screen") { currentScreen(activity) is CropFragment }
        // The default presses Next; tests pass their own lambda to press Skip instead, or to act
        // in the editor after Next before save runs.
        crop(currentScreen(activity) as CropFragment)
        save(activity, pack)
    }

    private fun save(activity: HomeActivity, pack: StickerPack) {
        waitFor("editor") { currentScreen(activity) is EditorFragment }
        // Moves the clock two seconds on before the tap, as chooseMyPack and the multi-select test
        // also do, so the press does not fall within the first second that the click guard
        // rejects.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        (currentScreen(activity) as EditorFragment).binding!!.saveButton.performClick()
        chooseMyPack(activity, pack)
    }

    /** The pack chooser offers my pack; a tap on it stores the stickers there and opens its details. */
    private fun chooseMyPack(activity: HomeActivity, pack: StickerPack) {
        waitFor("pack chooser") { currentScreen(activity) is ChoosePackFragment }
        val packs = activity.findViewById<RecyclerView>(R.id.items_list)
        waitFor("my pack offered") { packs.childCount >= 1 }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        packs.getChildAt(0).performClick()
        // details is null until exactly one MyPackDetailsFragment sits under the primary
        // navigation fragment.
        waitFor("my pack's details") { details(activity) != null }
        assertEquals(pack.identifier, details(activity)!!.viewModel.pack.value?.identifier)
    }

    /** My pack's details, the screen shown (the sticker-created dialog may stand over it). */
    private fun details(activity: HomeActivity) = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<MyPackDetailsFragment>().singleOrNull()

    /** The stickers stored in my pack, and their tiles in its details. */
    private fun stored(activity: HomeActivity, pack: StickerPack, count: Int) {
        // Reads the pack's rows on the IO dispatcher, blocking the test thread, until their number
        // matches.
        waitFor("stored stickers") { runBlocking(Dispatchers.IO) { dao.getPackStickers(pack.identifier) }.size == count }
        val details = details(activity)!!
        // Only real stickers count: tiles that are not Sticker, or are the add-sticker tile, are
        // left out.
        waitFor("sticker tiles") { details.adapter.currentList.count { it is Sticker && !it.isAddSticker } == count }
    }

    /** The one sticker stored in my pack, decoded (512x512: the editor's canvas, squared). */
    private fun storedSticker(pack: StickerPack): Bitmap = BitmapFactory.decodeFile(File(app.filesDir,
        "stickerpacks/${pack.identifier}/" + testing.storedStickers(app, pack.identifier).single()).path)

    /**
     * Gallery photo, Next, editor checked showing the photo, background set to black, saved into
     * my pack; the stored file keeps both the photo's red and the black canvas.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun galleryPhotoIsCroppedEditedAndStoredInMyPack() {
        val (pack, activity) = pickFromGallery()
        cropAndSave(activity, pack) {
            it.binding.nextButton.performClick()
            // the editor shows my red photo (each look draws the editor, as a display does)
            waitFor("my photo in the editor") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); (currentScreen(activity) as? EditorFragment)?.binding?.photoEditorView
                ?.let { ViewBitmapUtils.captureView(it) }?.run { getPixel(width / 2, height / 2) } == Color.RED }
            // the Background panel's black (after "no colour" and white)
            (currentScreen(activity) as EditorFragment).binding!!.edBtnBackground.performClick()
            // Waits for more than two swatches so that index 2 exists before the tap.
            waitFor("colours") { (activity.findViewById<RecyclerView>(R.id.add_text_color_picker_recycler_view)?.childCount ?: 0) > 2 }
            activity.findViewById<RecyclerView>(R.id.add_text_color_picker_recycler_view).getChildAt(2).performClick()
        }
        stored(activity, pack, 1)
        val saved = storedSticker(pack)
        // Centre of the stored sticker: 256,256 on the 512 canvas lands inside the photo.
        assertEquals(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
        // the canvas beside the photo
        assertEquals(Color.BLACK, saved.getPixel(10, saved.height / 2))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tallPictureSkippingTheCropIsStoredWhole() {
        // 300x600: a red band over its top sixth, a blue one over its bottom sixth, green between
        val tall = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // Each band gets its own Paint; the rectangles cover rows 0 to 100 and 500 to 600 over the
        // green fill.
        Canvas(tall).run { drawRect(0f, 0f, 300f, 100f, Paint().apply { color = Color.RED }); drawRect(0f, 500f, 300f, 600f, Paint().apply { color = Color.BLUE }) }
        val (pack, activity) = pickFromGallery(picture("tall.png", tall))
        // Skip hands the picture on uncropped; a centred 300x300 square would instead take rows
        // 150 to 450, all green, and lose both bands.
        cropAndSave(activity, pack) { it.binding.skipButton.performClick() }
        stored(activity, pack, 1)
        // Reads every pixel into one array of width*height entries, with the row stride equal to
        // the width.
        val pixels = storedSticker(pack).run { IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) } }
        assertTrue("both bands stored", Color.RED in pixels && Color.BLUE in pixels)
    }

    @Test
    fun cameraPhotoIsCroppedAndStored() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val pack = myPack()
        // option5 is the camera option; its CameraActivity is started through the application, so
        // the intent is taken from the application's shadow.
        openPicker(launch()).binding!!.option5.performClick()
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the camera app writes its photo where it was asked to
        val taking = shadowOf(camera).nextStartedActivityForResult
        // Writes a 200x100 blue JPEG to that URI through the content resolver, as a camera app
        // would.
        app.contentResolver.openOutputStream(taking.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The data is null because a capture asked to write to EXTRA_OUTPUT returns no data;
        // CameraActivity has to use the URI it asked for.
        shadowOf(camera).receiveResult(taking.intent, Activity.RESULT_OK, null)
        idle()
        // Pulls started intents until one has the action "action.SEND" (first throws if none
        // comes) and launches a fresh HomeActivity on it, which carries the photo on to the crop
        // screen.
        val home = launch(generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == "action.SEND" })
        cropAndSave(home, pack)
        stored(home, pack, 1)
    }

    @Test
    fun cameraPhotoIsHandedOnAfterTheScreenTurns() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openPicker(launch()).binding!!.option5.performClick()
        // The controller is kept, not just the activity, so the camera screen can be recreated
        // below.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val taking = shadowOf(camera.get()).nextStartedActivityForResult
        // the screen turns while the camera app is open: the camera screen is made anew from its saved state
        shadowOf(camera.recreate().get()).receiveResult(taking.intent, Activity.RESULT_OK, null)
        idle()
        val send = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == "action.SEND" }
        // The handed-on URI has to equal the one the camera app was asked to write, which the new
        // instance only knows from its saved state.
        assertEquals(taking.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT), send.data)
    }

    @Test
    fun refusedStoragePermissionShowsTheMessageAndStoresNothing() {
        val pack = myPack()
        val activity = launch()
        val picker = openPicker(activity)
        // Nothing was granted in this test, so the photo option asks for READ_MEDIA_IMAGES instead
        // of opening the picker.
        picker.binding!!.option2.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        // The denial goes straight to the activity's onRequestPermissionsResult with the request
        // code it used.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(picker.childFragmentManager.findFragmentByTag("storage_tag") is DontAskAgainDialogFragment)
        // Drains every intent started for a result; none of them may be the GET_CONTENT picker.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_GET_CONTENT })
        assertEquals(0, runBlocking(Dispatchers.IO) { dao.getPackStickers(pack.identifier) }.size)
    }

    /** The alpha of the picture the editor opened on, at (x, y) in parts of its size. */
    private fun editorPictureAlpha(activity: HomeActivity, x: Float, y: Float): Int {
        val uri = (currentScreen(activity) as EditorFragment).editorArgs.fileUri!!
        val bitmap = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // Fractions are scaled by the picture's size: 0.02 on a 300-pixel picture gives pixel 6,
        // and 0.5 gives 150.
        return Color.alpha(bitmap.getPixel((bitmap.width * x).toInt(), (bitmap.height * y).toInt()))
    }

    /** The files screen, opened from the picker, on a gallery of two pictures. */
    private fun filesScreenOnTwoGalleryPictures(): HomeActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Set before the provider is created and the app launched, so the first media query
        // already sees both red squares.
        Gallery.files = listOf(File(picture("a.png").path), File(picture("b.png").path))
        // Registers Gallery under the media authority, so the app's queries and opens of
        // MediaStore URIs reach it.
        Robolectric.buildContentProvider(Gallery::class.java).create(MediaStore.AUTHORITY)
        val activity = launch()
        // option3 opens the files screen.
        openPicker(activity).binding!!.option3.performClick()
        idle()
        waitFor("files screen") { currentScreen(activity) is FilesFragment }
        return activity
    }

    @Test
    fun filesScreenMultiSelectAddsThePicturesToMyPack() {
        val pack = myPack()
        val activity = filesScreenOnTwoGalleryPictures()
        val grid = activity.findViewById<RecyclerView>(R.id.files_list)
        waitFor("gallery pictures") { grid.childCount == 2 }
        // A long press starts multi-select with the first picture; the following plain tap adds
        // the second.
        grid.getChildAt(0).performLongClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        grid.getChildAt(1).performClick()
        idle()
        // The multi-select title shows and the selected strip holds both pictures before Next.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.multi_select_title).visibility)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.selected_images).adapter!!.itemCount)
        activity.findViewById<View>(R.id.next_btn).performClick()
        chooseMyPack(activity, pack)
        // Both picked pictures become stickers in the pack, each stored and shown as a tile.
        stored(activity, pack, 2)
    }

    @Test
    fun filesScreenFolderListOpensTheGalleryFolder() {
        val activity = filesScreenOnTwoGalleryPictures()
        // The folder button opens the list of folders.
        activity.findViewById<View>(R.id.dir_button).performClick()
        idle()
        // Recent, then the gallery's folder "Pictures" (its pictures lie in the cache folder, not in one named so)
        val folders = activity.findViewById<RecyclerView>(R.id.dir_list)
        // Gallery gives every row bucket 1 and the name "Pictures", so the two pictures form one
        // folder after Recent.
        waitFor("gallery folder listed") { folders.childCount == 2 }
        folders.getChildAt(1).performClick()
        idle()
        // The folder button takes the chosen folder's name.
        assertEquals("Pictures", (activity.findViewById<android.widget.Button>(R.id.dir_button)).text.toString())
        waitFor("the folder's pictures") { activity.findViewById<RecyclerView>(R.id.files_list).childCount == 2 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun freeCropKeepsTheAreaIChose() {
        val (_, activity) = pickFromGallery()
        waitFor("crop screen") { currentScreen(activity) is CropFragment }
        val crop = currentScreen(activity) as CropFragment
        // the crop window dragged over the picture's left half (a drag sets the cropper's rectangle)
        crop.binding.cropImageView.cropRect = Rect(0, 0, 150, 300)
        // btnCrop applies the rectangle set on the cropper.
        crop.binding.btnCrop.performClick()
        waitFor("editor") { currentScreen(activity) is EditorFragment }
        val uri = (currentScreen(activity) as EditorFragment).editorArgs.fileUri!!
        val picture = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(150 to 300, picture.width to picture.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cropToAShapeLeavesTheCornersTransparent() {
        val (pack, activity) = pickFromGallery()
        waitFor("crop screen") { currentScreen(activity) is CropFragment }
        val crop = currentScreen(activity) as CropFragment
        crop.binding.btnShapes.performClick()
        idle()
        val shapes = crop.binding.shapesList
        // Waits for the three shapes before tapping the one at index 1.
        waitFor("shapes offered") { shapes.childCount == 3 }
        shapes.getChildAt(1).performClick()
        crop.binding.nextButton.performClick()
        waitFor("editor") { currentScreen(activity) is EditorFragment }
        // Corner pixel 6,6 of the 300x300 picture falls outside the shape and is cleared, while
        // the centre stays opaque.
        assertEquals(0, editorPictureAlpha(activity, 0.02f, 0.02f))
        assertEquals(255, editorPictureAlpha(activity, 0.5f, 0.5f))
        save(activity, pack)
        stored(activity, pack, 1)
        // stored with the circle's red and, in the picture's top left corner outside the circle, clear
        val saved = storedSticker(pack)
        // 256,256 is the centre of the 512x512 sticker, inside the circle.
        assertEquals(Color.RED, saved.getPixel(256, 256))
        assertEquals(0, Color.alpha(saved.getPixel(40, 75)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun refinedCutOutReachesTheEditorWithItsErasing() {
        val (pack, activity) = pickFromGallery()
        waitFor("crop screen") { currentScreen(activity) is CropFragment }
        (currentScreen(activity) as CropFragment).binding.btnAutoCrop.performClick()
        waitFor("refine screen") { currentScreen(activity) is CropAdjustFragment }
        val refine = (currentScreen(activity) as CropAdjustFragment).binding!!
        // Undo stays disabled until a stroke has been made.
        assertEquals(false, refine.adjustUndoBtn.isEnabled)
        // one erasing stroke across the middle of the picture
        val view = refine.imgPhotoEditorSticker
        // The erasing stroke runs 20 pixels either side of the view's centre.
        val (cx, cy) = view.width / 2f to view.height / 2f
        // The events share the current uptime as their down time, and move and up follow 10 and 20
        // ms later.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx - 20, cy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, cx + 20, cy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, cx + 20, cy, 0))
        assertEquals(true, refine.adjustUndoBtn.isEnabled)
        refine.adjustDoneBtn.performClick()
        waitFor("editor") { currentScreen(activity) is EditorFragment }
        // The editor's picture is clear at its centre, where the stroke ran, and opaque at 5% in
        // from the corner, which it never touched.
        assertEquals(0, editorPictureAlpha(activity, 0.5f, 0.5f))
        assertEquals(255, editorPictureAlpha(activity, 0.05f, 0.05f))
        save(activity, pack)
        stored(activity, pack, 1)
        // stored clear where the stroke erased, red around it
        val saved = storedSticker(pack)
        // The centre of the 512 sticker is clear, while 256,128, a quarter of the way down, keeps
        // the red.
        assertEquals(0, Color.alpha(saved.getPixel(256, 256)))
        assertEquals(Color.RED, saved.getPixel(256, 128))
    }

    @Test
    fun tenorOptionShowsTheFeaturedGifs() {
        val activity = launch()
        // option4 opens TenorFragment; no permission is granted for it.
        openPicker(activity).binding!!.option4.performClick()
        idle()
        waitFor("Tenor screen") { currentScreen(activity) is TenorFragment }
        val gifs = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        // The list must be visible and hold three items, the number of featured entries StubServer
        // answers with.
        waitFor("featured GIFs shown") { gifs.adapter?.itemCount == 3 && gifs.visibility == View.VISIBLE }
    }

    /** The device's gallery (MediaStore's images) holding the given picture files. */
    class Gallery : ContentProvider() {
        companion object {
            /**
             * One list shared by every Gallery instance and kept between tests in the same JVM, so
             * each user sets it before creating the provider.
             */
            var files = listOf<File>()
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                files.forEachIndexed { i, file ->
                    addRow(projection!!.map {
                        // Any column not listed, the bucket's display name among them, gets
                        // "Pictures".
                        when (it) {
                            // Ids start at 1, and openFile subtracts 1 again: id 2 opens files[1],
                            // b.png.
                            MediaStore.MediaColumns._ID -> i + 1
                            MediaStore.MediaColumns.DATA -> file.path
                            MediaStore.MediaColumns.SIZE -> file.length()
                            // MediaStore keeps this column in seconds, while lastModified gives
                            // milliseconds.
                            MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                            // One bucket id for every file, so the folder list finds a single
                            // folder.
                            MediaStore.Images.Media.BUCKET_ID -> 1
                            else -> "Pictures"
                        }
                    })
                }
            }

        /**
         * The id is parsed from the URI's last path segment and the file is opened read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

        /**
         * Every URI reports image/png, which matches the PNGs that picture() writes.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Insert, delete and update change nothing, and report null or zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
