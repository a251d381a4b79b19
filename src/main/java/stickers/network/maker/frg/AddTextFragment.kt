/*
 * Shows a full-screen, frameless dialog for entering sticker text. It prefills the editor from an
 * optional style in the navigation arguments, puts the cursor at the end and opens the soft
 * keyboard. Typing goes to AddTextWatcher and the done button to ActionClickListener with code 4.
 * Both receive this fragment, so the public fields binding, navArgs and textStyleViewModel are
 * within their reach. Both view models are scoped to the hosting activity, so their state outlives
 * this dialog.
 */
package stickers.network.maker.frg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import databinding.AddTextBinding
import app.editor.AddTextFragmentArgs
import app.editor.AddTextWatcher
import stickers.network.R
import stickers.network.maker.models.TextEditViewModel
import stickers.network.maker.models.TextStyleViewModel
import app.stickers.ui.ActionClickListener

class AddTextFragment : DialogFragment() {

    @JvmField var binding: AddTextBinding? = null

    /**
     * Holds the lazy navArgs delegate itself rather than the arguments, so callers read
     * navArgs.value.
     */
    @JvmField val navArgs = navArgs<AddTextFragmentArgs>()
    private val textEditViewModel by viewModels<TextEditViewModel>({ requireActivity() })
    /**
     * Like navArgs, this is the Lazy itself, so readers must use textStyleViewModel.value.
     */
    @JvmField val textStyleViewModel = viewModels<TextStyleViewModel>({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return AddTextBinding.inflate(inflater, group, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.cancelBtn.setOnClickListener { dismiss() }
        binding!!.addTextEditor.addTextChangedListener(AddTextWatcher(this))
        binding!!.doneBtn.setOnClickListener(ActionClickListener(4, this))

        try {
            // If reading the style throws, the exception is swallowed and the editor keeps its
            // current text.
            navArgs.value.style?.let {
                binding!!.addTextEditor.setText(it.text)
                binding!!.addTextEditor.requestFocus()
                if (binding!!.addTextEditor.text.isNotEmpty()) {
                    // Setting the selection to the text length puts the cursor after the last
                    // character; for "Hi" it lands at index 2.
                    binding!!.addTextEditor.setSelection(binding!!.addTextEditor.text.length)
                }
            }
        } catch (ignored: Exception) {
        }

        try {
            with(binding!!.addTextEditor) {
                // The keyboard is requested only when the editor actually took focus and the
                // fragment still has a context.
                if (requestFocus()) {
                    this@AddTextFragment.context?.let {
                        val imm =
                            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because a DialogFragment's style must be chosen before its dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog_FullScreen)
    }

    companion object {
        /** Read by the done button's handler (ActionClickListener case 4) before it builds the style. */
        const val defaultValue = 0
    }
}
