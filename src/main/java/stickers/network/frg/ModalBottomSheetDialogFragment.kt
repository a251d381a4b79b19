/*
 * Shows the export bottom sheet. onCreateView inflates its layout, checks that four required views
 * are present and builds the binding from the root. onViewCreated then styles the dialog window
 * and wires the WhatsApp button through that binding. The binding is set only after every check
 * passes, so onViewCreated relies on onCreateView having returned normally.
 */
package stickers.network.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import databinding.FragmentExportBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import stickers.network.R
import app.stickers.ui.FragmentClickListener
import app.stickers.ui.ModalBottomSheetArgs

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView after all required views are found; reading it before then
     * throws.
     */
    lateinit var binding: FragmentExportBinding
    val viewModel: ModalBottomSheetArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_export, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.add_to_telegram
        val addToTelegram = view.findViewById<MaterialButton>(R.id.add_to_telegram) as MaterialButton?
        if (addToTelegram != null) {
            // Updated before each lookup so that, if that lookup returns null, the exception below
            // names that view; for example, a missing guideline4 reports guideline4's resource
            // name.
            missingId = R.id.add_to_whatsapp
            val addToWhatsapp = view.findViewById<MaterialButton>(R.id.add_to_whatsapp) as MaterialButton?
            if (addToWhatsapp != null) {
                missingId = R.id.guideline4
                val guideline = view.findViewById<Guideline>(R.id.guideline4) as Guideline?
                if (guideline != null) {
                    missingId = R.id.textView2
                    val textView2 = view.findViewById<TextView>(R.id.textView2) as TextView?
                    if (textView2 != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root throws a
                        // ClassCastException instead of the missing-view error.
                        val constraintLayout = view as ConstraintLayout
                        binding = FragmentExportBinding.bind(constraintLayout)
                        return constraintLayout
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId still holds that lookup's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each call is skipped when the dialog or its window is null.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.statusBarColor = Color.TRANSPARENT

        // Only the WhatsApp button gets a listener in this class; it receives this fragment and
        // the value 3.
        binding.addToWhatsapp.setOnClickListener(FragmentClickListener(this, 3))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }
}
