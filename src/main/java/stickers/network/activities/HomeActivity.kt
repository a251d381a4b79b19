/*
 * Hosts the app's main screen and runs its startup work. onCreate sets the theme, image pipeline,
 * layout, locale and navigation, then starts remote config, ad consent, the collections download
 * and a one-time migration of packs and favourites from an older SQLite store into
 * StickersAppDatabase. The migration runs from a connectivity check through checkPacksUpdate into
 * migrateMyPacks. That method calls loadFavoritePacks, importStickersFav and deleteDatabaseFiles
 * before it rebuilds each listed pack, and the repository in setting records completion so later
 * launches skip it. The rating and feedback dialogs share stickerViews and pendingRating, and
 * handleIntent routes link and share intents from both onCreate and onNewIntent.
 */
package stickers.network.activities

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.facebook.ads.AdSettings
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickerPack
import stickers.network.data.StickersPreferencesRepository
import stickers.network.data.ThemeViewModel
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.models.StickersCollection
import stickers.network.net.DecDataApiService
import stickers.network.util.Actions
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import config.Constants
import app.continuations.HomeDismissListener
import app.continuations.NonBlankInputListener
import app.continuations.RateAppClickListener
import app.continuations.UpdateCompleteListener
import androidx.core.view.children
import app.continuations.PacksListFetcher
import app.packs.StickerPackRepository
import app.packs.StickerDbHelper as StickersDbHelper
import databinding.ActivityHome2Binding
import fragments.PackArgs
import loader.PACK_LIST
import loader.StickerPackLoader
import navigation.NavigationHolder
import utils.LanguageLocales
import stickers.network.util2.PrefsHelper as PREFS
import utils.StickerFiles
import viewmodels.AdsViewModel
import viewmodels.AuthViewModel

class HomeActivity : AppCompatActivity() {

    /**
     * onCreate calls signInAnonymously on this view model, and the init block keeps its uiState
     * collected.
     */
    private val viewModel: AuthViewModel by viewModels()

    /**
     * Both collectors start only once the activity is at least CREATED, which is after every
     * property initializer below has run, so adsViewModel is already available although it is
     * declared further down. The empty bodies only keep both state flows collected while the
     * lifecycleScope lives.
     */
    init {
        lifecycleScope.launchWhenCreated {
            viewModel.uiState.collect { }
        }
        lifecycleScope.launchWhenCreated {
            adsViewModel.state.collect { }
        }
    }

    lateinit var binding: ActivityHome2Binding
    /**
     * Captured when the activity is constructed, before onCreate applies any stored locale;
     * getDefaultLangIndex compares the saved language against it.
     */
    @JvmField val defaultLocale: Locale = Locale.getDefault()
    /**
     * Has its own Job and is not tied to the lifecycle. onCreate runs the migration check on it,
     * on the default dispatcher because no dispatcher is given.
     */
    @JvmField val coroutineScope = CoroutineScope(Job())
    /**
     * Opened on first use, so the database is not touched until a method here needs it.
     */
    val database by lazy { StickersAppDatabase.getDatabase(this@HomeActivity) }
    /**
     * The !! throws NullPointerException on first access if the database returns no DAO.
     */
    val stickerDao by lazy { StickerPackRepository(database.stickerDao()!!) }
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Assigned in onCreate. getDefaultLangIndex checks isInitialized before reading it, and
     * migrateMyPacks writes the migrated flag through it.
     */
    lateinit var setting: StickersPreferencesRepository
    /**
     * Holds the star value 1 to 5 chosen in the rating dialog, and stays 0 until a star is tapped;
     * the star listeners and the rate button read it.
     */
    @JvmField var pendingRating: Int = 0
    /**
     * Holds the five star views of the open rating dialog. They are added when the dialog is built
     * and cleared on dismiss.
     */
    @JvmField val stickerViews = ArrayList<ImageView>()
    lateinit var mAdView: AdView
    @JvmField val themeViewModel = viewModels<ThemeViewModel>() as ViewModelLazy<ThemeViewModel>
    private var defaultIndex = 0
    var backPressCount = 0
    private val adsViewModel by viewModels<AdsViewModel>()
    lateinit var consentInformation: ConsentInformation
    private val emoShowAnimator by lazy {
        AnimatorInflater.loadAnimator(this, R.animator.emo_show) as AnimatorSet
    }
    /**
     * Set by the first initAds call, so the ad SDKs are configured and initialized once even
     * though both the consent callback and onCreate may call initAds.
     */
    private val adsInitialized = AtomicBoolean(false)

