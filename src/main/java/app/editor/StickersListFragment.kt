/*
 * Shows the decoration stickers of one package, whose id arrives in the fragment arguments under
 * PACKAGE_ID. The inflated view is checked for every required child before the binding is kept.
 * After creation, the package id goes to loadStickersViewCreated on the IO dispatcher.
 * loadStickers reads the package's folder under the app's files directory and turns each non-JSON
 * file into a sticker. On the main thread it then swaps the preview, progress bar and download
 * button for a four-column grid. A tap on a grid item hands that sticker's image URI to the
 * listener, if one is set.
 */
package app.editor

import app.editor.ui.DecorationStickerAdapter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import databinding.DownloadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import listener.ItemActionListener
import listeners.StickerPhotoListener
import stickers.network.R
import stickers.network.data.SpacesItemDecoration2
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.models.DecorationSticker
import stickers.network.util.Actions
import app.stickers.ui.ClickActionListener2

class StickersListFragment : Fragment(), ItemActionListener {
    /**
     * Opened only when first read, since requireContext needs the fragment to be attached.
     */
    val databaseLazy: Lazy<StickersAppDatabase> =
        lazy { StickersAppDatabase.getInstance(requireContext()) }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    @JvmField var binding: DownloadBinding? = null
    val adapter: DecorationStickerAdapter = DecorationStickerAdapter(this)
    var listener: StickerPhotoListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.download, container, false)
        // Holds the id of the first required view that is not found. Each successful lookup moves
        // it on to the next one checked, so the exception names exactly the view that stopped the
        // chain.
        var missingId = R.id.download_free_btn
        val downloadFreeBtn = view.findViewById<MaterialButton>(R.id.download_free_btn)
        if (downloadFreeBtn != null) {
            missingId = R.id.preview_image
            val previewImage = view.findViewById<ImageView>(R.id.preview_image)
            if (previewImage != null) {
                // The layout root is expected to be a FrameLayout; any other root type makes this
                // cast throw.
                val root = view as FrameLayout
                val stickersList = view.findViewById<RecyclerView>(R.id.stickers_list)
                if (stickersList != null) {
                    val progress = view.findViewById<ProgressBar>(R.id.stickers_packs_progress)
                    if (progress != null) {
                        val scroll = view.findViewById<ScrollView>(R.id.stickers_preview_scroll)
                        if (scroll != null) {
                            binding = DownloadBinding.bind(root)
                            return root
                        }
                        missingId = R.id.stickers_preview_scroll
                    } else {
                        missingId = R.id.stickers_packs_progress
                    }
                } else {
                    missingId = R.id.stickers_list
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        binding!!.downloadFreeBtn.setOnClickListener(
            ClickActionListener2(
                6,
                this
            )
        )
        val packageID = args?.getString(
            PACKAGE_ID
        )
        // Runs off the main thread and is cancelled with the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadStickersViewCreated(packageID, this@StickersListFragment)
        }
    }

    fun loadStickers() {
        try {
            adapter.onItemClickListener = this
            val context = requireContext()
            val arguments = arguments
            val dir = getDecorationDir(context, arguments?.getString(PACKAGE_ID))
            val stickers: MutableList<DecorationSticker> = ArrayList()
            val files = dir?.listFiles()
            // A null directory or a failed listing makes this throw. The catch below logs it and
            // leaves the screen unchanged.
            for (f in files!!) {
                if (!f.name.endsWith(".json")) {
                    val uri = Uri.fromFile(f).toString()
                    val sticker =
                        arguments?.getString(PACKAGE_ID)?.let { DecorationSticker(it, uri, true) }
                    if (sticker != null) stickers.add(sticker)
                }
            }
            // With no stickers found, the preview, progress bar and button stay as they are.
            if (stickers.isNotEmpty() && binding != null) {
                // Views are touched only on the main dispatcher, whichever thread loadStickers
                // runs on.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    binding!!.stickersPreviewScroll.visibility = View.INVISIBLE
                    binding!!.stickersPacksProgress.visibility = View.INVISIBLE
                    binding!!.downloadFreeBtn.visibility = View.INVISIBLE
                    val layoutManager = GridLayoutManager(requireContext(), 4)
                    binding!!.stickersList.setAdapter(adapter)
                    binding!!.stickersList.setLayoutManager(layoutManager)
                    val spacingInPixels = resources.getDimensionPixelSize(R.dimen.decoration_spacing)
                    val itemDecoration =
                        SpacesItemDecoration2(
                            spacingInPixels
                        )
                    binding!!.stickersList.addItemDecoration(itemDecoration)
                    adapter.submitList(stickers)
                    binding!!.stickersList.setVisibility(View.VISIBLE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(position: Int, actions: Actions) {
        // getItem(position) reads from the list last submitted to the adapter. With no listener
        // set, the tap does nothing.
        listener?.onPhotoPicked(adapter.getItem(position).iconURL)
    }

    companion object {
        const val PACKAGE_ID = "packageID"
        /**
         * For packageId "abc" the result is <filesDir>/dec_packs/abc, created if absent. A null
         * packageId throws at the !! and, like any other exception here, is caught, logged and
         * turned into a null result.
         */
        fun getDecorationDir(context: Context, packageId: String?): File? {
            try {
                val decorationImageDir = File(
                    context.filesDir.absolutePath + "/dec_packs",
                    packageId!!
                )
                decorationImageDir.mkdirs()
                return decorationImageDir
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        const val DEFAULT_POSITION = 0

    }
}
