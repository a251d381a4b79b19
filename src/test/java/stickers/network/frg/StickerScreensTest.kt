/*
 * Launches HomeActivity under Robolectric against StubServer and the Firebase test app and drives
 * the feed, emoji search, emotion search, sticker details and favourites screens with taps. Tests
 * that need data write Firestore documents or Room rows before launch() so the first screens load
 * them. Each then checks lists, dialogs, navigation, started intents and database rows. tap moves
 * the clock a second and settles the main looper around every click, and waitFor covers loads that
 * finish later. server is nullable so a test can stop it, and stop() then skips it.
 */
package stickers.network.frg

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.Emotion
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import testing.FirebaseTestApp
import testing.currentScreen
import testing.waitFor

/** Sticker screens and favourites from the launcher: feed, emoji and emotion searches, sticker details, favourites lists. */
@RunWith(RobolectricTestRunner::class)
class StickerScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the DAO from getInstance again after stop() has closed the
     * database.
     */
    private val dao get() = StickersAppDatabase.getInstance(app).stickerDao()
    /**
     * Null once a test has stopped it without starting another one.
     */
    private var server: StubServer? = null

    @Before
    fun start() {
        server = StubServer.start()
        FirebaseTestApp.start(app)
    }

    @After
    fun stop() {
        server?.stop()
        testing.closeDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get().also { idle() }

    /** A feed sticker's Add to WhatsApp, with the own pack "mine" chosen for it. */
    private fun addFeedStickerToOwnPack(): Pair<HomeActivity, StickerDetailsFragment> {
        // The pack "mine" is stored first, so the chooser lists exactly one own pack, the row
        // tapped below.
        runBlocking(Dispatchers.IO) { dao.insertStickerPack(ownPack("mine")) }
        document("StickersFeed_v2", "cats", "01", 1000, "😺")
        val activity = launch()
        val details = feedStickerDetails(activity)
        tap(details.binding!!.addToWhatsappButton3)
        waitFor("pack chooser") { currentScreen(activity) is ChooseBottomPackFragment }
        val chooser = screen<ChooseBottomPackFragment>(activity)
        // The chooser must list exactly the one own pack before its row is tapped.
        waitFor("own packs") { chooser.binding!!.itemsList.childCount == 1 }
        tap(chooser.binding!!.itemsList.getChildAt(0))
        return activity to details
    }

    /** A tap as a user makes it: rows guard against double clicks within a second of the clock's start. */
    private fun tap(view: View) {
        // idleFor advances the clock a second and runs what falls due, so every click lands past
        // the guard's first second; the idle() after the click settles what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** A sticker document of the feed or the emoji collections, as the server's catalogue holds it. */
    private fun document(collection: String, pack: String, id: String, date: Long, vararg emojis: String) =
        FirebaseFirestore.getInstance().collection(collection).document().set(mapOf("id" to id, "pack" to pack,
            "pack_name" to pack.replaceFirstChar { it.uppercase() }, "surl" to "https://packs.example/packs/$pack/$id.webp",
            "create_date" to date, "emojis" to emojis.toList()))

    /**
     * first() takes the count flow's current value, the number of stored favourite sticker ids.
     */
    private fun favourites() = runBlocking(Dispatchers.IO) { dao.getAllStickersIdsCount().first() }

    /**
     * The cast to T is unchecked, so a wrong screen throws only where the caller uses the result
     * as its concrete type.
     */
    private fun <T> screen(activity: HomeActivity) = currentScreen(activity) as T

    private fun ownPack(id: String) = StickerPack(id, "My pack 1", "me", "", "", "", "", "1", false, "-", "tray.webp", "", "",
        true, false, false, "", 0, 0, 0, Date(), Date(), listOf(), listOf(), "", "", "0", true, false, "", "")

    /** Opens the feed (bottom bar) and the details of its sticker. */
    private fun feedStickerDetails(activity: HomeActivity): StickerDetailsFragment {
        // The feed is opened from the bottom bar's trendingFragment item.
        tap(activity.findViewById(R.id.trendingFragment))
        val list = screen<TrendingFragment>(activity).binding!!.packDetailsRecyclerview
        waitFor("feed") { list.childCount > 0 }
        tap(list.getChildAt(0))
        // T is inferred from the return type, StickerDetailsFragment.
        return screen(activity)
    }

    @Test
    fun unfavouritingAFeedStickerRemovesItFromTheFavourites() {
        document("StickersFeed_v2", "cats", "01", 1000, "😺")
        val activity = launch()
        tap(activity.findViewById(R.id.trendingFragment))
        val list = screen<TrendingFragment>(activity).binding!!.packDetailsRecyclerview
        waitFor("feed") { list.childCount > 0 }
        // The first tap on the row's heart stores the sticker as a favourite, and the second
        // removes it again.
        tap(list.getChildAt(0).findViewById(R.id.addStickerToFav))
        waitFor("favourite") { favourites() == 1 }
        tap(list.getChildAt(0).findViewById(R.id.addStickerToFav))
        waitFor("no favourite") { favourites() == 0 }
    }

    @Test
    fun anEmojiResultOpensItsDetailsWithTheRelatedStickers() {
        document("Stickers_v3", "cats", "01", 1000, "❤️")
        // ❤️ appears in two documents across Stickers_v3 and Stickers2, while 😻 and 😂 appear in
        // one each, giving three distinct emojis and so three chips.
        document("Stickers2", "cats", "02", 3000, "❤️", "😻")
        document("Stickers_v3", "dogs", "01", 2000, "😂")
        val activity = launch()
        val emojis = activity.findViewById<RecyclerView>(R.id.emojis_recycler_view)
        waitFor("emoji chips") { emojis.childCount == 3 }
        tap(emojis.getChildAt(0))
        val search = screen<SearchByEmojiFragment>(activity)
        // Two results means the tapped first chip is ❤️, the only emoji two documents share.
        waitFor("results") { search.adapter.itemCount == 2 }
        // newest first
        assertEquals(listOf("02.webp", "01.webp"), search.adapter.currentList.map { (it as Sticker).fileName })
        tap(search.binding!!.searchEmojiRecyclerview.getChildAt(0))

        assertEquals(R.id.stickerDetailsFragment, activity.findNavController(R.id.nav_host_fragment_activity_home2).currentDestination!!.id)
        val details = screen<StickerDetailsFragment>(activity)
        // The details open on the tapped sticker, which arrives through the navigation arguments.
        assertEquals("02.webp", details.navArgs.st.fileName)
        // the other sticker sharing ❤️, not the one shown
        waitFor("related") { details.adapter.itemCount == 1 }
        // The related list holds only the other ❤️ sticker, from pack cats.
        assertEquals("cats" to "01.webp", (details.adapter.currentList[0] as Sticker).let { it.packId to it.fileName })
        assertEquals("Related stickers", details.binding!!.relatedStickersTitle.text.toString())
    }

    @Test
    fun emotionTryAgainAfterTheServerReturnsShowsTheStickers() {
        // the server is away; the emotions stored earlier have no id 1
        server!!.stop()
        // Set to null so stop() does not stop it a second time.
        server = null
        // Love has 1 in the last field and Sad 2, and the savedPosition of 2 checked below matches
        // Love's id.
        runBlocking(Dispatchers.IO) { dao.insertEmotions(listOf(Emotion(3, "Sad", "0", 2), Emotion(2, "Love", "0", 1))) }
        val activity = launch()
        tap(activity.findViewById(R.id.searchByEmotionsFragment))
        val emotions = screen<SearchByEmotionsFragment>(activity)
        val binding = emotions.binding!!
        // the first chip (lowest show order) is chosen; its search fails
        waitFor("try again") { binding.tryAgainPanel.visibility == View.VISIBLE }
        assertEquals(2, emotions.savedPosition)
        assertEquals("Try again", binding.tryAgain.text.toString())

        server = StubServer.start()
        // With a new server running, the retry's search succeeds and fills the list.
        tap(binding.tryAgain)
        waitFor("stickers") { emotions.stickersAdapter.itemCount > 0 }
        assertTrue(emotions.stickersAdapter.currentList.all { it is Sticker })
    }

    @Test
    fun anotherEmotionShowsNoneOfTheStickersOfTheOneBefore() {
        val activity = launch()
        tap(activity.findViewById(R.id.searchByEmotionsFragment))
        val emotions = screen<SearchByEmotionsFragment>(activity)
        val binding = emotions.binding!!
        // the chips' start (a help hint with its pauses) runs on the clock
        waitFor("the first emotion's stickers") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); emotions.stickersAdapter.itemCount > 0 }
        // Love's answer (or its end, after a pause) is on its way when Sad is chosen, and Sad's search fails: the server has left
        binding.chipsContainer.findViewWithTag<Chip>(2).performClick()
        idle()
        // Real time passes so that Love's request is actually in flight before the server stops.
        Thread.sleep(500)
        // The stopped server's url is kept under the system property stickers.server after it
        // stops.
        server!!.url.also { server!!.stop(); System.setProperty("stickers.server", it) }
        binding.chipsContainer.findViewWithTag<Chip>(3).performClick()
        waitFor("try again") { binding.tryAgainPanel.visibility == View.VISIBLE }
        // late answers land and the clock passes their pause: none hides Sad's try-again
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25) }
        assertEquals(View.VISIBLE, binding.tryAgainPanel.visibility)
        assertEquals(3, emotions.savedPosition)
        assertEquals(0, emotions.stickersAdapter.itemCount)
    }

    @Test
    fun stickerDetailsImageListenerEnablesItsButtons() {
        document("StickersFeed_v2", "cats", "01", 1000, "😺")
        val details = feedStickerDetails(launch())
        val binding = details.binding!!
        // The copy button's enabling marks that the image has loaded.
        waitFor("image loaded") { binding.copyButton.isEnabled }
        assertTrue(listOf(binding.saveButton, binding.shareButton, binding.favoriteButton, binding.deleteButton).all { it.isEnabled })
        assertEquals(listOf("Save", "Edit", "Share", "Add to WhatsApp"),
            listOf(binding.saveButton, binding.editButton, binding.shareButton2, binding.addToWhatsappButton3).map { it.text.toString() })
    }

    @Test
    fun aFeedStickerAddedToAnOwnPackIsStoredThereAndSentToWhatsApp() {
        val (activity, _) = addFeedStickerToOwnPack()
        waitFor("sticker stored") { runBlocking(Dispatchers.IO) { dao.getPackStickers("mine") }.size == 1 }
        // peek leaves the intent queued for the read below.
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The add intent may arrive wrapped as EXTRA_INTENT inside a chooser, or directly.
        val add = shadowOf(activity).nextStartedActivityForResult.intent.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        // The started intent names the own pack "mine" as its sticker_pack_id.
        assertEquals("mine", add.getStringExtra("sticker_pack_id"))
    }

    @Test
    fun whatsAppRefusingTheStickersPackShowsWhyAndNoSuccess() {
        val (activity, details) = addFeedStickerToOwnPack()
        waitFor("add intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // The cancelled result carries the reason under validation_error, and the dialog below
        // must show that text.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED,
            Intent().putExtra("validation_error", "sticker pack has too few stickers"))
        idle()
        // After the refusal, no fragment under the tag "Stic" exists in the details' parent
        // manager.
        assertEquals(null, details.parentFragmentManager.findFragmentByTag("Stic"))
        assertEquals("sticker pack has too few stickers",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theHeartInTheFavouriteStickersRemovesIt() {
        runBlocking(Dispatchers.IO) {
            // Stored before launch, so the favourites panel lists the sticker from the start.
            dao.insertSticker(Sticker(0, "01.webp", "Cats", "cats", "https://packs.example/packs/cats/01.webp", 0, 0, false, Date(), true, listOf("😺")))
        }
        val activity = launch()
        tap(activity.findViewById(R.id.favCatsFragment))
        tap(activity.findViewById(R.id.fav_stickers_panel))
        val favourites = screen<FavStickersFragment>(activity)
        val list = activity.findViewById<RecyclerView>(R.id.packDetailsRecyclerview)
        // the sticker's row, then the list's blank end
        waitFor("favourite listed") { list.childCount == 2 && favourites.adapter.currentList[0] is Sticker }
        // The heart asks first; only the dialog's positive button removes the sticker.
        tap(list.getChildAt(0).findViewById(R.id.addStickerToFav))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("removed") { favourites() == 0 && favourites.adapter.currentList.none { it is Sticker } }
    }

    @Test
    fun theHeartInTheFavouritePacksRemovesIt() {
        // The pack is renamed, its publisherOwner cleared and marked favourite before storing, so
        // the favourite packs panel lists it.
        runBlocking(Dispatchers.IO) { dao.insertStickerPack(ownPack("cats").apply { name = "Cats"; publisherOwner = ""; isFavorite = true }) }
        val activity = launch()
        tap(activity.findViewById(R.id.favCatsFragment))
        tap(activity.findViewById(R.id.fav_packs_panel))
        val favourites = screen<FavPacksFragment>(activity)
        val list = favourites.binding!!.recyclerview
        waitFor("favourite listed") { list.childCount > 0 && favourites.adapter.currentList[0] is StickerPack }
        tap(list.getChildAt(0).findViewById(R.id.likePack))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("removed") { favourites.adapter.currentList.none { it is StickerPack } }
        // Confirming clears the flag in the database as well as removing the pack from the list.
        assertEquals(false, runBlocking(Dispatchers.IO) { dao.getStickerPack("cats") }.isFavorite)
    }
}