    /**
     * Registers a default-importance channel with id Items on Android 8.0 (API 26) and later; on
     * older versions the method does nothing. The channel's name and description come from the
     * same string resource.
     */
    fun createNotificationChannel2(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.channel_description)
            val description = context.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channelId = "Items"
            val channel = NotificationChannel(channelId, name, importance).apply {
                this.description = description
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Starts migrateMyPacks when the stored UPDATE_PACKS_LIST time is no more than a minute ahead
     * of now. With no stored time, the default is read a moment before now, so the migration
     * starts.
     */
    private fun checkPacksUpdate() {
        val calendar = Calendar.getInstance()
        val now = Calendar.getInstance().timeInMillis
        val lastQueryTime = PreferenceManager.getDefaultSharedPreferences(this)
            .getLong("UPDATE_PACKS_LIST", calendar.timeInMillis)
        val diff = lastQueryTime - now
        val diffHours = diff / 3600000

        // diff is the stored time minus now in milliseconds, truncated toward zero to whole
        // minutes. A time one hour back gives -60 and passes, 30 seconds ahead gives 0 and passes,
        // and two minutes ahead gives 2 and is skipped.
        if (diff / 1000 / 60 <= 0) {

            // Runs on lifecycleScope with the IO dispatcher, so the migration is cancelled if the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                migrateMyPacks()
            }
        }
    }

    fun initAds() {

        // getAndSet returns the previous flag, so only the first caller continues. Later calls
        // return even if the first one failed inside runCatching.
        if (adsInitialized.getAndSet(true)) return
        // runCatching captures and drops any throwable from configuring the ad SDKs, so ads setup
        // does not end the activity.
        runCatching {
            // These ids go to the Mobile Ads request configuration as test devices, and the
            // configuration is set before initialize is called.
            val deviceIds = listOf(
                "690EBB61DEA6E924CEBCBB93910D0770",
                "7DAA319192D7F9F63ECF31B5B164DC3F",
                "5835038BCA0BBDADE69AC64AB413656D",
                "33BE2250B43518CCDA7DE426D04EE231",
                "B3EEABB8EE11C2BE770B684D95219ECB"
            )
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(deviceIds)
                .build()

            // Registers two ids as test devices in AdSettings of the com.facebook.ads library.
            AdSettings.addTestDevice("93a0cba1-63ba-4615-8cab-2853677828d3")
            AdSettings.addTestDevice("a6893647-637f-4cb1-9a56-68ff2a08b411")
            MobileAds.setRequestConfiguration(configuration)
            // The initialization callback is empty, so nothing here waits for it.
            MobileAds.initialize(applicationContext) {}
        }
    }


