/*
 * Lists sticker packs in a RecyclerView through a ListAdapter whose changes
 * StatusMessageDiffCallback computes. listType decides which of three pack layouts and holders is
 * used: getItemViewType derives the view type from it, onCreateViewHolder builds the holder for
 * that type, and onBindViewHolder casts holder and item back to bind them with listType.
 * onItemClickListener must be assigned before the first holder is created. Partial binds with a
 * payload refresh only the detail and my-packs rows.
 */
package stickers.network.data

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import stickers.network.holder.StickerPackDetailViewHolder2
import stickers.network.holder.StickerPackListViewHolder
import stickers.network.holder.StickerPackListViewHolder2
import listener.ItemActionListener
import stickers.network.R
import stickers.network.util2.ListType

class PacksAdapter(packsFragment: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(StatusMessageDiffCallback()) {

    var f = packsFragment
    /**
     * Lateinit, and every holder created in onCreateViewHolder receives it, so it must be set
     * before any row appears.
     */
    lateinit var onItemClickListener: ItemActionListener
    /**
     * The view type is read from this on each call, so changing it while rows are shown leaves
     * existing holders in the old layout until the rows are rebound.
     */
    var listType = ListType.CAT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            VIEW_TYPE_STICKER_PACK -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_packs_list_item3, parent, false)
                StickerPackDetailViewHolder2(v, onItemClickListener, f)
            }
            VIEW_TYPE_STICKER_PACK2 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_my_packs_list_item, parent, false)
                StickerPackListViewHolder2(v, onItemClickListener, f)
            }
            VIEW_TYPE_STICKER_PACK3 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_my_packs_choose_list_item, parent, false)
                StickerPackListViewHolder(v, onItemClickListener, f)
            }
            else -> null
        }
        // Items that are not packs get VIEW_TYPE_NONE, which has no branch above, so the !! throws
        // when such a row is created.
        return viewHolder!!
    }


    /**
     * Public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // MY_MAIN uses the my-packs list layout, MY_CHOOSE the choose-list layout, and other types use
        // the detail layout. Items that are not packs get VIEW_TYPE_NONE.
        return if (getItem(position) is StickerPack)
            when (listType) {
                ListType.MY_MAIN -> VIEW_TYPE_STICKER_PACK2
                ListType.MY_CHOOSE -> VIEW_TYPE_STICKER_PACK3
                else -> VIEW_TYPE_STICKER_PACK
            }
        else VIEW_TYPE_NONE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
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
            // The payload's content is not read; it only selects refresh or update over a full
            // bind, and a VIEW_TYPE_STICKER_PACK3 row has no branch here, so it keeps its old
            // binding.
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
