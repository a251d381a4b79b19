/*
 * Shows emojis in a six-column grid, grouped under section titles. onViewCreated flattens the
 * parallel category arrays into items: each EmojisTitle is followed by that category's EmojiImage
 * entries. It then hands the list to the adapter and attaches the grid. The fragment registers
 * itself as the adapter's click receiver, and onItemClick passes the tapped emoji's drawable id,
 * as a string, to emojiListener. emojiListener is read only at click time, so it can be set before
 * or after the view exists.
 */
package app.stickers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.EmojiImage
import stickers.network.data.EmojisAdapter
import stickers.network.data.EmojisTitle
import stickers.network.data.RecyclerItem
import stickers.network.listeners.EmojiSelectionListener
import stickers.network.util.Actions

/**
 * Argument keys that onCreate reads into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
class EmojisListFragment : Fragment(), ItemActionListener {
    private var param1: String? = null
    private var param2: String? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    var emojiListener: EmojiSelectionListener? = null

    @JvmField val items: ArrayList<RecyclerItem> = ArrayList()
    private val adapter: EmojisAdapter = EmojisAdapter()

    /**
     * Sets the order of the sections. Each value indexes both categoryTitleIds and
     * categoryEmojiIds, so all three arrays must stay aligned. For example, value 2 pairs
     * celebration_lbl with the celebration drawables.
     */
    private val categoryIndices = intArrayOf(0, 1, 2, 3, 4, 5)

    private val categoryTitleIds = intArrayOf(
        R.string.people_lbl,
        R.string.emotion_lbl,
        R.string.celebration_lbl,
        R.string.nature_lbl,
        R.string.activity_lbl,
        R.string.food_lbl
    )

    /**
     * One drawable array per category, in the same order as categoryTitleIds. People has 42
     * entries and each other category has 14, so items ends up holding 6 titles plus 112 emojis,
     * 118 entries in all.
     */
    private val categoryEmojiIds = arrayOf(
        intArrayOf(
            R.drawable.people_emoji_000, R.drawable.people_emoji_001, R.drawable.people_emoji_002, R.drawable.people_emoji_003,
            R.drawable.people_emoji_004, R.drawable.people_emoji_005, R.drawable.people_emoji_006, R.drawable.people_emoji_007,
            R.drawable.people_emoji_008, R.drawable.people_emoji_009, R.drawable.people_emoji_010, R.drawable.people_emoji_011,
            R.drawable.people_emoji_012, R.drawable.people_emoji_013, R.drawable.people_emoji_014, R.drawable.people_emoji_015,
            R.drawable.people_emoji_016, R.drawable.people_emoji_017, R.drawable.people_emoji_018, R.drawable.people_emoji_019,
            R.drawable.people_emoji_020, R.drawable.people_emoji_021, R.drawable.people_emoji_022, R.drawable.people_emoji_023,
            R.drawable.people_emoji_024, R.drawable.people_emoji_025, R.drawable.people_emoji_026, R.drawable.people_emoji_027,
            R.drawable.people_emoji_028, R.drawable.people_emoji_029, R.drawable.people_emoji_030, R.drawable.people_emoji_031,
            R.drawable.people_emoji_032, R.drawable.people_emoji_033, R.drawable.people_emoji_034, R.drawable.people_emoji_035,
            R.drawable.people_emoji_036, R.drawable.people_emoji_037, R.drawable.people_emoji_038, R.drawable.people_emoji_039,
            R.drawable.people_emoji_040, R.drawable.people_emoji_041
        ),
        intArrayOf(
            R.drawable.emotion_emoji_000, R.drawable.emotion_emoji_001, R.drawable.emotion_emoji_002, R.drawable.emotion_emoji_003,
            R.drawable.emotion_emoji_004, R.drawable.emotion_emoji_005, R.drawable.emotion_emoji_006, R.drawable.emotion_emoji_007,
            R.drawable.emotion_emoji_008, R.drawable.emotion_emoji_009, R.drawable.emotion_emoji_010, R.drawable.emotion_emoji_011,
            R.drawable.emotion_emoji_012, R.drawable.emotion_emoji_013
        ),
        intArrayOf(
            R.drawable.celebration_emoji_000, R.drawable.celebration_emoji_001, R.drawable.celebration_emoji_002, R.drawable.celebration_emoji_003,
            R.drawable.celebration_emoji_004, R.drawable.celebration_emoji_005, R.drawable.celebration_emoji_006, R.drawable.celebration_emoji_007,
            R.drawable.celebration_emoji_008, R.drawable.celebration_emoji_009, R.drawable.celebration_emoji_010, R.drawable.celebration_emoji_011,
            R.drawable.celebration_emoji_012, R.drawable.celebration_emoji_013
        ),
        intArrayOf(
            R.drawable.nature_emoji_000, R.drawable.nature_emoji_001, R.drawable.nature_emoji_002, R.drawable.nature_emoji_003,
            R.drawable.nature_emoji_004, R.drawable.nature_emoji_005, R.drawable.nature_emoji_006, R.drawable.nature_emoji_007,
            R.drawable.nature_emoji_008, R.drawable.nature_emoji_009, R.drawable.nature_emoji_010, R.drawable.nature_emoji_011,
            R.drawable.nature_emoji_012, R.drawable.nature_emoji_013
        ),
        intArrayOf(
            R.drawable.activity_emoji_000, R.drawable.activity_emoji_001, R.drawable.activity_emoji_002, R.drawable.activity_emoji_003,
            R.drawable.activity_emoji_004, R.drawable.activity_emoji_005, R.drawable.activity_emoji_006, R.drawable.activity_emoji_007,
            R.drawable.activity_emoji_008, R.drawable.activity_emoji_009, R.drawable.activity_emoji_010, R.drawable.activity_emoji_011,
            R.drawable.activity_emoji_012, R.drawable.activity_emoji_013
        ),
        intArrayOf(
            R.drawable.food_emoji_000, R.drawable.food_emoji_001, R.drawable.food_emoji_002, R.drawable.food_emoji_003,
            R.drawable.food_emoji_004, R.drawable.food_emoji_005, R.drawable.food_emoji_006, R.drawable.food_emoji_007,
            R.drawable.food_emoji_008, R.drawable.food_emoji_009, R.drawable.food_emoji_010, R.drawable.food_emoji_011,
            R.drawable.food_emoji_012, R.drawable.food_emoji_013
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional. Without them both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.stickers_emojis_progress)
        recyclerView = view.findViewById(R.id.emojis_list)

        // Sections are appended to items, which lives as long as the fragment. It is cleared first
        // so each call holds every section once.
        items.clear()
        // Builds the list synchronously on the main thread, before the adapter and layout manager
        // are attached.
        for (catIndex in categoryIndices) {
            items.add(
                EmojisTitle(
                    title = categoryTitleIds[catIndex]
                )
            )
            for (id in categoryEmojiIds[catIndex]) {
                items.add(
                    EmojiImage(
                        image = id
                    )
                )
            }
        }

        // Six columns per row. The span each position takes is left to EmojiSpanSizeLookup, which
        // is given the fragment itself.
        val layoutManager = GridLayoutManager(requireActivity(), 6)
        layoutManager.spanSizeLookup = EmojiSpanSizeLookup(this)
        // The click receiver is registered before the list is submitted, so clicks on the first
        // bound rows already reach onItemClick.
        adapter.setOnItemClick(this)
        adapter.submitList(items)

        // If the layout has no emojis_list view, recyclerView is null and nothing is attached, but
        // the progress bar is still hidden below.
        recyclerView?.apply {
            this.layoutManager = layoutManager
            adapter = this@EmojisListFragment.adapter
        }

        // The list is built synchronously above, so the spinner is hidden as soon as the grid is
        // set up.
        progressBar?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_emojis_list, container, false)
    }

    /**
     * position indexes the adapter's current list, which follows the order of items: 0 is the
     * people title, 1 to 42 are the people emojis, and 43 is the emotion title. The action
     * argument is not used.
     */
    override fun onItemClick(position: Int, action: Actions) {
        // With no listener set, the click does nothing and the adapter is not queried.
        emojiListener?.let { listener ->
            val selectedItem = adapter.getItem(position)
            // The drawable resource id itself, written as a decimal string, is what the listener
            // receives.
            listener.onEmojiPicked((selectedItem as EmojiImage).image.toString())
        }
    }

}
