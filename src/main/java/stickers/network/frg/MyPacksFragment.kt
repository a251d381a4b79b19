package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stickers.ui.FragmentLiveDataObserver3
import app.stickers.ui.MyPacksReadData
import app.stickers.ui.MyPacksToDownloadDirections
import databinding.FragmentMyPacksBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.PacksAdapter
import stickers.network.data.StickerPack
import stickers.network.db.StickersAppDatabase
import stickers.network.util.Actions
import stickers.network.util2.ListType

/**
 * The user's own packs (publisherOwner "-"): opens one in its details screen or downloads it.
 */
class MyPacksFragment : Fragment(), ItemActionListener {
    @JvmField
    var binding: FragmentMyPacksBinding? = null
    @JvmField
    var progressDialog: AlertDialog? = null
    val adapter = PacksAdapter(this)
    val database by lazy { StickersAppDatabase.getInstance(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyPacksBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.recyclerview.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.listType = ListType.MY_MAIN
        adapter.onItemClickListener = this
        binding!!.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerview.adapter = adapter
        // Each new list of packs goes through MyPacksReadData, which fills in their stickers.
        database.stickerDao()!!.observeStickerPacks().asLiveData()
            .observe(viewLifecycleOwner, FragmentLiveDataObserver3(0, this))
    }

    fun refreshPacks() {
        viewLifecycleOwner.lifecycleScope.launch {
            MyPacksReadData(database.stickerDao()!!.observeStickerPacks().first().toMutableList(), this@MyPacksFragment).readData()
        }
    }

    override fun onItemClick(position: Int, action: Actions) {
        if (position == RecyclerView.NO_POSITION) return
        val pack = adapter.getItem(position) as? StickerPack ?: return
        when (action) {
            Actions.SELECT -> findNavController().navigate(R.id.myPackDetailsFragment, bundleOf("pack" to pack))
            Actions.DOWNLOAD -> findNavController().navigate(MyPacksToDownloadDirections(pack))
            else -> {}
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
