/*
 * Shows a bottom sheet for editing a pack's name and publisher, filled from the navigation
 * argument pack. onCreateView checks that each required view exists before binding and installs a
 * show listener on the dialog. onViewCreated then fills both editors, puts the caret at the end of
 * the name, and attaches click handlers to the options icon and the add button. If reading the
 * pack throws, the sheet navigates up instead of staying open with empty fields.
 */
package stickers.network.frg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.stickers.ui.ClickActionListener2
import app.stickers.ui.ClickDispatcher
import app.stickers.ui.EditPackFragmentArgs
import app.stickers.ui.EditPackShowListener
import androidx.navigation.fragment.findNavController
import stickers.network.R
import stickers.network.db.StickersAppDatabase
import databinding.EditPackBinding

class EditPackFragment : BottomSheetDialogFragment() {
	/**
	 * Assigned only in onCreateView. Any access before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: EditPackBinding
	val viewModel by navArgs<EditPackFragmentArgs>()
	private val database by lazy { StickersAppDatabase.getInstance(requireContext()) }



	override fun onCreateView(
		inflater: android.view.LayoutInflater,
		container: android.view.ViewGroup?,
		savedInstanceState: android.os.Bundle?
	): android.view.View {
		val root =
			inflater.inflate(
				R.layout.edit_pack,
				container,
				false
			)

		// Every required view must exist; otherwise fail with the ID of the first missing one
		var missingId = R.id.add_to_whatsapp
		val addToWhatsapp = root.findViewById<MaterialButton>(R.id.add_to_whatsapp)
		if (addToWhatsapp != null) {
			missingId = R.id.author_editor
			val authorEditor = root.findViewById<TextInputEditText>(R.id.author_editor)
			if (authorEditor != null) {
				missingId = R.id.authorName
				if (root.findViewById<TextInputLayout>(R.id.authorName) != null) {
					missingId = R.id.authorTitle
					if (root.findViewById<TextView>(R.id.authorTitle) != null) {
						missingId = R.id.guideline4
						if (root.findViewById<Guideline>(R.id.guideline4) != null) {
							missingId = R.id.guideline40
							if (root.findViewById<Guideline>(R.id.guideline40) != null) {
								missingId = R.id.packName
								if (root.findViewById<TextInputLayout>(R.id.packName) != null) {
									missingId = R.id.pack_name_editor
									val packNameEditor = root.findViewById<TextInputEditText>(R.id.pack_name_editor)
									if (packNameEditor != null) {
										missingId = R.id.packTitle
										if (root.findViewById<TextView>(R.id.packTitle) != null) {
											missingId = R.id.sticker_options
											val stickerOptions = root.findViewById<ImageView>(R.id.sticker_options)
											if (stickerOptions != null) {
												missingId = R.id.textView2
												if (root.findViewById<TextView>(R.id.textView2) != null) {
													binding = EditPackBinding.bind(root)

													// A DialogFragment creates its dialog before
													// onCreateView, so the listener is normally
													// installed here. It is skipped when there is no
													// dialog, and it runs when the sheet is shown.
													dialog?.setOnShowListener(EditPackShowListener(this))
													return binding.root
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName = root.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Makes the status bar area of the sheet's window transparent.
		dialog?.window?.setStatusBarColor(Color.TRANSPARENT)
		dialog!!.window!!.attributes

		// Both click handlers receive this fragment, together with a code (2 here, 1 for the add
		// button), and take their behaviour from it.
		binding.stickerOptions.setOnClickListener(
			ClickDispatcher(
				this@EditPackFragment,
				2
			)
		)


		// Text and hint get the same values, so clearing a field still shows the current value.
		// For example, a pack named "Cats" gives text "Cats" and hint "Cats". navArgs throws if
		// the fragment has no arguments, and any such failure here closes the sheet through
		// navigateUp.
		try {
			binding.packNameEditor.hint = viewModel.pack.name
			binding.authorEditor.hint = viewModel.pack.publisher
			binding.packNameEditor.setText(viewModel.pack.name)
			binding.authorEditor.setText(viewModel.pack.publisher)
		} catch (e: Exception) {
			findNavController().navigateUp()
		}

		try {

			// Moves the caret past the last character: for "Cats", setSelection(4). An empty name
			// is skipped, and a null text throws inside the try, where it is ignored.
			if (binding.packNameEditor.text!!.isNotEmpty()) {
				binding.packNameEditor.setSelection(binding.packNameEditor.text!!.length)
			}

		} catch (e: Exception) {

		}


		binding.addToWhatsapp.setOnClickListener(
			ClickActionListener2(
				1, this
			)
		)
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	companion object {
		const val INITIAL_VALUE = 0
	}
}
