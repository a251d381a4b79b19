/*
 * Shows paged sticker packs through a PagingDataAdapter, with PacksPagingDiffCallback comparing
 * packs by identifier and a few display fields. getItemViewType picks the detail layout for CAT
 * and the other list types and the choose layout for FAV; onCreateViewHolder builds the matching
 * holder, and the bind methods cast back to it. A null item from getItem gets VIEW_TYPE_NONE.
 */
package stickers.network.data

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import stickers.network.holder.StickerPackDetailViewHolder2
import stickers.network.holder.StickerPackListViewHolder
import stickers.network.holder.StickerPackListViewHolder2
import listener.ItemActionListener
import stickers.network.R
import stickers.network.util2.ListType

class PacksPagingAdapter(packsFragment: Fragment) :
    PagingDataAdapter<StickerPack, RecyclerView.ViewHolder>(PacksPagingDiffCallback()) {

    var f = packsFragment
    /**
     * Casts the fragment, so constructing the adapter throws ClassCastException unless the
     * fragment implements ItemActionListener.
     */
    var onItemClickListener = packsFragment as ItemActionListener
    var listType = ListType.CAT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            VIEW_TYPE_STICKER_PACK -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_packs_list_item3, parent, false)
                StickerPackDetailViewHolder2(v, onItemClickListener, f)
            }
            VIEW_TYPE_STICKER_PACK3 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_my_packs_choose_list_item, parent, false)
                StickerPackListViewHolder(v, onItemClickListener, f)
            }
            else -> null
        }
        // VIEW_TYPE_NONE and VIEW_TYPE_STICKER_PACK2 have no branch above, so a row of either type
        // makes the !! throw.
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) != null)
            when (listType) {
                ListType.CAT -> VIEW_TYPE_STICKER_PACK
                ListType.FAV -> VIEW_TYPE_STICKER_PACK3
                else -> VIEW_TYPE_STICKER_PACK
            }
        else VIEW_TYPE_NONE
    }

    /**
     * Exposes the protected getItem; it returns null where the paged data holds no loaded item.
     */
    fun getListItem(position: Int): StickerPack? {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // May be null; getItemViewType then returns VIEW_TYPE_NONE, which matches no branch, so no
        // cast runs.
        val item = getItem(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_STICKER_PACK -> {
                (holder as StickerPackDetailViewHolder2).bind(item as StickerPack, listType)
            }
            VIEW_TYPE_STICKER_PACK2 -> {
                (holder as StickerPackListViewHolder2).bind(item as StickerPack, listType)
            }
            VIEW_TYPE_STICKER_PACK3 -> {
                (holder as StickerPackListViewHolder).bindPack(item as StickerPack, listType)
            }
        }
    }

    /**
     * With a DiffUtil payload the pack rows are only refreshed instead of being bound again in full.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else { // Else partially bind the holder using the diff's payload
            val index = position

            if (index == -1) return
            val item = getItem(index)
            // With a payload, which PacksPagingDiffCallback supplies as the new pack when
            // favourite state, count, download state or name changed, a detail row only refreshes;
            // a FAV row with VIEW_TYPE_STICKER_PACK3 has no branch and keeps its old binding.
            when (getItemViewType(index)) {
                VIEW_TYPE_STICKER_PACK -> {
                    (holder as StickerPackDetailViewHolder2).refresh(item as StickerPack)
                }
                VIEW_TYPE_STICKER_PACK2 -> {
                    (holder as StickerPackListViewHolder2).update(item as StickerPack)
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_NONE = 0
        private const val VIEW_TYPE_STICKER_PACK = 1
        private const val VIEW_TYPE_STICKER_PACK2 = 2
        private const val VIEW_TYPE_STICKER_PACK3 = 3
    }

}
