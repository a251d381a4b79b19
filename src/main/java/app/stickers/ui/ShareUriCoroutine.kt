/*
 * Called on the main thread by sceneShareCoroutine, it sends a NEW_FROM_HOME StickerActionRequest
 * for the URI.
 */
package app.stickers.ui

import android.net.Uri
import androidx.navigation.fragment.findNavController
import directions.StickerActionRequest
import stickers.network.frg.TenorSceneFragment
import stickers.network.util.Actions

// Closes the progress dialog and navigates with the saved scene.
fun shareUriCoroutine(uri: Uri, fragment: TenorSceneFragment) {

    val editAction = StickerActionRequest(Actions.NEW_FROM_HOME, uri, null, null, null)

    try {
        // Dismissal happens only while a binding exists, and its failure is ignored, so navigation
        // still runs.
        if (fragment.binding != null)
            fragment.progressDialog?.dismiss()
    } catch (ignored: Exception) {
    }
    fragment.findNavController().navigate(editAction)
}
