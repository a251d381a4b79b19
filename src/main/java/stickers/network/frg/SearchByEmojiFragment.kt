/*
 * Shows the stickers whose emojis match the emoji passed in the navigation arguments. Once the
 * fragment reaches STARTED, it queries two Firestore collections for documents whose "emojis"
 * array contains any of that emoji's values. It hands the combined result to
 * EmojiSearchResultListener. documentToSticker turns one Firestore document into a Sticker, taking
 * optional fields only when they are present. onCreateView binds the layout and sets the toolbar
 * as the action bar. onViewCreated then wires the adapter, toolbar navigation and grid spacing.
 * binding is set in onCreateView and cleared in onDestroyView.
 */
package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import stickers.network.holder.SpacingItemDecoration
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import databinding.FragmentSearch2Binding
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import stickers.network.util2.ListType
import stickers.network.data.StickerViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import stickers.network.R
import stickers.network.data.Sticker
import stickers.network.data.StickersAdapter
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import listener.ItemActionListener
import app.stickers.ui.EmojiSearchResultListener
import app.stickers.ui.SearchByEmojiFragmentArgs
import app.stickers.ui.StickerSpanSizeLookup

class SearchByEmojiFragment : Fragment(), ItemActionListener {
    companion object {
        const val DEFAULT_VALUE = 0
        private val ignoredCategoryEmoji = listOf<Byte>(6, 9, 10, 11, 12, 16, 19, 20, 21, 22, 23, 24, 25, 26,
            27, 28
        ).map { it.toInt() }.toList()

        @JvmStatic
        fun documentToSticker(document: DocumentSnapshot): Sticker {
            val data = document.data

            // This reads the "id" field, not the document ID. A missing field gives "null.webp";
            // an id of 42 gives "42.webp".
            val fileName = document.get("id").let { "$it.webp" }

            // A missing value becomes the literal text "null", and a value that is not a String
            // fails the cast.
            val packName = (data?.get("pack_name") as String?).toString()
            val name = (data?.get("pack") as String?).toString()

            val sticker = Sticker(
                1,
                fileName,
                packName,
                name,
                "",
                0L,
                0L,
                false,
                Date(),
                false,
                ArrayList<String>()
            )
            // animated becomes true only when list_id equals "animated". A list_id that cannot be
            // read as a String throws; the exception is caught and printed, and animated keeps its
            // constructed value.
            try {
                if (document.contains("list_id")) {
                    sticker.animated = document.get("list_id", String::class.java) == "animated"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (document.contains("create_date")) {
                val createDate = document.getDate("create_date")
                // A create_date field that is present but null makes the !! throw.
                sticker.setLastUpdateDate(createDate!!)
            }

            if (document.contains("emojis")) {
                val document_emojis = (document.get("emojis") as List<String>?)!!

                // At most three emojis per sticker
                for (emoji in document_emojis) {
                    sticker.addEmoji(emoji)
                    // The loop stops once the sticker holds three emojis. For example, with [a, b,
                    // c, d] only a, b and c are added, assuming each add succeeds.
                    if (sticker.emojis.size >= 3) break
                }
            }

            // downloads is set only when the key exists. A stored null value makes getLong return
            // null, and the !! then throws.
            if (document.data?.containsKey("downloads") == true) sticker.setDownloads(document.getLong("downloads")!!)

            // surl is required: if it is missing, the !! throws and no Sticker is returned. The
            // stored value is then rewritten through config.Constants.url.
            val listId = data?.get("surl") as String?
            sticker.setFileUri(listId!!)
            sticker.fileUri = config.Constants.url(sticker.fileUri)
            return sticker
        }
    }

    @JvmField var binding: FragmentSearch2Binding? = null
    var gridLayoutManager: GridLayoutManager? = null

    init {
        // The block first runs once the lifecycle reaches STARTED, which comes after onCreateView,
        // so binding is already set when it is used.
        lifecycleScope.launchWhenStarted {
            binding!!.searchProgressBar.setVisibility(View.VISIBLE)

            val emoji = viewModel.emoji
            val fireStore = FirebaseFirestore.getInstance()
            val tasks = ArrayList<Task<QuerySnapshot>>()
            val stickers2Task: Task<QuerySnapshot> = fireStore
                .collection("Stickers2").whereArrayContainsAny("emojis", emoji.emojis).get()
            val stickersV3Task: Task<QuerySnapshot> = fireStore
                .collection("Stickers_v3").whereArrayContainsAny("emojis", emoji.emojis).get()
            // Stickers_v3 is added before Stickers2. whenAllSuccess returns its results in this
            // same order.
            tasks.add(stickersV3Task)
            tasks.add(stickers2Task)

            // The combined task succeeds only if both queries succeed. If either fails, the
            // listener receives a failed task.
            Tasks.whenAllSuccess<QuerySnapshot>(tasks)
                .addOnCompleteListener(EmojiSearchResultListener(this@SearchByEmojiFragment))
        }
    }

    /**
     * These are the navigation arguments. emoji provides both the emojis list used in the queries
     * and the emojiValue shown as the toolbar title.
     */
    val viewModel: SearchByEmojiFragmentArgs by navArgs()
    /**
     * The adapter is created with the fragment, so it outlives each view that shows it.
     */
    @JvmField val adapter: StickersAdapter = StickersAdapter(this)
    val sharedViewModel: StickerViewModel by activityViewModels()

    init {
        lazy {
            StickersAppDatabase.getInstance(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search2, container, false)

        // As in the other checks, id tracks the view being looked up, so the exception names the
        // first missing view.
        var id = R.id.no_packs_text
        val searchEmojiNoResults = view.findViewById<TextView>(R.id.no_packs_text)
        if (searchEmojiNoResults != null) {
            id = R.id.searchEmojiRecyclerview
            val searchEmojiRecyclerview = view.findViewById<RecyclerView>(R.id.searchEmojiRecyclerview)
            if (searchEmojiRecyclerview != null) {
                id = R.id.searchEmojiToolbar
                val searchEmojiToolbar = view.findViewById<Toolbar>(R.id.searchEmojiToolbar)
                if (searchEmojiToolbar != null) {
                    id = R.id.searchProgressBar
                    val binding_progressBar = view.findViewById<ProgressBar>(R.id.searchProgressBar)
                    if (binding_progressBar != null) {
                        binding = FragmentSearch2Binding.bind(view as ConstraintLayout)

                        // The cast throws if the host activity is not an AppCompatActivity.
                        val activity = activity as AppCompatActivity

                        activity.setSupportActionBar(searchEmojiToolbar)
                        return binding!!.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not kept. Code that runs after
        // this must not use binding!!.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter.onItemClickListener = ItemActionListener { position, _ ->
            sharedViewModel.selectItem(adapter.getItem(position) as Sticker)
        }
        // This replaces the listener set just above, so only SearchEmojiItemClickListener stays in
        // effect.
        adapter.onItemClickListener = app.stickers.ui.SearchEmojiItemClickListener(this)
        adapter.listType = ListType.TREND
        binding!!.searchEmojiToolbar.setTitle(viewModel.emoji.emojiValue)
        if (context != null) {
            gridLayoutManager = GridLayoutManager(requireContext(), 3) // Grid with 3 columns
            gridLayoutManager!!.spanSizeLookup = StickerSpanSizeLookup( // Span size of the items in the grid
                this
            )
        }
        val navController: NavController = findNavController()
        val topLevelDestinationIds = HashSet<Int>()
        // Only the graph's start destination counts as top level, so the toolbar shows an Up
        // button on this screen. The fallback lambda returns false, meaning it does not handle Up
        // itself.
        topLevelDestinationIds.add(navController.graph.startDestination)
        val appBarConfiguration = AppBarConfiguration(topLevelDestinationIds, null) { false }
        NavigationUI.setupWithNavController(binding!!.searchEmojiToolbar, navController, appBarConfiguration)

        // The three spacing dimensions are passed in the order top, right, left.
        binding!!.searchEmojiRecyclerview
            .addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.item_spacing_top),
                    resources.getDimensionPixelSize(R.dimen.item_spacing_right),
                    resources.getDimensionPixelSize(R.dimen.item_spacing_left)
                )
            )
        binding!!.searchEmojiRecyclerview
            .setAdapter(adapter)
    }


    /**
     * Does nothing here; item clicks are handled through adapter.onItemClickListener.
     */
    override fun onItemClick(
        position: Int,
        action: Actions
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true)
    }



}
