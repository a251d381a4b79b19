/*
 * Performs one sticker or pack operation, chosen by the view model's action ordinal, and then
 * moves the navigation back stack to a place that fits that action. The work stage reports only a
 * Boolean to the main-thread stage. The main-thread stage reads the view model again for action,
 * pack and stickersUris, so those values must still be set after the work finishes. The same
 * ordinal picks both the work step and the popUpTo target, so adding an action means updating both
 * `when` blocks.
 */
package app.stickers.ui

import stickers.network.util2.PacksManager
import stickers.network.util2.PrefsHelper
import java.util.Date
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.R
import stickers.network.frg.AddStickerToPackFragment
import stickers.network.util.Actions
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Runs the pending action on Dispatchers.IO, then, on Dispatchers.Main, either navigates onward or
 * shows a failure toast and calls NavHostFragment.findNavController(fragment).popBackStack(). Exceptions escaping either stage are
 * swallowed.
 */
suspend fun AddStickerOnViewCreatedCoroutine(fragment: AddStickerToPackFragment) {

    try{
        // Any Throwable from the work, including a NullPointerException from a `!!` operator, ends
        // as false. Only this Boolean crosses back to the main thread.
        val result = withContext(Dispatchers.IO) {
            try {
                // branches are keyed by the ordinal of the Actions constant
                when (fragment.getViewModel().action.ordinal) {
                    11 -> fragment.syncStickerPack(fragment)
                    22, 23, 24, 26, 27, 28 -> fragment.addStickerWithUri()
                    // This branch replaces an existing sticker. It deletes the old file from the
                    // pack, removes the database row, points the sticker at the view model's
                    // stickerUri, re-adds it through PacksManager, inserts the returned sticker
                    // with the current date and resyncs the pack. A null pack skips the branch,
                    // while a null st throws at fileName and ends as false.
                    25 -> {
                        fragment.getViewModel().pack?.let { pack ->
                            val identifier = fragment.getViewModel().pack?.identifier
                            val sticker = fragment.getViewModel().st
                            PacksManager.deletePackFile(
                                fragment.requireContext(), identifier, sticker?.fileName!!
                            )
                            fragment.getViewModel().st?.let {
                                fragment.getDatabase().stickerDao()!!.deleteSticker(it)
                                it.fileUri = fragment.getViewModel().stickerUri.toString()
                                val stc = PacksManager.addStickerToPack(
                                    it, pack, fragment.requireContext()
                                )
                                stc.lastUpdateDate = Date()
                                fragment.getDatabase().stickerDao()!!.insertSticker(stc)
                                PacksManager.syncPackWithDatabase(
                                    fragment.requireContext(), fragment.getViewModel().pack!!
                                )
                            }
                        }

                    }
                    else -> fragment.addStickerToPack(fragment)
                }
                true
            }catch (ex: Throwable){
                ex.printStackTrace()
                // Reporting to Crashlytics has its own catch, so a failure there cannot replace the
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
                    // Each ordinal picks the destination to pop back to. Ordinals 22 and 25 pass
                    // inclusive=true, which also removes that destination itself. For example,
                    // ordinal 25 pops myPackDetailsFragment, so the navigate call below replaces
                    // it instead of stacking a second copy.
                    var navOptions = when (fragment.getViewModel().action.ordinal) {
                        1 -> {
                            NavOptions.Builder().setPopUpTo(R.id.myStickerDetailsFragment, false).build()
                        }
                        11 -> {
                            NavOptions.Builder().setPopUpTo(R.id.myPackDetailsFragment, false).build()
                        }
                        12 -> {
                            NavOptions.Builder().setPopUpTo(R.id.stickerDetailsFragment, false).build()
                        }
                        22 -> {
                            NavOptions.Builder().setPopUpTo(R.id.editorFragment, true).build()
                        }
                        23, 26, 28 -> {
                            NavOptions.Builder().setPopUpTo(NavHostFragment.findNavController(fragment).graph.startDestination, false).build()
                        }
                        24, 27 -> {
                            // Actions 24 and 27 go back to myPacksFragment only when it is already
                            // in the back stack. Otherwise they use the same fallback as the default branch.
                            if (NavHostFragment.findNavController(fragment).backStack.any { it.destination.id == R.id.myPacksFragment }) {
                                NavOptions.Builder().setPopUpTo(R.id.myPacksFragment, false).build()
                            } else {
                                NavOptions.Builder().setPopUpTo(NavHostFragment.findNavController(fragment).graph.startDestination, false).build()
                            }
                        }
                        25 -> {
                            NavOptions.Builder().setPopUpTo(R.id.myPackDetailsFragment, true).build()
                        }
                        else -> {
                            NavOptions.Builder().setPopUpTo(NavHostFragment.findNavController(fragment).graph.startDestination, false).build()
                        }
                    }
                    // popUpTo holds the destination id chosen above. It is used for the back-stack
                    // check further down.
                    val navDestinationId = navOptions.popUpTo
                    try{
                        val dest = NavHostFragment.findNavController(fragment).graph.findNode(navDestinationId)
                        val label = dest!!.label
                        val action = fragment.getViewModel().action.name
                    }catch (ex: Exception){
                    }
                    // The myPackDetailsFragment arguments carry the pack, the size of stickersUris
                    // (or 1 when that list is null) and the action. A null pack throws here; the
                    // catch below absorbs it, so no navigation happens.
                    val paired = MyPackDetailsFragmentArgs(
                        fragment.getViewModel().pack!!,
                        true,
                        fragment.getViewModel().stickersUris?.size?:1,
                        fragment.getViewModel().action,
                        false
                    )
                    val request = paired
                    val notInBackStack = NavHostFragment.findNavController(
                        fragment
                    ).backStack.any {
                        it.destination.id == navDestinationId
                    }.not()
                    // When the chosen destination is not on the back stack, the options are
                    // rebuilt to pop to the graph's start destination without removing it.
                    if (notInBackStack){
                        navOptions = NavOptions.Builder().setPopUpTo(NavHostFragment.findNavController(fragment).graph.startDestination, false).build()
                    }

                    // ADD_TO does not navigate. It passes the pack's identifier and name to
                    // enableStickerPack instead. A null pack ends the main-thread stage with
                    // nothing done.
                    if (fragment.getViewModel().action == Actions.ADD_TO){
                        val pack = fragment.getViewModel().pack?:return@withContext
                        fragment.enableStickerPack(
                            fragment,
                            pack.identifier,
                            pack.name,
                        )
                    }else{
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.myPackDetailsFragment,
                            request.toBundle(),
                            navOptions,
                        )
                    }
                }catch (ex: Exception){
                    ex.printStackTrace()
                }
            } else {
                // The toast is skipped when the fragment has no context, but popBackStack() is still called.
                fragment.context?.let { PrefsHelper.showToast(it, R.string.toast_failed) }
                // On failure the user leaves this screen by popping it, not by navigating to a
                // pack.
                NavHostFragment.findNavController(fragment).popBackStack()
            }

        }
    }catch(_: Exception){}

}
