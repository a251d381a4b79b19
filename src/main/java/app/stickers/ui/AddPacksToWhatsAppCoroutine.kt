package app.stickers.ui

import android.net.Uri
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.FilesFragment

// Creates the pack and hands the result to the main thread; any failure is logged.
suspend fun addPacksToWhatsAppCoroutine(
    fragment: FilesFragment,
    packName: Ref.ObjectRef<String>,
    uris: List<Uri>
) {
    // Exceptions from pack creation or from the main-thread navigation are logged; cancellation
    // is passed on.
    try {
        val pack = fragment.createNewPack(packName.element)
        withContext(Dispatchers.Main) {
            addPacksResultCoroutine(pack, uris, fragment)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("AddPacks", "Adding sticker pack failed", e)
    }
}
