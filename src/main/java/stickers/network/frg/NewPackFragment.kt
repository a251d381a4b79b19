/*
 * Shows the new-pack form as a bottom sheet: onCreateView inflates the layout, checks that each
 * required child view exists, and only then creates the binding, stores it and sets a show
 * listener on the dialog. onViewCreated then relies on that stored binding to wire click listeners
 * and starts newPackViewCreated in a coroutine. The database handle is opened lazily, on first
 * use, from the fragment's context.
 */
package stickers.network.frg

import app.stickers.ui.ButtonClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.FragmentNewPackBinding
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.db.StickersAppDatabase
import app.continuations.ActionClickListener
import app.stickers.ui.NewPackFragmentArgs
import app.stickers.ui.newPackViewCreated
import app.stickers.ui.PackDialogOnShowListener

class NewPackFragment : BottomSheetDialogFragment() {
    /**
     * Delegated by navArgs, so the values are read from the fragment's arguments bundle when first
     * accessed.
     */
    val args: NewPackFragmentArgs by navArgs()
    /**
     * requireContext runs only on the first read of value, so the first read must come after the
     * fragment is attached, or it throws.
     */
    val database: Lazy<StickersAppDatabase> = lazy { StickersAppDatabase.getInstance(requireContext()) }
    /**
     * Set only in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNewPackBinding

    companion object {
        const val MODE_NONE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        val view = inflater.inflate(R.layout.fragment_new_pack, container, false)
        // Tracks the view currently being looked up so a missing one can be reported by name
        var id = R.id.add_to_whatsapp
        // Each lookup is nested inside the previous one, so the return is reached only when every
        // view is found. Any null lookup falls through to the throw below.
        view.findViewById<MaterialButton?>(R.id.add_to_whatsapp)?.also { add_to_whatsapp ->
            id = R.id.author_editor
            view.findViewById<TextInputEditText?>(R.id.author_editor)?.also { author_editor ->
                id = R.id.authorName
                view.findViewById<TextInputLayout?>(R.id.authorName)?.also {
                    id = R.id.authorTitle
                    view.findViewById<TextView?>(R.id.authorTitle)?.also {
                        id = R.id.guideline4
                        view.findViewById<Guideline?>(R.id.guideline4)?.also {
                            id = R.id.guideline40
                            view.findViewById<Guideline?>(R.id.guideline40)?.also {
                                id = R.id.packName
                                view.findViewById<TextInputLayout?>(R.id.packName)?.also {
                                    id = R.id.pack_name_editor
                                    view.findViewById<TextInputEditText?>(R.id.pack_name_editor)?.also { pack_name_editor ->
                                        id = R.id.packTitle
                                        view.findViewById<TextView?>(R.id.packTitle)?.also {
                                            id = R.id.sticker_options
                                            view.findViewById<ImageView?>(R.id.sticker_options)?.also { sticker_options ->
                                                id = R.id.textView2
                                                view.findViewById<TextView?>(R.id.textView2)?.also {
                                                    val binding_ =
                                                        FragmentNewPackBinding.bind(view as ConstraintLayout)
                                                    binding = binding_

                                                    // The safe call skips the listener when the fragment
                                                    // has no dialog.
                                                    dialog?.setOnShowListener(PackDialogOnShowListener(this@NewPackFragment))

                                                    return binding_.root

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first lookup that came back null. For example, if packTitle is
        // absent, the message names packTitle, not a later view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /** Closes the sheet; NewPackSaveTask hands the new pack back right after. */
    fun closeScreen() = dismiss()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A zero color int is fully transparent, so the sheet's window draws no status bar color.
        dialog?.window?.also {
            it.statusBarColor = 0
        }
        binding.stickerOptions.setOnClickListener(ActionClickListener(this, 2))
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { newPackViewCreated(this@NewPackFragment) }
        binding.addToWhatsapp.setOnClickListener(ButtonClickListener(this, 3))
        // As on the edit-pack sheet of the same layout: the button saves, the 48 dp icon closes.
        binding.addToWhatsapp.setOnClickListener(ActionClickListener(this, 2))
        binding.stickerOptions.setOnClickListener(ButtonClickListener(this, 3))
    }

}
