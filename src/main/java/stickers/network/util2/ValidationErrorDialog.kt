package stickers.network.util2

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Shows why WhatsApp refused a pack (the "validation_error" of its answer), while the fragment has a context. */
fun Fragment.showValidationError(error: String?) {
    val context = context ?: return
    if (error != null) MaterialAlertDialogBuilder(context).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
}
