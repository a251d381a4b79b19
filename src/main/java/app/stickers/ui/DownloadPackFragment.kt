/*
 * Shows a dialog that cannot be cancelled by the user while a DownloadPackCoroutine runs, and can
 * write the pack's contents.json. onViewCreated loads an interstitial ad if none is held yet, logs
 * a screen view, and constructs a DownloadPackCoroutine with this fragment on the view lifecycle
 * scope using the IO dispatcher. The scope field and the FileDownloadTask in downloader are shared
 * with the teardown paths: onDestroyView and onDismiss both cancel the scope, and cancel the task
 * while it is in progress. onPause dismisses the dialog, so leaving the foreground always goes
 * through that teardown. writeContentsFile is a companion helper that rebuilds the JSON from the
 * stickers StickerPackLoader returns.
 */
package app.stickers.ui

import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ads.AdsManager
import ads.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import loader.StickerPackLoader
import stickers.network.R
import stickers.network.data.Icon
import stickers.network.data.PackFile
import stickers.network.data.StickerPack
import stickers.network.data.StickerPacks
import databinding.FragmentDownloadPackBinding
import java.io.File
import java.io.FileWriter
import java.util.Locale

class DownloadPackFragment : DialogFragment {
    /**
     * Cancelled in onDestroyView and onDismiss; the isActive check skips a scope that is already
     * cancelled.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Null means no download task is held; the teardown methods cancel it only while isInProgress
     * is true.
     */
    @JvmField var downloader: FileDownloadTask? = null
    @JvmField var binding: FragmentDownloadPackBinding? = null
    @JvmField val pack: StickerPack


    /**
     * The framework re-creates fragments through a public no-arg constructor; that path gets an
     * empty StickerPack, because the pack is not read back from arguments.
     */
    constructor(): this(StickerPack())
    constructor(pack: StickerPack) : super() {
        this.pack = pack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_download_pack, container, false).also {
            binding = FragmentDownloadPackBinding.bind(it)

            // Back presses and outside touches do not close the dialog; it closes through dismiss
            // calls such as the one in onPause.
            isCancelable = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (scope.isActive) scope.cancel()

        downloader?.let {
            // Same guard as in onDismiss: only a download still in progress is cancelled.
            if (it.isInProgress) downloader?.cancel()
        }
    }


    companion object {
        /**
         * Reloads the pack's stickers from StickerPackLoader and writes them to
         * filesDir/stickerpacks/<identifier>/contents.json. Failures are only printed, never
         * thrown.
         */
        fun writeContentsFile(frg: DownloadPackFragment) {
            try {
                val pack = frg.pack

                pack.apply {

                    // Replaces the pack's stickers with a fresh load and keeps stickersCount equal
                    // to its size; for example, 12 loaded stickers give 12.
                    stickers = StickerPackLoader.loadStickers(frg.requireContext(), this)
                    stickersCount = stickers.size.toLong()

                    val root = PackFile()
                    // Lowercased with Locale.US so the result does not depend on the device
                    // locale; in a Turkish locale, for example, "I" would become a dotless ı.
                    root.android_play_store_link = androidPlayStoreLink.lowercase(Locale.US)
                    root.ios_app_store_link = ""

                    val packsContainer = StickerPacks()
                    packsContainer.identifier = identifier
                    packsContainer.name = name
                    packsContainer.publisher = publisher
                    packsContainer.tray_image_file = trayImageFile
                    packsContainer.avoid_cache = false
                    packsContainer.image_data_version =
                        imageDataVersion

                    packsContainer.animated_sticker_pack = isAnimated

                    // Overwrites the value set just above with the incremented version, so "3"
                    // becomes "4"; a non-numeric version throws NumberFormatException, which the
                    // outer catch only prints.
                    packsContainer.image_data_version =
                        (imageDataVersion.toInt() + 1).toString()
                    packsContainer.stickers = ArrayList()


                    for (sticker in stickers) {
                        val stickerResult = Icon()
                        stickerResult.image_file = sticker.fileName
                        // Null emojis are skipped, and the Icon keeps its list as constructed.
                        if (sticker.emojis != null) {
                            stickerResult.emojis.addAll(sticker.emojis)
                        }
                        packsContainer.stickers.add(stickerResult)
                    }

                    root.sticker_packs = ArrayList()
                    root.sticker_packs.add(packsContainer)

                    val gson = Gson()
                    val json: String = gson.toJson(root, PackFile::class.java)


                    // No file is written when the pack has no stickers, so any existing
                    // contents.json stays as it was.
                    if (packsContainer.stickers != null && packsContainer.stickers.size != 0) {
                        try {
                            val contents =
                                File(
                                    frg.context?.filesDir.toString() + "/stickerpacks/" + identifier + "/"
                                )
                            // mkdirs creates filesDir/stickerpacks/<identifier>/ if it is missing;
                            // its result is not checked, so a failure shows up as the FileWriter
                            // exception caught below.
                            contents.mkdirs()


                            val gpxfile =
                                File(contents, "contents.json")
                            val writer = FileWriter(gpxfile)
                            // use closes the writer even when write throws, and FileWriter
                            // replaces any earlier contents.json.
                            writer.use { it.write(json) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        const val STATE_NONE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = context
        if (ctx != null) {
            val adRequest = AdRequest.Builder().build()
            try {
                // Load the interstitial only when none is held yet
                if (AdsManager.interstitialAd == null) {
                    // InterstitialLoadCallback receives the load result; any exception from load
                    // is swallowed, so the download coroutine still gets started.
                    InterstitialAd.load(
                        ctx,
                        ctx.getString(R.string.inst_admob_id),
                        adRequest,
                        InterstitialLoadCallback(ctx)
                    )
                }
            } catch (ignored: Exception) {
            }
        }

        try {

            activity?.let {
                try {
                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, "DownloadPackFragment")
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DownloadPackFragment")
                    }

                    // Logs a screen_view event for this dialog; a failure here is printed and does
                    // not stop the download from starting.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The coroutine belongs to the view lifecycle, so it is cancelled when the view is
            // destroyed; the IO dispatcher keeps the DownloadPackCoroutine construction off the
            // main thread.
            context?.let { ctx ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { DownloadPackCoroutine(ctx, this@DownloadPackFragment) }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Cancels before super.onDismiss so no task keeps running after the dialog is gone;
     * onDestroyView repeats the same steps, so cancellation happens whichever path ends the
     * fragment first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (scope.isActive) scope.cancel()

        downloader?.let {
            if (it.isInProgress) downloader?.cancel()
        }

        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Sets toast_shape3 as the window background and removes the dimming behind the dialog;
        // this is done in onStart because the dialog window exists by then.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onPause() {
        try {
            // The Crashlytics log line travels with any later crash report; a failure to log is
            // printed and does not stop the pause.
            FirebaseCrashlytics.getInstance().log("onPause")
        }catch (e: Exception) {
            e.printStackTrace()
        }

        super.onPause()
        // Dismissing on every pause closes the dialog whenever the app leaves the foreground,
        // which cancels the scope and any running download through onDismiss.
        dismiss()

    }
}
