/*
 * Full-screen dialog that shows a sticker image from the "img" argument and optional publisher
 * text from the "text" argument. Glide loads the image, and if that fails a second request loads
 * the same path with its host swapped. If the second request also fails, the load_error drawable
 * is shown.
 */
package app.stickers.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import databinding.DialogStickerCreated2Binding
import stickers.network.R
import stickers.network.data.GlideApp

class StickerCreatedDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and read with !! in onViewCreated, which the fragment lifecycle
     * always calls afterwards.
     */
    private var binding: DialogStickerCreated2Binding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sticker_created2, container, false)
        binding = DialogStickerCreated2Binding.bind(view)
        binding!!.root.setOnClickListener(FragmentClickListener2(this, 4))
        return binding!!.root
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets a back press or an outside tap dismiss the dialog.
        isCancelable = true
        val imgUri = arguments?.getString("img") ?: null

        // A missing "img" argument yields a null model for this load.
        val request = GlideApp.with(this).load(imgUri?.let { Uri.parse(it) })

        // On load failure, retry the same image from the other host
        request.error(
            Glide.with(this).load(imgUri.takeIf { it != null }.let {
                // A URL containing the primary host is rewritten to the mirror prefix. Any other
                // URL has the mirror prefix swapped to the primary one, and a null URI stays null.
                if (it != null && it.contains("primary.example")) {
                    it.replace("https://cdn.primary.example", "https://mirror.example")
                } else it?.replace(
                    "https://mirror.example", "https://cdn.primary.example"
                )
            }).error(R.drawable.load_error)
        ).into(binding!!.stickerFrame)

        // The text view is only set when the key exists, otherwise the layout's own text remains.
        if (arguments?.containsKey("text") == true) binding!!.publisherText.setText(
            arguments?.getString("text")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen3)
    }
}
