/*
 * Downloads a GIF through Glide, decodes it with Fresco's GifImage and renders each frame into its
 * own bitmap, so a slider can step through the frames one at a time. The init block starts the
 * work once the lifecycle reaches CREATED and shows a progress dialog. On success it fills the
 * shared frames list and sets up the slider; on failure it pops the back stack and shows a failure
 * dialog. The binding field gates every UI step: onCreateView sets it and onDestroyView clears it,
 * so updates that arrive after the view is gone are skipped.
 */
package stickers.network.frg

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.facebook.animated.gif.GifFrame
import com.facebook.animated.gif.GifImage
import com.facebook.imagepipeline.common.ImageDecodeOptions
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.data.TenorMediaContainer
import databinding.SceneBinding
import app.stickers.ui.DismissDialogTimer2
import app.stickers.ui.TenorSceneFragmentArgs

class TenorSceneFragment : Fragment() {

    var binding: SceneBinding? = null
    /**
     * Only the decode coroutine in testGif adds to this list, and the slider listener reads it.
     * Index i holds frame i of the GIF, and the list stays empty until decoding finishes.
     */
    val frames = ArrayList<Bitmap>()

    /**
     * showProgressDialog creates this dialog lazily and reuses it. It is not cancelable, so it
     * closes only through the dismiss calls in testGif or onDestroyView.
     */
    var progressDialog: AlertDialog? = null

    private val viewModel: TenorSceneFragmentArgs by navArgs()


    init {
        // launchWhenCreated holds the work until the fragment is at least CREATED. Any exception
        // that escapes testGif pops the back stack on the main thread, because navigation must run
        // there.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                try {
                    testGif(viewModel.container)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binder = SceneBinding.inflate(inflater, container, false)
        binding = binder
        (activity as AppCompatActivity).setSupportActionBar(binding?.sceneToolbar)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding makes a still-running testGif coroutine skip its UI updates, and
        // dismissing the dialog keeps its window from outliving the view.
        binding = null
        progressDialog?.dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.sceneToolbar?.setOnClickListener {
            findNavController().popBackStack()
        }
        binding?.cancelButton?.setOnClickListener {
            findNavController().popBackStack()
        }
        binding?.useFrame?.setOnClickListener(app.stickers.ui.ActionClickListener2(this, 3))
        // Slider values start at 1 for the first frame, so value 3 shows frames[2]. A value below
        // 1, such as 0 or 0.5, falls back to frames[0].
        binding?.sceneSeekBar?.addOnChangeListener { _, value, _ ->
            if (value >= 1f)
                binding?.imageView?.setImageBitmap(frames[(value - 1f).toInt()])
            else
                binding?.imageView?.setImageBitmap(frames[value.toInt()])
        }
    }


    /**
     * Works in three steps: download and decode off the main thread, bail out on any failure, and
     * otherwise render every frame and hand the bitmaps to the UI.
     */
    private suspend fun testGif(container: TenorMediaContainer) {
        withContext(Dispatchers.Main) { showProgressDialog(this@TenorSceneFragment) }
        val bb = withContext(Dispatchers.IO) {
            try {
                // downloadOnly yields the downloaded file on disk, and get() blocks until it is
                // ready, which is why this runs on Dispatchers.IO.
                val file = Glide.with(this@TenorSceneFragment).downloadOnly().load(config.Constants.url(container.gif.url)).submit().get() as File
                val stream = FileInputStream(file)
                val bytes = stream.use { it.readBytes() }
                // put leaves the buffer position at its end, so rewind resets it to 0 and GifImage
                // reads the data from the start.
                val buf = ByteBuffer.allocateDirect(bytes.size).apply {
                    put(bytes)
                    rewind()
                }
                GifImage.createFromByteBuffer(buf, ImageDecodeOptions.defaults())
            } catch (t: Throwable) {
                // Any failure, from the download to the decoding, becomes null, so the single
                // branch below handles every case.
                null
            }
        }
        // Popping the back stack leaves the scene first. The dialog and the failure toast are
        // touched only while the view still exists, and errors from either are swallowed.
        if (bb == null) {
            withContext(Dispatchers.Main) {
                findNavController().popBackStack()
                try {
                    if (binding != null) {
                        if (binding != null) {
                            try {
                                progressDialog?.dismiss()
                            } catch (exception: Exception) {
                            }
                        }
                        showFailedToast(this@TenorSceneFragment)
                    }
                } catch (exception: Exception) {
                }
            }
            return
        }


        val count = bb.frameCount
        // Launched in lifecycleScope, so the loop is cancelled together with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            // decode every frame of the gif into its own bitmap
            for (i in 0 until count) {
                val frame: GifFrame = bb.getFrame(i)
                val bitmap = Bitmap.createBitmap(bb.width, bb.height, Bitmap.Config.ARGB_8888)
                frame.renderFrame(bb.width, bb.height, bitmap)
                // Each frame is disposed right after rendering and the image after the loop. This
                // frees the decoder's native resources once the bitmaps own the pixels.
                frame.dispose()
                frames.add(bitmap)
            }
            bb.dispose()
            withContext(Dispatchers.Main) {
                if (binding != null) {
                    val count = frames.size.toFloat()
                    // With N frames the slider's upper bound is N. Value 1 maps to frames[0] in
                    // the listener, which matches the first frame shown just below.
                    binding?.sceneSeekBar?.valueTo = count
                    binding?.sceneSeekBar?.value = 1f
                    if (frames.isNotEmpty())
                        binding?.imageView?.setImageBitmap(frames[0])
                    try {
                        if (binding != null) {
                            if (progressDialog != null)
                                progressDialog!!.dismiss()
                        }
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }


    companion object {
        private fun showFailedToast(fragment: TenorSceneFragment) {
            // Built with theme id DEFAULT_STATE, shown without dimming behind it, and passed to
            // DismissDialogTimer2 together with DELAY_TIME.
            val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext(), DEFAULT_STATE).create()
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
            dialogBuilder.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            val inflater = fragment.layoutInflater
            val dialogView = inflater.inflate(R.layout.toast_dialog, null)
            val textView = dialogView.findViewById<TextView>(R.id.t2)
            textView.setText(R.string.toast_failed)
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
            DismissDialogTimer2(DELAY_TIME, dialogBuilder).start()
        }


        fun showProgressDialog(fragment: TenorSceneFragment) {
            // Does nothing without a view or a context, so the later dismiss calls may find
            // progressDialog still null.
            if (fragment.binding != null) {
                val context = fragment.context
                if (context != null) {
                    // the dialog is built once and reused afterwards
                    if (fragment.progressDialog == null) {
                        val dialogBuilder = MaterialAlertDialogBuilder(context, DEFAULT_STATE)
                        val inflater = LayoutInflater.from(context)
                        val dialogView = inflater.inflate(R.layout.progress_dialog, null)
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setView(dialogView)
                        fragment.progressDialog = dialogBuilder.create()
                        fragment.progressDialog!!.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
                        fragment.progressDialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        val size = fragment.resources.getDimensionPixelSize(R.dimen.progress_size)
                        fragment.progressDialog!!.window?.setLayout(size, size)
                    }
                    fragment.progressDialog!!.show()
                }
            }
        }

        const val DEFAULT_STATE = 0
        private const val DELAY_TIME = 2500L
    }
}