    /**
     * Copies data from the older store and the bundled pack list into StickersAppDatabase. The
     * finally that marks the migration done encloses only the pack loop. If loadFavoritePacks,
     * importStickersFav or deleteDatabaseFiles throws, runCatching swallows it, the flag stays
     * unset, and the next connected launch tries again.
     */
    suspend fun migrateMyPacks() {
        runCatching {
            // Favourite and own packs are copied first, then favourite stickers, and only after
            // both are the listed database files deleted.
            loadFavoritePacks()
            importStickersFav()
            deleteDatabaseFiles()
            try {
                // PACK_LIST supplies the packs to rebuild. An exception from it ends the loop, but
                // finally still marks the migration done.
                for (pack in PACK_LIST(this)) {
                    // A pack that fails is recorded and skipped, so the packs after it are still migrated.
                    try {
                    // This is the same '-' owner marker that loadFavoritePacks selects on in the
                    // older table.
                    pack.publisherOwner = "-"
                    pack.trayImageUrl =
                        StickerPackLoader.getStickerPackUrl(pack.identifier, "tray.webp").toString()

                    try {
                        // A missing tray file, reported as an empty result, is only logged and the
                        // pack still continues. Only an exception from the check skips the pack.
                        if (StickerPackLoader.exists(pack.identifier, "tray.webp", contentResolver).isEmpty()) {
                            withContext(Dispatchers.IO) {
                                Log.w("migrateMyPacks", "${pack.identifier}")
                            }
                        }
                    } catch (e: Exception) {
                        try {
                            FirebaseCrashlytics.getInstance().log("migrateMyPacks")
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        pack.identifier?.let { Log.w("migrateMyPacks", it) }
                        try {
                            FirebaseCrashlytics.getInstance().log("migrateMyPacks")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        withContext(Dispatchers.IO) { }
                        // Skips the sticker pass and the insert for this pack.
                        continue
                    }

                    // Only stickers whose files exist end up in the pack, and at most the first
                    // five become preview images. A pack with eight present files gets eight
                    // stickers and five previews.
                    val previewImages = ArrayList<String>()
                    val stickers = ArrayList<Sticker>()
                    pack.isDownloaded = true
                    // Every migrated pack gets this store link, which is also copied into shareUrl
                    // below.
                    pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=stickers.network"
                    for (sticker in pack.stickers) {
                        // Placeholder stickers are handled by the file helper and not migrated
                        if (sticker.fileName == "dumm_2.webp" || sticker.fileName == "dumm_3.webp") {
                            StickerFiles.restoreStickerFile(applicationContext, pack.identifier, sticker.fileName)
                            continue
                        }
                        // The URI is set even if the file turns out to be missing, but such a
                        // sticker is then left out of the list.
                        sticker.fileUri =
                            StickerPackLoader.getStickerPackUrl(pack.identifier, sticker.fileName).toString()
                        // runCatching swallows errors while this sticker is tagged, so the next
                        // sticker is still tried.
                        runCatching {
                            sticker.packName = pack.name
                            sticker.packId = pack.identifier
                            sticker.animated = pack.isAnimated
                            try {
                                // exists returns a non-empty result when the file is present. An
                                // empty result or an exception only logs the pack and file path.
                                if (StickerPackLoader.exists(pack.identifier, sticker.fileName, contentResolver).isNotEmpty()) {
                                    stickers.add(sticker)
                                    if (previewImages.size < 5) {
                                        previewImages.add(sticker.fileUri)
                                    }
                                } else {
                                    withContext(Dispatchers.IO) {
                                        Log.w("migrateMyPacks", "${pack.identifier}/${sticker.fileName}")
                                    }
                                }
                            } catch (e: Exception) {
                                withContext(Dispatchers.IO) {
                                    Log.w("migrateMyPacks", "${pack.identifier}/${sticker.fileName}")
                                }
                            }
                        }
                    }
                    pack.previewImages = previewImages
                    pack.stickers = stickers
                    pack.isDownloaded = true
                    // The count is the number of present files, not the number of stickers
                    // PACK_LIST gave.
                    pack.stickersCount = stickers.size.toLong()
                    pack.shareUrl = pack.androidPlayStoreLink
                    // A pack with no present sticker is logged and not inserted. Otherwise the
                    // pack row is inserted before its stickers.
                    if (pack.stickersCount > 0L) {
                        database.stickerDao()!!.insertStickerPack(pack)
                        database.stickerDao()!!.insertStickers(stickers)
                    } else {
                        withContext(Dispatchers.IO) {
                            Log.w("migrateMyPacks", "${pack.identifier}")
                        }
                    }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            } catch (e: Exception) {
            } finally {
                // Runs even when the pack loop failed, so once the three steps above succeed, the
                // migration is attempted only this once.
                setting.updateMigrated(true)
            }
        }.exceptionOrNull()
    }

    /**
     * Reads StickerPack rows from the StickersDbHelper database that are favourites (isFavorite =
     * 1) or carry the '-' owner. Each row becomes a StickerPack, and all of them are inserted
     * through the DAO in one call after the cursor and database are closed.
     */
    fun loadFavoritePacks() {

        val dbHelper = StickersDbHelper(applicationContext)
        val db = dbHelper.readableDatabase
        val columns = arrayOf(
            "identifier",
            "name",
            "publisher",
            "imageDataVersion",
            "publisherOwner",
            "trayImageFile",
            "isDownloaded",
            "isFavorite",
            "isAnimated",
            "listId",
            "stickersCount",
            "packUrl",
            "shareUrl",
            "tags",
            "telegramScheme",
            "androidPlayStoreLink",
            "privacyPolicyWebsite",
            "licenseAgreementWebsite",
            "publisherWebsite",
            "downloads",
            "previewImages",
            "trayImageUrl",
            "resourceUrl",
        )

        // The '-' is written into the SQL itself; only the favourite flag is bound through
        // selectionArgs.
        val selection = "isFavorite = ? or publisherOwner = '-'"
        val selectionArgs = arrayOf("1")
        val cursor = db.query("StickerPack", columns, selection, selectionArgs, null, null, null)
        val gson = Gson()
        val listType = object : TypeToken<List<String>>() {}.type
        val packArgsList = mutableListOf<StickerPack>()
        try {
        // Boolean columns are stored as integers: 1 gives true and any other value gives false.
        while (cursor.moveToNext()) {
            val identifier =
                cursor.getString(cursor.getColumnIndexOrThrow("identifier"))
            val name =
                cursor.getString(cursor.getColumnIndexOrThrow("name"))
            val publisher =
                cursor.getString(cursor.getColumnIndexOrThrow("publisher"))
            val imageDataVersion = cursor.getString(cursor.getColumnIndexOrThrow("imageDataVersion"))
            val trayImageFile = cursor.getString(cursor.getColumnIndexOrThrow("trayImageFile"))
            val isAnimatedInt = cursor.getInt(cursor.getColumnIndexOrThrow("isAnimated"))
            val isAnimatedPack =
                isAnimatedInt == 1
            val isFavoriteInt = cursor.getInt(cursor.getColumnIndexOrThrow("isFavorite"))
            val isFavoritePack =
                isFavoriteInt == 1
            val isDownloadedPack =
                cursor.getInt(cursor.getColumnIndexOrThrow("isDownloaded")) == 1

            val listId =
                cursor.getString(cursor.getColumnIndexOrThrow("listId"))
            val stickersCount =  cursor.getInt(cursor.getColumnIndexOrThrow("stickersCount"))

            val packUrl = cursor.getString(cursor.getColumnIndexOrThrow("packUrl"))
            val shareUrl = cursor.getString(cursor.getColumnIndexOrThrow("shareUrl"))


            val tagsJson = cursor.getString(cursor.getColumnIndexOrThrow("tags"))
            val telegramScheme = cursor.getString(cursor.getColumnIndexOrThrow("telegramScheme"))
            val androidPlayStoreLink = cursor.getString(cursor.getColumnIndexOrThrow("androidPlayStoreLink"))
            val privacyPolicyWebsite = cursor.getString(cursor.getColumnIndexOrThrow("privacyPolicyWebsite"))
            val licenseAgreementWebsite = cursor.getString(cursor.getColumnIndexOrThrow("licenseAgreementWebsite"))
            val publisherWebsite = cursor.getString(cursor.getColumnIndexOrThrow("publisherWebsite"))
            val publisherOwner = cursor.getString(cursor.getColumnIndexOrThrow("publisherOwner"))

            val downloads = cursor.getInt(cursor.getColumnIndexOrThrow("downloads"))

            val trayImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("trayImageUrl"))
            val resourceUrl = cursor.getString(cursor.getColumnIndexOrThrow("resourceUrl"))

            // previewImages and tags hold JSON string arrays that Gson turns into List<String>
            // using the TypeToken above; a text like ["a","b"] gives a two-item list.
            val previewImages = gson.fromJson<List<String>>(
                cursor.getString(cursor.getColumnIndexOrThrow("previewImages")),
                listType
            )
            val tagsList: List<String> =  gson.fromJson<List<String>>(tagsJson, listType)

            // The arguments are positional, so their order must match the StickerPack constructor.
            // The literal empty strings, falses, 0L and the two current Dates are not read from
            // the table.
            val pack = StickerPack(
                identifier,
                name,
                publisher,
                "",
                publisherWebsite,
                privacyPolicyWebsite,
                licenseAgreementWebsite,
                imageDataVersion,
                false,
                publisherOwner,
                trayImageFile,
                androidPlayStoreLink,
                "",
                false,
                isAnimatedPack,
                isFavoritePack,
                listId,
                downloads.toLong(),
                stickersCount.toLong(),
                0L,
                Date(),
                Date(),
                tagsList,
                previewImages,
                packUrl,
                shareUrl,
                telegramScheme,
                isDownloadedPack,
                false,
                trayImageUrl,
                resourceUrl
            )
            packArgsList.add(
                pack
            )
        }

        } finally {
            // Closed in finally, so a column missing from the table still releases the cursor and
            // database before the exception from getColumnIndexOrThrow leaves the method.
            cursor.close()
            db.close()
        }

        // Nothing is inserted if the DAO is null; when no row matched, an empty list is passed.
        database.stickerDao()?.insertStickerPacks(packArgsList)
    }

    /**
     * Handles two cases. An intent with both action and link extras opens the link when the action
     * is ACTION_VIEW and then finishes this activity. An intent whose action is action.SEND opens
     * the crop screen with its data URI.
     */
    fun handleIntent() {

        if (intent.hasExtra("action") && intent.hasExtra("link")) {

            if (intent.getStringExtra("action") == Intent.ACTION_VIEW) {
                // This local intent shadows the activity's own, so getIntent() is used to read the
                // incoming link.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(getIntent().getStringExtra("link"))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves the system to pick a browsable app for
                // the URI.
                intent.component = null
                intent.selector = null
                startActivity(intent)
            }
            // Finishes even when the action extra is not ACTION_VIEW, so such an intent only
            // closes the activity.
            finish()
            return
        }
        val intent = getIntent()
        if ("action.SEND" == intent?.action) {
            // With no data URI the args are null, and navigation proceeds with a null bundle.
            val argsFromIntent = getIntent().data?.let {
                PackArgs(
                    it,
                    Actions.NEW_FROM_EXTERNAL,
                    null
                )
            }
            NavigationHolder.get(this).navigate(R.id.action_global_cropFragment, argsFromIntent?.toBundle(), null)
        }
    }

    /**
     * Copies favourite stickers from the old Sticker table into StickersAppDatabase. Stickers not
     * yet stored are inserted, and stickers already present are flagged favourite with the current
     * time.
     */
    suspend fun importStickersFav() {
        val dbHelper = StickersDbHelper(applicationContext)
        val db = dbHelper.readableDatabase

        val columns = arrayOf(
            "fileName",
            "packName",
            "packId",
            "fileUri",
            "animated",
            "emojis",
        )

        val selection = "isFavorite = ?"
        val selectionArgs = arrayOf("1")

        val cursor = db.query("Sticker", columns, selection, selectionArgs, null, null, null)

        val stickerList = ArrayList<Sticker>()

        try {
        while (cursor.moveToNext()) {
            val fileName =
                cursor.getString(cursor.getColumnIndexOrThrow("fileName"))
            val packName =
                cursor.getString(cursor.getColumnIndexOrThrow("packName"))
            val packId =
                cursor.getString(cursor.getColumnIndexOrThrow("packId"))
            val fileUri =
                cursor.getString(cursor.getColumnIndexOrThrow("fileUri"))
            val animatedBo =
                cursor.getInt(cursor.getColumnIndexOrThrow("animated"))
            val animated =
                animatedBo == 1


            // fileName drops the packId_ prefix: with packId abc, abc_01.webp becomes 01.webp.
            // replace removes every occurrence, not only a leading one.
            val sticker = Sticker(
                0,
                fileName.replace("${packId}_",""),
                packName,
                packId,
                fileUri,
                0L,
                0L,
                animated,
                Date(),
                true,
                emptyList()
            )
            stickerList.add(sticker)
        }

        } finally {
            cursor.close()
            db.close()
        }


        for (sticker in stickerList) {
            // A failed lookup skips that sticker. A failed insert or update is recorded and
            // rethrown, which ends the loop and, through migrateMyPacks, leaves the migration
            // unmarked.
            val existing = try {
                database.stickerDao()?.getSticker(sticker.fileName, sticker.packId)
            } catch (e: Exception) {
                continue
            }
            // A null DAO also reads as not found, and the insert below then does nothing.
            if (existing == null) {
                try {
                    database.stickerDao()?.insertStickers(listOf(sticker))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    throw e
                }
            } else {
                try {
                    database.stickerDao()?.setFavorite(true, sticker.packId, sticker.fileName, Date())
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    throw e
                }
            }
        }
    }

    fun showGuide() {
        // Returns if the guide was dismissed before, which the listener below records, or while a
        // GuideView is already attached to the decor view. This keeps repeated calls from stacking
        // overlays.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("vIsAddToWhatsAppGuideShown", false)) return
        if ((window.decorView as ViewGroup).children.any { it is GuideView }) return

        val view = binding.root.findViewById<View>(R.id.searchByEmotionsFragment)


        // With DismissType.targetView, tapping the emotion search view closes the guide, and only
        // then does the listener store the shown flag.
        GuideView.Builder(this)
            .setTitle(getString(R.string.guide_add_to_whatsapp_title_1)).setContentText(getString(R.string.guide_add_to_whatsapp_text_1))
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.targetView)
            .setTargetView(view)
            .setContentTextSize(16)
            .setPointerType(PointerType.arrow)
            .setTitleTextSize(18)
            .setGuideListener {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("vIsAddToWhatsAppGuideShown", true).apply()
            }
            .build().show()
    }

    /**
     * Builds a dialog with a text field for a message. The send button's listener is given the
     * field and this activity, and Cancel only dismisses the dialog.
     */
    fun showFeedbackDialog() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val builder = MaterialAlertDialogBuilder(this, R.style.App_MaterialAlertDialog)
        val textInputLayout = inflater.inflate(R.layout.feedback_dialog, null) as ConstraintLayout
        val input = textInputLayout.findViewById<TextInputEditText>(R.id.input)
        builder.setView(textInputLayout)
        builder.setIcon(R.drawable.baseline_email_24)
        builder.setTitle(R.string.send_a_message)
        builder.setPositiveButton(R.string.dialog_send) { _, _ ->
            sendFeedbackEmail(input.text.toString())
        }
        builder.setPositiveButton(R.string.dialog_send, NonBlankInputListener(input, this))
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
        // Focus is requested after show, so the field is already in a displayed window.
        input.requestFocus()
    }

    /**
     * Shows a rating dialog with five stars. The chosen value is kept in pendingRating, and the
     * stars are tracked in stickerViews until the dialog is dismissed.
     */
    fun showRatingDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.App_MaterialAlertDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null)
        val rate1 = view.findViewById<ImageView>(R.id.rate1_btn)
        val rate2 = view.findViewById<ImageView>(R.id.rate2_btn)
        val rate3 = view.findViewById<ImageView>(R.id.rate3_btn)
        val rate4 = view.findViewById<ImageView>(R.id.rate4_btn)
        val rate5 = view.findViewById<ImageView>(R.id.rate5_btn)
        val rateTitle = view.findViewById<TextView>(R.id.rate_title)
        val rateMessage = view.findViewById<TextView>(R.id.rate_message)
        val rateButton = view.findViewById<LinearLayout>(R.id.rate_btn)
        val itemIcon = view.findViewById<ImageView>(R.id.item_icon_main)
        try {
            // Colours the rate_5_highlight text inside rate_us_5. If the highlight is not in the
            // message, indexOf gives -1, setSpan throws, and the catch shows the plain message.
            val spannable = Spannable.Factory.getInstance().newSpannable(getString(R.string.rate_us_5))
            val message = getString(R.string.rate_us_5)
            val highlight = getString(R.string.rate_5_highlight)
            val start = message.indexOf(highlight)
            val end = getString(R.string.rate_5_highlight).length + start
            val color = ContextCompat.getColor(applicationContext, R.color.c20)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rateMessage.text = spannable
        } catch (e: Exception) {
            rateMessage.setText(R.string.rate_us_5)
        }
        // Each star's tag is its value, which the click listener reads back as an Int.
        rate1.tag = 1
        rate2.tag = 2
        rate3.tag = 3
        rate4.tag = 4
        rate5.tag = 5
        stickerViews.add(rate1)
        stickerViews.add(rate2)
        stickerViews.add(rate3)
        stickerViews.add(rate4)
        stickerViews.add(rate5)
        for (star in stickerViews) {
            // Tapping star 3 selects stars 1 to 3 and clears 4 and 5. The icon and title are
            // activated only for 5.
            star.setOnClickListener { clicked ->
                pendingRating = clicked.tag as Int
                for (item in stickerViews) {
                    item.isSelected = (item.tag as Int) <= pendingRating
                }
                rateButton.visibility = View.VISIBLE
                itemIcon.isActivated = pendingRating == 5
                rateTitle.isActivated = pendingRating == 5
            }
        }
        builder.setView(view)
        val dialog = builder.create()
        dialog.show()
        // Clearing on dismiss matters because stickerViews is a field. Without it, a second dialog
        // would also loop over the first dialog's views.
        dialog.setOnDismissListener {
            stickerViews.clear()
            HomeDismissListener(this).onDismiss(it)
        }
        rateButton.setOnClickListener {
            dialog.dismiss()
            if (pendingRating in 1..3) {
                showFeedbackDialog()
            }
        }
        rateButton.setOnClickListener(RateAppClickListener(dialog, this))
    }

    /**
     * The order here matters. The splash screen and night mode come before super.onCreate, and the
     * image pipeline before the layout is inflated. setting is assigned before the coroutine that
     * reads it, and handleIntent runs last, once navigation is wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        // The night mode stored by the settings (NightModeDialogListener), before any view is made.
        AppCompatDelegate.setDefaultNightMode(PREFS.getInt(this, "NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO))
        super.onCreate(savedInstanceState)
        // The splash screen made the window before that night mode applied: its background follows the theme now.
        window.setBackgroundDrawable(obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).run { getDrawable(0).also { recycle() } })
        // Java memory chunks and transcoder: the pipeline decodes without its native libraries (GifImage and WebPImage still load theirs).
        Fresco.initialize(applicationContext, ImagePipelineConfig.newBuilder(applicationContext).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).experiment().setNativeCodeDisabled(true).build())


        binding =
            ActivityHome2Binding.inflate(layoutInflater)

        setContentView(binding.root)

        // Applied after setContentView; onResume applies it again.
        PREFS.applyLocale(this)

        viewModel.signInAnonymously(this)

        setting = StickersPreferencesRepository(PREFS.getDataStore(this))
        // Counts only fresh launches, not recreation after a configuration change or a restored
        // state.
        if (savedInstanceState == null) PREFS.countLaunch(this)
        // Runs on lifecycleScope, so the fetch stops if the activity is destroyed.
        lifecycleScope.launch { PacksListFetcher(this@HomeActivity).fetch() }

        applicationContext?.apply {
            // Creates the channel off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                createNotificationChannel2(this@apply)
            }
        }
        // When the language saved as app_lang differs from the one now in the resources, the data
        // version is reset to 0 and the new language is stored. Saved en with a device now in de
        // gives version 0 and app_lang de. The en default keeps a first run in English from
        // resetting.
        val currentLocale = resources.configuration.locale.language
        val lang = PREFS.getString(this,"app_lang","en")

        if (lang != currentLocale){
            PREFS.setDataVersion(this, 0)
            PREFS.putString(this,"app_lang",currentLocale)
        }

        try {
            // Copies the stored Tenor keys into Constants; any exception while doing so is
            // ignored.
            Constants.Tenor.apiKey = PREFS.getString(this, "tenorApiKey", "").toString()
            Constants.Tenor.clientKey = PREFS.getString(this, "clientKey", "").toString()

        }catch (e: Exception){

        }


        // Fetched values are reused for at least 72000 seconds (20 hours), and a fetch gives up
        // after 60 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(72000L)
            .setFetchTimeoutInSeconds(60L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These in-app defaults apply until a fetch activates. emojis holds three emoji strings in
        // a JSON array, and decVer starts at 0.
        remoteConfig.setDefaultsAsync(
            hashMapOf(
                "storage_bucket" to "gs://your-firebase-storage-bucket",
                "auto_crop_enabled" to true,
                "emojis" to JSONArray().apply {
                    put("❤️")
                    put("\uD83D\uDE42")
                    put("\uD83D\uDE14")
                },
                "decVer" to 0
            )
        )
        // Only a successful fetch starts the collections download, passing decVer.
        // UpdateCompleteListener is told of every completion, successful or not.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    lifecycleScope.launch {
                        fetchStickersCollections(remoteConfig.getLong("decVer").toInt())
                    }
                }
            }
            .addOnFailureListener { it.printStackTrace() }
            .addOnCompleteListener(UpdateCompleteListener(this))

        // The hashed id marks a device for consent debugging, and
        // setTagForUnderAgeOfConsent(false) sends the request as not under the age of consent.
        val debugSettings = ConsentDebugSettings.Builder(this)
            .addTestDeviceHashedId("510788FCF8758B01E25E0EDCD6386DDB")
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update is asynchronous. On success the form is shown if required, and ads start once
        // consent allows them; an update error is ignored.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    if (consentInformation.canRequestAds()) {
                        initAds()
                    }
                }
            },
            { }
        )
        // canRequestAds reflects consent stored in an earlier session, so a returning user gets
        // ads without waiting for the update. The AtomicBoolean in initAds keeps the second call
        // from initializing again.
        if (consentInformation.canRequestAds()) {
            lifecycleScope.launch {
                initAds()
            }
        }

        // Reads preferences off the main thread. The pack check starts only if the migration is
        // not marked done and the device has Wi-Fi or cellular.
        coroutineScope.launch {
            setting.fetchInitialPreferences().firstTime
            if (setting.fetchInitialPreferences().migrated) return@launch

            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 23 and later read the capabilities of the active network, and older versions use
            // the NetworkInfo type. Other transports, such as Ethernet, count as not connected.
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null &&
                    (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
                        activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE)
            }
            if (isConnected) {
                try {
                    checkPacksUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val navController = NavigationHolder.get(this)
        val navView = binding.navView

        navView.setupWithNavController(navController)
        // The floating button is shown only on the graph's start destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.floatingActionButton.visibility =
                if (destination.id == navController.graph.startDestination) View.VISIBLE else View.GONE
        }


        binding.floatingActionButton.setOnClickListener {
            showFeedbackDialog()
        }


        // Called last, so navigation for a shared URI finds the controller already set up.
        handleIntent()
    }

    fun logPackUsage(pack: StickerPack) = trackPackUsage(pack)

    /**
     * Writes one Firestore document with the pack id, to pack_v2_use for animated packs or
     * pack_use otherwise, only the first time this install sees the pack. The user_<identifier>
     * preference marks the pack as seen, and it is set right after set() is called, without
     * waiting for the write.
     */
    fun trackPackUsage(stickerPack: StickerPack) {
        try {
            if (!PREFS.getBoolean(this, "user_" + stickerPack.identifier, false)) {
                val collection = if (stickerPack.isAnimated) "pack_v2_use" else "pack_use"
                val document = FirebaseFirestore.getInstance().collection(collection).document()
                document.set(hashMapOf("id" to stickerPack.identifier))
            }
            PREFS.putBoolean(this, "user_" + stickerPack.identifier, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so handleIntent, which reads getIntent(), sees the
        // new one.
        setIntent(intent)
        handleIntent()
    }

    /**
     * Deletes each listed database by name. Context.deleteDatabase returns false instead of
     * failing when a file is absent, so repeated migration attempts can call this again.
     */
    fun deleteDatabaseFiles() {
        deleteDatabase("stk-db16")
        deleteDatabase("stk-db15")
        deleteDatabase("stk-db_22-1")
        deleteDatabase("stk-db_2-1")
        deleteDatabase("stk-db_3-1")

        deleteDatabase("stk-db-1")
        deleteDatabase("stk-db17")
        deleteDatabase("stkdb2")
    }

    /**
     * Opens an email chooser addressed to feedback_email. The body is the message, a separator
     * line and the device info from PREFS. ACTION_SENDTO with a bare mailto: URI limits the choice
     * to apps that handle mailto.
     */
    fun sendFeedbackEmail(msg: String) {
        try {
            val deviceInfo = PREFS.getDeviceInfo(applicationContext)
            val feedbackEmail = getString(R.string.feedback_email)
            val feedbackSubject = getString(R.string.feedback_subject, "stickers.network", 72)

            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmail))
                putExtra(Intent.EXTRA_SUBJECT, feedbackSubject)
                putExtra(Intent.EXTRA_TEXT, "$msg\n\n\n\n--------------------\n$deviceInfo")
            }

            startActivity(Intent.createChooser(intent, getString(R.string.send_via)))

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Downloads the sticker collection list and replaces the stored collections with it. The
     * decVer preference is updated only after the insert succeeds. An unsuccessful response or a
     * null body changes nothing, and errors from the request are ignored.
     */
    suspend fun fetchStickersCollections(decVer: Int) {
        try {
            val service = DecDataApiService.create("https://packs.example/")

            val response = service.getStickersCollections()
            if (response.isSuccessful) {

                val collectionFile = response.body() ?: return

                try {
                    // The old rows are deleted before the new list is built, so an exception while
                    // mapping or inserting leaves the table without the earlier rows.
                    database.stickerDao()?.deleteAllStickersCollections()
                    // Each fetched item is mapped field by field in constructor order, with the
                    // current time as the last value.
                    val model = collectionFile.items.map { collection ->
                        StickersCollection(
                            collection.stype,
                            collection.activeType,
                            collection.stickerType,
                            collection.itemPerRow,
                            collection.startVersion,
                            collection.sorder,
                            collection.orderInTab,
                            collection.count,
                            collection.defaultScale,
                            collection.showInTab,
                            collection.isDownloaded,
                            collection.isLocked,
                            collection.unlockDate,
                            collection.iconURL,
                            collection.packageID,
                            collection.unlockIconUrl,
                            collection.packageURL,
                            collection.headImageURL,
                            collection.headImageSize,
                            collection.titleColor,
                            collection.packageSize,
                            collection.title,
                            collection.sampleImages,
                            collection.sampleImageSizes,
                            collection.items,
                            collection.rootUrl,
                            Date()
                        )
                    }
                    database.stickerDao()?.insertStickersCollections(model)
                    PREFS.putInt(this, "decVer", decVer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Maps the saved language to its position in LanguageLocales. It returns 0 before onCreate has
     * set up setting, when the language equals the one captured in defaultLocale, or when nothing
     * matches.
     */
    suspend fun getDefaultLangIndex(): Int {

        if (!this::setting.isInitialized) return 0

        val lang = setting.fetchInitialPreferences().local

        if (lang == defaultLocale.language) return 0

        // The first matching branch wins, so if two locales share a language code, the lower index
        // is returned.
        return when (lang) {
            LanguageLocales.localeAt1.value.language -> 1
            LanguageLocales.localeAt2.value.language -> 2
            LanguageLocales.localeAt3.value.language -> 3
            LanguageLocales.localeAt4.value.language -> 4
            LanguageLocales.localeAt5.value.language -> 5
            LanguageLocales.localeAt6.value.language -> 6
            LanguageLocales.localeAt7.value.language -> 7
            LanguageLocales.localeAt8.value.language -> 8
            LanguageLocales.localeAt9.value.language -> 9
            LanguageLocales.localeAt10.value.language -> 10
            LanguageLocales.localeAt12.value.language -> 12
            LanguageLocales.localeAt13.value.language -> 13
            LanguageLocales.localeAt14.value.language -> 14
            LanguageLocales.localeAt15.value.language -> 15
            LanguageLocales.localeAt16.value.language -> 16
            LanguageLocales.localeAt17.value.language -> 17

            LanguageLocales.localeAt18.value.language -> 18
            LanguageLocales.localeAt19.value.language -> 19
            LanguageLocales.localeAt20.value.language -> 20
            LanguageLocales.localeAt21.value.language -> 21
            else -> {
                0
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored locale each time the activity returns to the foreground.
        PREFS.applyLocale(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The banner is destroyed only if mAdView was ever assigned.
        if (this::mAdView.isInitialized) {
            mAdView.destroy()
        }
        super.onDestroy()
    }

    companion object
}
