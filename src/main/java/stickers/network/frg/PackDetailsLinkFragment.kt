/*
 * Reads the launching activity's intent through Firebase Dynamic Links and takes the last path
 * segment of the resolved link, or of the intent's own data, as a pack id for PackLinkFetchJob.
 * The success listener handles a resolved link, and the complete listener falls back to the raw
 * intent when resolution failed or gave no link, so each resolution starts at most one job.
 * buildStickerPack turns a fetched PackInfo into a StickerPack, filling everything PackInfo lacks
 * with fixed values.
 */
package stickers.network.frg

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.stickers.ui.PackLinkFetchJob
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.util.ArrayList
import java.util.Date
import databinding.PackDetailsLinkBinding
import stickers.network.data.StickerPack
import stickers.network.net.PackInfo

/**
 * Screen reached through a dynamic link. It logs the resolved link and opens the details of the
 * pack it names (its last path segment).
 */
class PackDetailsLinkFragment : Fragment() {
    private var binding: PackDetailsLinkBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PackDetailsLinkBinding.inflate(inflater, container, false)
        // The title is blanked before the toolbar becomes the action bar. The cast assumes the
        // host is an AppCompatActivity.
        binding!!.linkToolbar.title = ""
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.linkToolbar)
        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The activity's intent is resolved, not the fragment's arguments.
        FirebaseDynamicLinks.getInstance().getDynamicLink(
            requireActivity().intent
        )
            .addOnSuccessListener(requireActivity()) { pendingDynamicLinkData -> // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    val deepLink: Uri? = pendingDynamicLinkData.link
                    FirebaseCrashlytics.getInstance().log(deepLink.toString())
                    // A link whose path ends in "/abc" fetches pack "abc". A link with no path
                    // segment starts nothing, and the complete listener does not step in, because
                    // the link was non-null.
                    deepLink?.lastPathSegment?.let { PackLinkFetchJob(this, it).run() }
                }

            }

            .addOnFailureListener(
                requireActivity()
            ) { e ->
                e.printStackTrace()
                // After a failure the complete listener still runs and falls back to the intent
                // data.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // A pack link that Dynamic Links resolves to nothing names the pack itself; once the screen
            // is gone (Back, or the pack already open) the answer is dropped.
            .addOnCompleteListener(requireActivity()) { task ->
                if (!task.isSuccessful || task.result?.link == null)
                    activity?.intent?.data?.lastPathSegment?.let { PackLinkFetchJob(this, it).run() }
            }
    }


    /**
     * The values from result are the only ones that vary. Every other constructor argument is a
     * fixed literal, an empty list or the current date, and any exception makes the method return
     * null.
     */
    fun buildStickerPack(result: PackInfo): StickerPack?  {
        var pack: StickerPack? = null
       try {
           pack = StickerPack(
               result.packId,
               result.name,
               result.owner,
               "",
               "https://stickers.network",
               "https://stickers.network/PrivacyPolicy",
               "https://stickers.network/PrivacyPolicy",
               "1",
               false,
               result.owner,
               "tray.webp",
               "https://play.google.com/store/apps/details?id=stickers.network",
               "",
               true,
               false,
               false,
               "",
               0L,
               0L,
               0L,
               Date(),
               Date(),
               ArrayList(),
               ArrayList(),
               "",
               "",
               "0",
               false,
               false,
               result.preview1, result.resourceUrlPrefix
           )
           // The preview list holds the five preview fields in order, so it always has five
           // entries even where some are empty. preview1 is also passed to the constructor.
           pack.previewImages =
               listOf(
                   result.preview1,
                   result.preview2,
                   result.preview3,
                   result.preview4,
                   result.preview5
               )
           pack.packUrl = result.packUrl
           pack.downloadSize = result.downloadSize
           try {
               // The creation date is set to the build time, not to anything from result.
               pack.createDate = Date()
           } catch (ignored: java.lang.Exception) {
               ignored.printStackTrace()
           }
           pack.downloads = result.downloads
           // The count is the size of result.stickers. For example, 30 stickers give 30L.
           pack.stickersCount = result.stickers.size.toLong()
           // The share URL is the pack's dynamic link from result.
           pack.shareUrl = result.dynamicLink
           pack.imageDataVersion = "1"
       }catch (ignored : java.lang.Exception){
           ignored.printStackTrace()
           // Callers must handle null, which means some step of the build threw.
           pack = null
       }
        return pack
    }



}
