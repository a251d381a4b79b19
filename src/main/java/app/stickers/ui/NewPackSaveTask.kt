/*
 * Builds a new sticker pack from the entered name and author on the IO dispatcher and stores it.
 * Then, on the main thread, it either hands the pack back to the previous screen or moves on to
 * add stickers. Name and author arrive as Ref.ObjectRef holders and are read through element. A
 * failure while building or storing leaves stickerPack null and shows a failure toast instead of
 * navigating.
 */
package app.stickers.ui

import androidx.navigation.fragment.findNavController
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.StickerPackLoader
import stickers.network.R
import stickers.network.data.StickerPack
import stickers.network.frg.NewPackFragment
import stickers.network.util.Actions
import stickers.network.util2.PrefsHelper.showToast

suspend fun NewPackSaveTask(
    name: Ref.ObjectRef<String>,
    author: Ref.ObjectRef<String>,
    context: NewPackFragment,
) {

    // null when building or storing the pack fails
    val stickerPack: StickerPack? = withContext(Dispatchers.IO) {
        // On success, return@withContext hands the pack straight out of withContext. Any exception
        // from the constructor, the asset lookup or the insert becomes null through getOrNull.
        runCatching {
            return@withContext StickerPack(
                UUID.randomUUID().toString(),
                name.element,
                author.element,
                "",
                "https://app.example",
                "https://app.example/PrivacyPolicy",
                "https://app.example/PrivacyPolicy",
                "1",
                false,
                "-",
                "tray.webp",
                "https://play.google.com/store/apps/details?id=com.example.app",
                "",
                true,
                false,
                false,
                "",
                0L,
                0L,
                0L,
                Date(),
                Date(),
                ArrayList(),
                ArrayList(),
                "",
                "",
                "0",
                true,
                false,
                "",
                ""
            ).also {
                // The animated flag is copied only when a sticker argument was passed. Otherwise
                // it keeps whatever the constructor set.
                context.args.st?.let { sticker ->
                    it.isAnimated = sticker.animated
                }
                // The tray URL depends on the generated identifier, so it can only be set after
                // construction.
                val trayIconUri = StickerPackLoader.getStickerAsset(it.identifier, "tray.webp")
                it.trayImageUrl = trayIconUri.toString()
            }.also {
                // The insert runs last, so if the asset lookup throws, nothing is stored.
                context.database.value.stickerDao().insertStickerPack(it)
            }
        }.getOrNull()
    }

    withContext(Dispatchers.Main) {
        if (stickerPack != null) {
            try {
                if (context.args.action == Actions.ADD_TO) {
                    context.closeScreen()
                    // Hand the new pack back to the previous screen
                    context.findNavController().previousBackStackEntry?.savedStateHandle?.set("pack", stickerPack)
                } else {
                    // Every other action forwards the new pack together with the incoming action,
                    // sticker and URIs.
                    val action = NewPackToAddStickerAction(
                        context.args.action,
                        stickerPack,
                        context.args.st,
                        context.args.stickerUri,
                        context.args.stickersUris
                    )
                    context.findNavController().navigate(action)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The toast is skipped when the fragment has no context.
            context.context?.let { showToast(it, R.string.toast_failed) }
        }
    }
}
