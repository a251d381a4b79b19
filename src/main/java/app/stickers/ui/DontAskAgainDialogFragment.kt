/*
 * A bottom sheet that shows rationale text with a settings button and a no button. onCreateView
 * inflates and binds the layout and keeps the binding, which onViewCreated then wires up. When the
 * sheet is shown with the tag notification_tag, its title and text are replaced with the
 * pre-permission strings.
 */
package app.stickers.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentDontAskAgainBinding
import stickers.network.R

class DontAskAgainDialogFragment : BottomSheetDialogFragment() {
    var binding: FragmentDontAskAgainBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dont_ask_again, container, false)
        return FragmentDontAskAgainBinding.bind(view).let {
            binding = it
            binding?.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog's window gets a transparent status bar.
        dialog?.window?.statusBarColor = Color.TRANSPARENT

        // The tag is the one the sheet was shown with.
        if (tag == "notification_tag") {
            binding!!.apply {
                rationaleTitle.setText(R.string.alert_pre_permission_title)
                rationaleText.setText(R.string.alert_pre_permission_desc2)
            }
        }

        binding!!.settingsButton.setOnClickListener {
            requireActivity().runOnUiThread {
                dismiss()
            }
        }

        // Settings clicks are passed to ButtonClickListener along with this fragment and 0.
        binding!!.settingsButton.setOnClickListener(ButtonClickListener(this, 0))
        // The no button only closes the sheet; the dismiss is posted to the activity's UI thread.
        binding!!.noButton.setOnClickListener {
            requireActivity().runOnUiThread {
                dismiss()
            }
        }
    }

}
