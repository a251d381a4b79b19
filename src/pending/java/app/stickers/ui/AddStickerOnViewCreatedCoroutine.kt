package app.stickers.ui

import directions.NavigationRequests
import stickers.network.util2.PacksManager
import stickers.network.util2.PrefsHelper
import java.util.Date
import jb.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.AddStickerToPackFragment
import stickers.network.util.Actions
import t1.e0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Runs the pending action on Dispatchers.IO, then, on Dispatchers.Main, either navigates onward or
 * shows a failure toast and calls b_2.g(fragment).q(). Exceptions escaping either stage are
 * swallowed.
 */
suspend fun AddStickerOnViewCreatedCoroutine(fragment: AddStickerToPackFragment) {

    try{
        // result is true only when the action branch finished without throwing. Any Throwable
        // inside becomes false.
        val result = withContext(Dispatchers.IO) {
            try {
                // branches are keyed by the ordinal of the Actions constant
                when (fragment.viewModel.action.ordinal) {
                    11 -> fragment.syncStickerPack()
                    22, 23, 24, 26, 27, 28 -> fragment.addStickerWithUri()
                    25 -> {
                        // When stickerPack is null this branch does nothing and result stays true.
                        // A null sticker throws at fileName!! and gives false.
                        fragment.viewModel.stickerPack?.let { pack ->
                            val identifier = fragment.viewModel.stickerPack?.identifier
                            val sticker = fragment.viewModel.sticker
                            PacksManager.deletePackFile(
                                fragment.requireContext(), identifier, sticker?.fileName!!
                            )
                            fragment.viewModel.sticker?.let {
                                fragment.database.stickerDao!!.updateStickerRecord(it)
                                it.fileUri = fragment.viewModel.uri.toString()
                                val stc = PacksManager.addStickerToPack(
                                    it, pack, fragment.requireContext()
                                )
                                stc.lastUpdateDate = Date()
                                fragment.database.stickerDao!!.deleteSticker(stc)
                                PacksManager.syncPackWithDatabase(
                                    fragment.requireContext(), fragment.viewModel.stickerPack!!
                                )
                            }
                        }

                    }
                    else -> fragment.addStickerToPack()
                }
                true
            }catch (ex: Throwable){
                ex.printStackTrace()
                // Reporting to f_2 has its own catch, so a failure there cannot replace the
                // original error, and the branch still yields false.
                try{
                    FirebaseCrashlytics.getInstance()
                        .log("AddStickerToPackFragment")
                    FirebaseCrashlytics.getInstance()
                        .recordException(ex)
                }catch (e: Exception){
                    e.printStackTrace()
                }
                ex.message
                false
            }
        }

        withContext(Dispatchers.Main){
            if (result) {
                try{
                    // These ordinals must match the ones used in the IO branch. Reordering Actions
                    // changes both mappings together.
                    var navOptions = when (fragment.viewModel.action.ordinal) {
                        1 -> {
                            e0_2(false, false, R.id.myStickerDetailsFragment, false, false, -1, -1, -1, -1)
                        }
                        11 -> {
                            e0_2(false, false, R.id.myPackDetailsFragment, false, false, -1, -1, -1, -1)
                        }
                        12 -> {
                            e0_2(false, false, R.id.stickerDetailsFragment, false, false, -1, -1, -1, -1)
                        }
                        22 -> {
                            e0_2(false, false, R.id.editorFragment, true, false, -1, -1, -1, -1)
                        }
                        23, 26, 28 -> {
                            e0_2(
                                false, false, b_2.g(fragment).i().n, false, false, -1, -1, -1, -1
                            )
                        }
                        24, 27 -> {
                            // Actions 24 and 27 go back to myPacksFragment only when it is already
                            // in g_4. Otherwise they use the same fallback as the default branch.
                            if (b_2.g(fragment).g_4.any { it.d.j == R.id.myPacksFragment }) {
                                e0_2(false, false, R.id.myPacksFragment, false, false, -1, -1, -1, -1)
                            } else {
                                e0_2(
                                    false, false, b_2.g(fragment).i().n, false, false, -1, -1, -1, -1
                                )
                            }
                        }
                        25 -> {
                            e0_2(false, false, R.id.myPackDetailsFragment, true, false, -1, -1, -1, -1)
                        }
                        else -> {
                            e0_2(
                                false, false, b_2.g(fragment).i().n, false, false, -1, -1, -1, -1
                            )
                        }
                    }
                    // The destination is read before navOptions can be replaced below, so the
                    // back-stack check tests the one the action chose.
                    val navDestinationId = navOptions.c
                    try{
                        val dest = b_2.g(fragment).d(navDestinationId)
                        val label = dest!!.q()
                        val action = fragment.viewModel.action.name
                    }catch (ex: Exception){
                    }
                    // A null uris list counts as one sticker. A null stickerPack throws here, the
                    // catch below takes it, and no navigation happens.
                    val paired = NavigationRequests.createRequest(
                        fragment.viewModel.stickerPack!!,
                        true,
                        fragment.viewModel.uris?.size?:1,
                        fragment.viewModel.action
                    )
                    val request = paired
                    val notInBackStack = b_2.g(
                        fragment
                    ).g_4.any {
                        it.d.j == navDestinationId
                    }.not()
                    if (notInBackStack){
                        navOptions = e0_2(
                            false, false, b_2.g(fragment).i().n, false, false, -1, -1, -1, -1
                        )
                    }

                    // ADD_TO enables the pack instead of navigating. A null pack leaves this block
                    // doing neither.
                    if (fragment.viewModel.action == Actions.ADD_TO){
                        val pack = fragment.viewModel.stickerPack?:return@withContext
                        fragment.enableStickerPack(
                            pack.identifier,
                            pack.name,
                        )
                    }else{
                        b_2.g(fragment).m(
                            request.destinationId,
                            request.toBundle(),
                            navOptions,
                        )
                    }
                }catch (ex: Exception){
                    ex.printStackTrace()
                }
            } else {
                // The toast is skipped when the fragment has no context, but q() is still called.
                fragment.context?.let { PrefsHelper.showToast(it, R.string.toast_failed) }
                b_2.g(fragment).q()
            }

        }
    }catch(_: Exception){}

}
