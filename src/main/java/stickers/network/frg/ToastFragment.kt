/*
 * Shows a short message in an undimmed dialog with a custom background. The text comes from a
 * string resource in the navigation arguments, optionally formatted with a string argument. After
 * the text is set, a ToastTimer is started with this fragment and the requested duration.
 * onCreateView checks that the required views exist before binding. The IO coroutine scope is
 * cancelled when the dialog is dismissed.
 */
package stickers.network.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy

import app.stickers.ui.ToastFragmentArgs
import app.stickers.ui.ToastTimer

import databinding.FragmentToastBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import kotlinx.coroutines.Dispatchers

import stickers.network.R

class ToastFragment : DialogFragment() {

    @JvmField var binding: FragmentToastBinding? = null
    private val viewModel: ToastFragmentArgs by NavArgsLazy(ToastFragmentArgs::class, ToastArgumentsProvider(this))
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(R.layout.fragment_toast, container, false)
        // Checks each required view in turn and keeps the last ID so the exception names the first
        // missing view. The guidelines and progress bar are checked but never kept, and the root
        // must be a ConstraintLayout.
        var id: Int
        id = R.id.guideline
        if (v.findViewById<Guideline>(id) != null) {
            id = R.id.guideline2
            if (v.findViewById<Guideline>(id) != null) {
                id = R.id.guideline3
                if (v.findViewById<Guideline>(id) != null) {
                    id = R.id.progressBar
                    if (v.findViewById<ProgressBar>(id) != null) {
                        id = R.id.textView
                        val textView = v.findViewById<TextView>(id)
                        if (textView != null) {
                            val layout = v as ConstraintLayout
                            binding = FragmentToastBinding.bind(layout)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    /**
     * The dialog window is available only after super.onStart. Its default frame is replaced by
     * the drawable, and clearing FLAG_DIM_BEHIND leaves the content behind undarkened.
     */
    override fun onStart() {
        super.onStart()
        val win = dialog
        if (win != null) {
            win.window?.setBackgroundDrawableResource(R.drawable.toast_shape3)
        }
        val win1 = dialog
        if (win1 != null) {
            win1.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // "00" marks the absence of a format argument. For any other value, textStr fills the
        // resource's placeholder; for example, "Cats" with a resource like "Added %1$s" yields
        // "Added Cats".
        val text = if (viewModel.textStr == "00") {
            getString(viewModel.textInt)
        } else {
            getString(viewModel.textInt, viewModel.textStr)
        }
        binding!!.textView.setText(text)
        ToastTimer(this, viewModel.duration).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelled before the superclass dismiss handling. A cancelled scope cannot start new
        // work, so this fragment instance cannot use it again.
        scope.cancel()
        super.onDismiss(dialog)
    }
}
