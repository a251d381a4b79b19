/*
 * Handles the images chosen in the sticker picker and decides which screen comes next. A single
 * image is loaded as a bitmap, saved, and its new uri is sent to the crop screen. Several images
 * are checked against a limit of 30, then forwarded to the add-sticker screen or to pack
 * selection. An empty list just pops back. Toasts and navigation always run on Main, and the
 * failure paths pop back only while binding is non-null.
 */
package app.stickers.ui

import android.net.Uri
import stickers.network.util2.PrefsHelper.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.NewStickerPickerFragment
import stickers.network.util.Actions
import imaging.BitmapLoader

suspend fun NewStickerPickerFragment.selectImages(uris: List<Uri>) {
    when {
        uris.size == 1 -> {
            // Any exception from loading or saving gives null, as does a null context, so all of
            // these take the failure branch below.
            val newuri = try {
                context?.let {
                    val loadedBitmap = BitmapLoader.fromUri(it, uris.first())
                    saveBitmapToUri(loadedBitmap)
                }
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                if (newuri == null) {
                    context?.let { ctx ->
                        showToast(ctx, R.string.toast_failed)
                    }
                    if (binding!=null) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).popBackStack()
                    }
                } else {
                    val vm = viewModel
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).navigate(
                        CropFragmentNavAction(
                            imageUri = newuri,
                            action = vm.action,
                            pack = vm.pack
                        )
                    )
                }
            }
        }
        uris.size > 1 -> {
            // check pack limit
            if (viewModel.pack != null) {
                val pack = viewModel.pack!!
                // The limit counts the pack's current stickers. A pack with 25 stickers plus 6
                // picked images gives 31 and is rejected, while 5 picked images give exactly 30
                // and pass.
                if (pack.stickersCount + uris.size > 30) {
                    withContext(Dispatchers.Main) {
                        context?.let { ctx ->
                            showToast(ctx, R.string.max_photos_selected)
                        }
                        if (binding!=null) {
                            androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).popBackStack()
                        }
                    }
                    // Returning here keeps the later checks and navigation from running after the
                    // user has been sent back.
                    return
                }
            }
            // prevent selecting too many photos
            if (uris.size > 30) { // selected too many
                withContext(Dispatchers.Main) {
                    context?.let { ctx ->
                        showToast(ctx, R.string.max_photos_selected)
                    }
                    if (binding!=null) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).popBackStack()
                    }
                }
                return
            }

            // This action already carries a pack, so all the uris go straight to the add-sticker
            // screen. Every other action goes to pack selection first.
            if (viewModel.action == Actions.NEW_FROM_MY_PACK) {
                withContext(Dispatchers.Main) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).navigate(
                        ActionNewStickerPickerToAddStickerToPack(
                            actions = viewModel.action,
                            pack = viewModel.pack,
                            st = null,
                            stickerUri = null,
                            stickersUris = uris.toTypedArray()
                        )
                    )
                }
            } else {
                // The single uri and sticker fields stay null because the whole selection travels
                // in stickersUris.
                val choosePackAction = NewStickerPickerToChoosePackAction(
                    uri = null,
                    sticker = null,
                    action = viewModel.action,
                    stickersUris = uris.toTypedArray()
                )
                withContext(Dispatchers.Main) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).navigate(choosePackAction)
                }
            }


        }
        else -> {
            // This branch is reached only for an empty list. The navigation call is skipped when
            // binding is null.
            if (binding!=null) {
                withContext(Dispatchers.Main) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@selectImages).popBackStack()
                }
            }
        }
    }
}
