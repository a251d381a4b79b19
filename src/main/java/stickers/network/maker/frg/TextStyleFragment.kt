/*
 * Shows a text-style panel sized and offset from the top by the position argument, with a close
 * button that pops the back stack and a keyboard tab placed first in the tab bar. Both view models
 * are shared across the host activity.
 */
package stickers.network.maker.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.editor.TextStyleFragmentArgs

import databinding.FragmentTextStyleBinding

import stickers.network.R
import stickers.network.db.StickersAppDatabase
import stickers.network.maker.models.TextEditViewModel
import stickers.network.maker.models.TextStyleViewModel

class TextStyleFragment : Fragment() {
    private val navArgs by navArgs<TextStyleFragmentArgs>()

    lateinit var binding: FragmentTextStyleBinding

    /**
     * Holds the Lazy wrapper, so the activity-scoped instance is created or fetched only when
     * value is read.
     */
    @JvmField val textEditViewModel = activityViewModels<TextEditViewModel>()
    @JvmField val textStyleViewModel = activityViewModels<TextStyleViewModel>()
    /**
     * requireContext throws before attach, so the first use must come after the fragment is
     * attached.
     */
    private val db by lazy {
        StickersAppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextStyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assumes the parent is a FrameLayout; any other parent type makes this cast throw.
        val params = binding.root.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, navArgs.position, 0, 0)
        params.height = navArgs.position

        binding.closeBtn.setOnClickListener {
            findNavController().navigateUp()
        }


        val keyborad = binding.tabLayout.newTab().apply {
            setIcon(R.drawable.ic_keyboard_variant)
            text = getString(R.string.btn_keyboard)
        }
        // Selects the new tab only if the bar was empty; otherwise the tab it pushed to index 1 is
        // selected next.
        binding.tabLayout.addTab(keyborad, 0, binding.tabLayout.tabCount == 0)
        binding.tabLayout.getTabAt(1)?.select()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onDetach() {
        super.onDetach()
    }


}
