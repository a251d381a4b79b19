package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import api.TenorApiService
import databinding.FragmentTenorBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.ItemActionListener
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stickers.network.R
import stickers.network.data.SpacesItemDecoration2
import stickers.network.tenor.data.TenorAdapter
import stickers.network.tenor.data.TenorDiffCallback
import stickers.network.tenor.data.TenorMediaObjectAdapter
import stickers.network.tenor.data.TenorModelPagingFactory
import stickers.network.tenor.data.TenorRepository
import stickers.network.tenor.data.TenorViewModel
import stickers.network.util.Actions
import app.stickers.ui.TenorSceneArgs

/**
 * Displays trending Tenor GIFs, and allows the user to search for GIFs.
 */
class TenorFragment : Fragment(), ItemActionListener {


    @JvmField var binding: FragmentTenorBinding? = null

    private lateinit var layoutManager: GridLayoutManager

    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    companion object {

        const val INITIAL_POSITION = 0
    }

    init {
        // Keep the list hidden until the view is started
        lifecycleScope.launchWhenStarted {
            // This scope follows the fragment's lifecycle, not the view's; by STARTED,
            // onCreateView has already assigned binding.
            binding!!.packDetailsRecyclerview.setVisibility(View.INVISIBLE)
        }
    }
    val gifAdapter: TenorAdapter

    init {
        gifAdapter = TenorAdapter(TenorDiffCallback(), this)
    }

    private val mediaAdapter = TenorMediaObjectAdapter(this)

    /**
     * Opens the clicked GIF.
     *
     * @param item Position of the clicked GIF in the adapter.
     */
    override fun onItemClick(item: Int, action: Actions) {
        // Every action is handled the same way and opens the item.
        when (action){
            else -> {
                val mediaContainer= gifAdapter.getListItem(item)
                // getListItem can return null, so navigation happens only for a loaded item.
                if (mediaContainer != null) {
                    findNavController().navigate(TenorSceneArgs(mediaContainer))
                }
            }
        }
    }

    /**
     * ViewModel for this Fragment.
     */
    val viewModel: TenorViewModel by viewModels {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()
        val apiService = Retrofit.Builder()
            .baseUrl(config.Constants.url("https://tenor.googleapis.com/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TenorApiService::class.java)
        // This lambda runs only on first access to viewModel.
        TenorModelPagingFactory(TenorRepository(apiService))
    }

    /**
     * Collects the search results for [query] and posts them to the [TenorAdapter].
     */
    suspend fun search(query: String) {
        // collectLatest cancels the running submitData whenever a new PagingData is emitted,
        // because submitData suspends for as long as that generation stays active.
        viewModel.searchGif(query).asFlow().collectLatest {
            try{
                gifAdapter.submitData(it)
            }
            catch (error: Exception){
                // A failed submit is printed and dropped, and collection continues with the next
                // emission.
                error.printStackTrace()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }
    fun showFeatured() {
        // The collection is tied to the view lifecycle and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Clears any shown results first, so earlier items do not stay visible while the
            // featured list loads.
            gifAdapter.submitData(PagingData.empty())
            viewModel.getGifList().asFlow().collectLatest {
                try{
                    gifAdapter.submitData(it)
                }
                catch (error: Exception){
                    error.printStackTrace()
                }
            }
        }
    }

    /**
     * Called when the Fragment is ready to display content to the screen.
     *
     * @param view [View] reference to the UI component.
     * @param savedInstanceState Previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            tenorBack.setOnClickListener { findNavController().navigateUp() }
            // retry() re-runs the failed page loads of the current PagingData.
            tryAgain.setOnClickListener { gifAdapter.retry() }
            mediaAdapter.onItemClickListener = this@TenorFragment
            gifAdapter.onItemClickListener = this@TenorFragment
            clearText.setOnClickListener { editTextTextPersonName2.setText("") }

            // Two-column grid.
            if (context != null) layoutManager = GridLayoutManager(requireContext(), 2)

            // Implement search and back actions for the app bar
            val navController = findNavController()
            // The graph's start destination is treated as top-level, so the toolbar shows no Up
            // arrow there.
            val appBarConfiguration = AppBarConfiguration(
                    topLevelDestinationIds = setOf(navController.graph.startDestination)
            )
            trendingToolbar.setupWithNavController(navController, appBarConfiguration)

            packDetailsRecyclerview.apply {
                this.layoutManager = this@TenorFragment.layoutManager
                addItemDecoration(SpacesItemDecoration2(this@TenorFragment.resources.getDimensionPixelSize(R.dimen.sticker_item_space2)))
                adapter = gifAdapter
            }

            // Retrieve the default Featured list of GIFs
            showFeatured()


            // Start listening for load state changes
            loadStateListener = { loadState ->
                binding?.run {
                    // Only the refresh state drives these views: a spinner while the first page
                    // loads, and the retry panel when it fails.
                    packsDetailsProgressBar.isVisible = loadState.refresh is LoadState.Loading
                    tryAgainPanel.isVisible = loadState.refresh is LoadState.Error
                    packDetailsRecyclerview.isVisible = loadState.refresh is LoadState.NotLoading
                }
            }
            gifAdapter.addLoadStateListener(loadStateListener!!)

            editTextTextPersonName2.doAfterTextChanged {
                clearText.isVisible = !it.isNullOrEmpty()
            }
            // This triggers a search for the entered string
            editTextTextPersonName2.setOnEditorActionListener { textView, _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Each editor action starts its own collection in the view scope.
                    search(textView.text.toString())
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                false
            }
        }
    }

    /**
     * Inflates the layout of the fragment.
     *
     * @param inflater [LayoutInflater] reference.
     * @param container [ViewGroup] reference to the container that will be showing the results.
     * @param savedInstanceState Previous saved instance.
     * @return [View] reference to the inflated xml file.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentTenorBinding.inflate(inflater, container, false).apply {
            // Assigned before onViewCreated, which relies on it being non-null.
            binding = this
            (activity as AppCompatActivity?)!!.setSupportActionBar(trendingToolbar)
    }.root


    override fun onDestroyView() {
        super.onDestroyView()

        loadStateListener?.let { gifAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        // Releases the views so the fragment does not hold them after its view is destroyed.
        binding = null
    }
}
