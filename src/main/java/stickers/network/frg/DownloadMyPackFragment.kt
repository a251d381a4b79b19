/*
 * Shows a dialog with a "downloading pack" message and a progress bar while a coroutine, started
 * on the main dispatcher from onViewCreated, does the work and reports each step back through
 * refreshPackView. refreshPackView dismisses the dialog once loading is over. The fragment owns
 * one CoroutineScope and an optional FileDownloadTask. Both onDestroyView and onDismiss cancel the
 * scope and any task still in progress, so the work stops on whichever teardown path runs first.
 * Arguments come from navigation args, and the database is opened lazily.
 */
package stickers.network.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.stickers.ui.DownloadMyPackFragmentArgs
import app.stickers.ui.DownloadMyPackViewCreatedCoroutine
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.util2.PrefsHelper
import stickers.network.db.StickersAppDatabase
import databinding.FragmentDownloadMyPackBinding

class DownloadMyPackFragment : DialogFragment() {
	@JvmField var binding: FragmentDownloadMyPackBinding? = null
	val viewModel by navArgs<DownloadMyPackFragmentArgs>()
	/**
	 * The scope is not tied to the fragment lifecycle. It lives as long as this instance and is
	 * cancelled by hand in the teardown methods. A cancelled scope starts no new work, so launches
	 * on it afterwards do nothing.
	 */
	@JvmField val scope = CoroutineScope(Dispatchers.Main)
	/**
	 * Opened on first access. requireContext throws if that happens while the fragment is not
	 * attached.
	 */
	val database by lazy { StickersAppDatabase.getInstance(requireContext()) }


	override fun onCreateView(
		inflater: android.view.LayoutInflater,
		container: android.view.ViewGroup?,
		savedInstanceState: android.os.Bundle?
	): android.view.View {
		val root =
			inflater.inflate(
				R.layout.fragment_download_my_pack, container,
				false
			)
		// Every required view must exist; otherwise fail with the ID of the first missing one
		var missingId = R.id.guideline
		if (root.findViewById<Guideline>(R.id.guideline) != null) {
			missingId = R.id.guideline2
			if (root.findViewById<Guideline>(R.id.guideline2) != null) {
				missingId = R.id.guideline3
				if (root.findViewById<Guideline>(R.id.guideline3) != null) {
					missingId = R.id.progressBar
					if (root.findViewById<ProgressBar>(R.id.progressBar) != null) {
						missingId = R.id.textView
						val textView = root.findViewById<TextView>(R.id.textView)
						if (textView != null) {
							binding = FragmentDownloadMyPackBinding.bind(root)


							return binding!!.root
						}
					}
				}
			}
		}
		// getResourceName gives the full "package:id/name" form of the first ID that was not
		// found, so the exception message names the view.
		val resourceName = root.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}


	override fun onDestroyView() {
		super.onDestroyView()
		if (scope.isActive) scope.cancel()
		// Cancels the task only while it is in progress. onDismiss repeats this teardown, and the
		// check keeps the second pass harmless.
		if (downloadTask != null && downloadTask!!.isInProgress) downloadTask!!.cancel()
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume. It replaces the window background with the toast_shape drawable
		// and removes the dim behind the dialog, so the content underneath stays undimmed.
		dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape)
		dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
	}

	@JvmField var downloadListener: StorageReference? = null
	/**
	 * Stays null until a download is assigned. Teardown cancels it only when it is non-null and
	 * still in progress.
	 */
	@JvmField var downloadTask: FileDownloadTask? = null
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding!!.textView.text = (getString(R.string.downloading_pack, "..."))
		// The coroutine runs inside scope, so the cancel in onDestroyView or onDismiss stops it at
		// its next suspension point.
		scope.launch {
			DownloadMyPackViewCreatedCoroutine(this@DownloadMyPackFragment, null).invokeSuspend(Unit)
		}
	}

	/**
	 * Shows the pack's state after a download step: the progress bar while [loading]; a failure
	 * toast when [failed]; once loading is over the dialog closes, back to the packs.
	 */
	fun refreshPackView(loading: Boolean, failed: Boolean) {
		// For example, (true, false) shows the bar and keeps the dialog open; (false, true) hides
		// the bar, shows the error toast and dismisses; (false, false) hides the bar and dismisses
		// silently. The toast is skipped when no context is attached.
		binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
		if (failed) context?.let { PrefsHelper.showToast(it, R.string.error_downloading_pack) }
		if (!loading) dismiss()
	}

	override fun onDismiss(dialog: DialogInterface) {
		// The scope and the task are cancelled before super.onDismiss runs, so no queued step can
		// update the dialog as it closes.
		if (scope.isActive) scope.cancel()
		if (downloadTask != null && downloadTask!!.isInProgress) downloadTask!!.cancel()
		super.onDismiss(dialog)
	}



	companion object {
		const val INITIAL_VALUE = 0

	}
}
