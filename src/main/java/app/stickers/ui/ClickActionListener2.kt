/*
 * Handles clicks for several screens through one listener. The type number given at construction
 * picks a branch, and host is cast to the fragment class that branch expects, so a wrong pairing
 * throws ClassCastException on the first click. Branches read and change the host's binding and
 * view model, start coroutines in the host's view lifecycle scope, navigate, request a permission,
 * or enqueue background download work. No branch returns a result to the caller.
 */
package app.stickers.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.button.MaterialButton
import app.editor.StickersListFragment
import app.editor.WorkProgressObserver
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.frg.CropFragment
import stickers.network.frg.EditPackFragment
import stickers.network.frg.NewStickerPickerFragment
import stickers.network.frg.SettingFragment
import stickers.network.frg.TrendingFragment
import stickers.network.maker.frg.EditorFragment
import stickers.network.wrk.DownloadStickersCollectionWorker

class ClickActionListener2(
    private val type: Int,
    private val host: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any type other than 0 to 5 falls into the else branch, which expects a
        // StickersListFragment.
        when (type) {
            0 -> {
                val fragment = host as CropFragment
                // The progress bar is hidden before the asynchronous crop is requested, and this
                // branch does not wait for the crop result.
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.binding!!.cropImageView.getCroppedImageAsync()
            }
            1 -> {
                val fragment = host as EditPackFragment
                try {
                    var name = fragment.binding.packNameEditor.text.toString()
                    // Empty fields fall back: an empty pack name becomes the default_publisher
                    // string resource, and an empty author becomes the author field's hint text.
                    if (fragment.binding.packNameEditor.text!!.isEmpty()) {
                        name = fragment.getString(R.string.default_publisher)
                    }
                    var publisher = fragment.binding.authorEditor.text.toString()
                    if (fragment.binding.authorEditor.text!!.isEmpty()) {
                        publisher = fragment.binding.authorEditor.hint.toString()
                    }

                    // The view model's pack is changed in place, so savePack receives it with the
                    // new name and publisher already set.
                    val stickerPack = fragment.viewModel.pack

                    stickerPack.name = name
                    stickerPack.publisher = publisher
                    // Saving runs in the view lifecycle scope, so it is cancelled if the view is
                    // destroyed before it finishes.
                    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.savePack(stickerPack) }

                } catch (e: Exception) {
                }
            }
            2 -> {
                val fragment = host as NewStickerPickerFragment
                try {
                    // A logging failure is only printed and does not stop the gallery flow below.
                    FirebaseCrashlytics.getInstance().log("selectImageFromGallery")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With storage permission granted, it navigates to the files screen; otherwise it
                // shows a dialog or asks for the permission through the host's launcher.
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        fragment.storagePermission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The first argument is true exactly when no pack has been chosen yet.
                    val args = FilesFragmentArgs(
                        fragment.viewModel.pack == null,
                        fragment.viewModel.pack,
                        fragment.viewModel.action
                    )
                    fragment.findNavController().navigate(R.id.action_global_filesFragment, args.toBundle(), null)
                } else {
                    // This is true after an earlier denial that was not made permanent; in that
                    // case the dialog is shown instead of asking again.
                    val showRationale = fragment.shouldShowRequestPermissionRationale(fragment.storagePermission)
                    if (showRationale) {
                        val dialog = DontAskAgainDialogFragment()
                        dialog.show(fragment.childFragmentManager, "storage_tag")
                    } else {
                        fragment.permissionLauncher.launch(fragment.storagePermission)
                    }
                }
            }
            3 -> {
                val fragment = host as SettingFragment
                val url = fragment.getString(R.string.privacy_policy_link)
                // If no app can open the link, the exception is printed and nothing else happens.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val fragment = host as TrendingFragment
                // The list is made INVISIBLE rather than GONE, so it keeps its layout space while
                // trendingLoadCoroutine runs.
                fragment.binding!!.packsDetailsProgressBar.visibility = View.VISIBLE
                fragment.binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
                fragment.viewLifecycleOwner.lifecycleScope.launch { trendingLoadCoroutine(fragment) }
            }
            5 -> {
                    val fragment = host as EditorFragment
                // Ignore taps that come less than a second after the previous one.
                if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) return
                // Only taps that pass the check update the time, so fast taps are measured from
                // the last accepted one. Example: taps at 0, 600 and 1100 ms: 600 is ignored, and
                // 1100 - 0 = 1100 passes.
                fragment.lastTapTime = SystemClock.elapsedRealtime()
                fragment.photoEditor?.hideAllControls()
                fragment.hideTextEditorBar()
                try {
                    // If the bar has no first child or it is not a MaterialButton, the exception
                    // is swallowed and the panel step below still runs.
                    val btn = fragment.binding!!.buttonBar.getChildAt(0) as MaterialButton
                    btn.performClick()
                } catch (ignored: Exception) {
                }

                // The panel slides back to translationY 0 only when it is not already visible.
                // The panel is made visible as the animation starts.
                if (fragment.binding!!.bottomPanel.visibility != View.VISIBLE) {
                    fragment.binding!!.bottomPanel.animate()
                        .setInterpolator(FastOutSlowInInterpolator())
                        .translationY(0f)
                        .withStartAction {
                            fragment.binding!!.bottomPanel.visibility = View.VISIBLE
                        }.start()
                }
            }
            else -> {

                val fragment = host as StickersListFragment
                val args = fragment.arguments
                // The label stops taking clicks before the work is set up, so further taps on it
                // do not reach a click listener.
                fragment.binding!!.downloadLabel.isClickable = false
                try {
                    fragment.binding!!.downloadLabel.text = fragment.context?.getString(R.string.downloading_pack, "...")
                } catch (ignored: Exception) {
                }
                val context = fragment.requireContext()
                // Pack id and URL are null when the arguments or keys are missing; they go into
                // the work input under PACK_ID and PACK_URL.
                val packId = args?.getString("packageID")
                val packageURL = args?.getString("packageURL")


                val workManager = WorkManager.getInstance(context)

                // The work waits for an unmetered network before it runs.
                val request = OneTimeWorkRequest.Builder(DownloadStickersCollectionWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                    .setInputData(Data.Builder().putString("PACK_ID", packId).putString("PACK_URL", packageURL).build())
                    .addTag("DownloadStickersCollectionWorker")
                    .build()

                // With APPEND_OR_REPLACE, a request enqueued while work of this unique name is
                // pending or running is queued to run after the existing work.
                workManager.enqueueUniqueWork("DownloadStickersCollectionWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(request))
                // The observer is tied to the view lifecycle, so progress updates stop when the
                // view is destroyed; it receives the same arguments bundle.
                WorkManager.getInstance(fragment.requireContext())
                    .getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, WorkProgressObserver(fragment, args))
            }
        }
    }
}
