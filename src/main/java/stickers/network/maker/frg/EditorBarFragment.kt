/*
 * Shows the editor's tool bar. Four buttons start selected and slide to translationY 0 after a
 * shared 600 ms delay, each over a different duration. The draw and text buttons get their own
 * EditorBarClickListener. The fragment adds the pack details menu to the options menu but handles
 * none of its items.
 */
package stickers.network.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import databinding.EditorBarBinding
import app.editor.EditorBarClickListener
import app.editor.EditorFragmentArgs
import stickers.network.R
import stickers.network.data.StickersAdapter

class EditorBarFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared so the destroyed view is
     * not kept.
     */
    private var binding: EditorBarBinding? = null
    private val navArgs by navArgs<EditorFragmentArgs>()
    private val stickersAdapter = StickersAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return EditorBarBinding.inflate(inflater, group, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            edBtnText.isSelected = true
            addPhotoBtn.isSelected = true
            edBtnEmoji.isSelected = true
            edBtnDraw.isSelected = true
            // With the same delay and different durations, the buttons settle in turn: emoji at
            // 1000 ms, photo at 1100, text at 1200 and draw at 1250.
            edBtnText.animate().translationY(0f).setDuration(600L).setStartDelay(600L)
                .setInterpolator(AnticipateOvershootInterpolator()).start()

            addPhotoBtn.animate().translationY(0f).setDuration(500L).setStartDelay(600L)
                .setInterpolator(AnticipateOvershootInterpolator()).start()

            edBtnEmoji.animate().translationY(0f).setDuration(400L).setStartDelay(600L)
                .setInterpolator(AnticipateOvershootInterpolator()).start()

            edBtnDraw.animate().translationY(0f).setDuration(650L).setStartDelay(600L)
                .setInterpolator(AnticipateOvershootInterpolator()).start()

            edBtnDraw.setOnClickListener(EditorBarClickListener())
            edBtnText.setOnClickListener(EditorBarClickListener())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pack_details_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves every item for other handlers, such as the activity, to process.
        return false
    }
}
