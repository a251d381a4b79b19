/*
 * Shows the share screen for the pack passed in the navigation arguments: a preview image, its
 * name and its publisher, with a toolbar tied to the navigation controller. Most share buttons
 * open the same plain-text chooser built from the pack's share URL. The Instagram button goes to
 * InstagramHelper instead. getArgs and onInstagramNotInstalled let a shared listener read the
 * arguments and report a missing app.
 */
package stickers.network.frg

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.stickers.ui.PackShareFragmentArgs
import config.Constants
import stickers.network.R
import stickers.network.util2.PrefsHelper
import stickers.network.data.GlideApp
import stickers.network.frg.PackDetailsFragment.InstagramHelper
import databinding.PackShareBinding

class PackShareFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! calls must run only while
     * the view exists.
     */
    private var binding: PackShareBinding? = null

    val viewModel: PackShareFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for this fragment to take part in the activity's options menu.
        setHasOptionsMenu(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PackShareBinding.inflate(inflater, container, false)

        // The toolbar becomes the action bar here, and onViewCreated later wires it to navigation.
        val toolbar = binding!!.packShareToolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)


        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val navController = findNavController()
        // Built from the whole graph, so only its start destination counts as top level, and the
        // toolbar shows Up everywhere else.
        val appBarConfiguration = AppBarConfiguration(
            navController.graph
        )


        binding!!.packShareToolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )


        // The first preview is used as it stands when it starts with "http", and otherwise it is
        // appended to resourceUrl. For example, "1.webp" with resourceUrl "R/" gives "R/1.webp".
        // An empty preview list gives null.
        val imageUri: Uri? =
            if (viewModel.pack.previewImages
                    .isNotEmpty()
            )

                Uri.parse(
                    if ((viewModel.pack.previewImages
                        [0] as String).startsWith("http")
                    ) viewModel.pack.previewImages
                    [0] as String else viewModel.pack.resourceUrl + viewModel.pack.previewImages
                    [0].toString()
                )
            else null

        // Only animated packs show the preview. Static packs, and animated ones without previews,
        // show the tray image.
        if (viewModel.pack.isAnimated) {
            if (imageUri != null) {
                GlideApp.with(this).load(Constants.url(imageUri.toString())).into(binding!!.stickerFrame)
            } else {
                GlideApp.with(this).load(Constants.url(viewModel.pack.trayImageUrl))
                    .into(binding!!.stickerFrame)
            }
        } else {
            GlideApp.with(this).load(Constants.url(viewModel.pack.trayImageUrl))
                .into(binding!!.stickerFrame)
        }
        val packName = viewModel.pack.name
        binding!!.packNameText.text = packName

        binding!!.publisherText.text = viewModel.pack.publisher
        // The Facebook, Twitter, WhatsApp, more and share buttons all open the same generic
        // chooser, not an app-specific one.
        binding!!.shareFacebook.setOnClickListener { sharePack() }

        binding!!.shareTwitter.setOnClickListener { sharePack() }

        binding!!.shareInsta.setOnClickListener {
            InstagramHelper.sendDeepLink(
                requireContext())
        }

        binding!!.shareWhats.setOnClickListener { sharePack() }

        binding!!.shareMore.setOnClickListener { view1: View? -> sharePack() }

        binding!!.shareButton.setOnClickListener { sharePack() }
    }

    fun sharePack() {
        // The text is the share_collection_desc string, then a fixed run of characters and a
        // newline, then the pack's share URL.
        val intent = Intent(Intent.ACTION_SEND)

        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, (getString(
                R.string.share_collection_desc
            ) + "\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n "
                    ) + viewModel.pack.shareUrl
        )
        // A new chooser titled with share_pack is started on each click, so no default app is
        // remembered.
        startActivity(
            Intent.createChooser(
                intent, getString(
                    R.string.share_pack
                )
            )
        )
    }

    /** The navigation arguments, under the name ActionClickListener (2) reads them. */
    fun getArgs() = viewModel

    /** ActionClickListener (2) shares to Instagram only; without it the user is told so. */
    fun onInstagramNotInstalled() = PrefsHelper.showToast(requireContext(), R.string.instagram_not_installed)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
