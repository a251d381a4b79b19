package picker

import app.stickers.ui.DontAskAgainDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.PickerActionFragment
import kotlin.coroutines.Continuation

/**
 * The storage permission answer of the picker: granted opens the gallery, refused shows the
 * "storage_tag" sheet (open settings or give up).
 */
class PermissionResultTask(
    private val fragment: PickerActionFragment,
    private val granted: Boolean?,
    private val completion: Continuation<Any?>?
) {
    suspend fun invokeSuspend(result: Any?): Any? = withContext(Dispatchers.Main) {
        if (granted == true) fragment.galleryLauncher.launch("image/*")
        else DontAskAgainDialogFragment().show(fragment.childFragmentManager, "storage_tag")
        result
    }
}
