/*
 * Shows a pack's stickers mixed with title and blank rows in a RecyclerView, from a RecyclerItem
 * list that PackStickersDiffCallback compares. getItemViewType maps each item's class to a view
 * type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts
 * both back to bind them, so all three methods must agree on the same type constants.
 * onItemClickListener must be set before the first sticker or add holder is created, and listType
 * is handed to every sticker bind. setMem separately picks the Glide RequestOptions kept in
 * requestOptions.
 */
package stickers.network.data

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import android.view.LayoutInflater
import stickers.network.holder.BlankViewHolder
import stickers.network.holder.ItemClickViewHolder
import stickers.network.holder.StickerImageViewHolder
import stickers.network.holder.TitleViewHolder
import listener.ItemActionListener
import stickers.network.R
import stickers.network.net.StickerInfo
import stickers.network.util2.ListType

class PackStickersAdapter(frg: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(PackStickersDiffCallback()) {

    /**
     * Lateinit and read in onCreateViewHolder for sticker and add holders, so it throws if it is
     * not assigned before those rows are first created.
     */
    lateinit var onItemClickListener: ItemActionListener
    var f : Fragment = frg
    var requestOptions = RequestOptions()
    /**
     * Passed to bindSticker on each full bind; assigning it does not notify the adapter, so only
     * rows bound after the change see the new value.
     */
    var listType : ListType = ListType.CAT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no branch, such as VIEW_TYPE_NONE for an item that is neither a
        // sticker, a title nor a blank, leaves null here and the !! below throws.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            VIEW_TYPE_STICKER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                StickerImageViewHolder(v, onItemClickListener, f)
            }
            VIEW_TYPE_TITLE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.title_item, parent, false)
                TitleViewHolder(v)
            }
            VIEW_TYPE_BLANK -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.blank_view, parent, false)
                BlankViewHolder(v)
            }
            VIEW_TYPE_ADD -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.add_sticker, parent, false)
                ItemClickViewHolder(v, onItemClickListener)
            }
            else -> null
        }
        return viewHolder!!
    }


    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StickerInfo -> {
                VIEW_TYPE_STICKER
            }
            is TitleModel -> {
                VIEW_TYPE_TITLE
            }
            is BlankModel -> {
                VIEW_TYPE_BLANK
            }
            else -> VIEW_TYPE_NONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            VIEW_TYPE_STICKER -> {
                (holder as StickerImageViewHolder).bindSticker(item as StickerInfo, listType)
            }
            VIEW_TYPE_TITLE -> {
                (holder as TitleViewHolder).bind(item as TitleModel)
            }
            VIEW_TYPE_BLANK -> {
                (holder as BlankViewHolder).bindBlank(item as BlankModel)
            }
        }
    }

    /**
     * With a DiffUtil payload only title and blank rows are bound again; sticker rows are left as they are.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else { // Else partially bind the holder using the diff's payload
            val index = position

            if (index == -1) return
            val item = getItem(index)
            when (getItemViewType(index)) {
                VIEW_TYPE_TITLE -> {
                    (holder as TitleViewHolder).bind(item as TitleModel)
                }
                VIEW_TYPE_BLANK -> {
                    (holder as BlankViewHolder).bindBlank(item as BlankModel)
                }
            }
        }
    }

    /**
     * Chooses a downsize threshold from mem, then compares the fixed size value against multiples
     * of it to decide how far Glide should scale images down. For example, mem 3000 falls under
     * 4096 and gives downsize 6.0; size is 512*512*4/1048576 = 1.0, which is below 6.0, so
     * requestOptions becomes a plain RequestOptions() with no override.
     */
    fun setMem(mem: Long) {
        val downsize = when {
            mem <= 1024 -> 2.0
            mem <= 2548 -> 3.0
            mem <= 4096 -> 6.0
            mem <= 6144 -> 8.0
            else -> 12.0
        }

        val size = (512.0) * (512.0) * 4 / (1024.0 * 1024)
        // Later branches apply only as size reaches larger multiples of downsize, and each one
        // shrinks the override target further, down to 32 by 32 in the last case.
        requestOptions = when {
            size < downsize -> RequestOptions()
            size < 2 * downsize -> RequestOptions().override(256, 256)
            size < 4 * downsize -> RequestOptions().override(128, 128)
            size < 6 * downsize -> RequestOptions().override(85, 85)
            size < 8 * downsize -> RequestOptions().override(64, 64)
            size < 10 * downsize -> RequestOptions().override(51, 51)
            size < 12 * downsize -> RequestOptions().override(42, 42)
            else -> RequestOptions().override(32, 32)
        }
    }

    companion object {
        private const val VIEW_TYPE_NONE = 0
        private const val VIEW_TYPE_STICKER = 1
        private const val VIEW_TYPE_TITLE = 2
        private const val VIEW_TYPE_BLANK = 3
        private const val VIEW_TYPE_ADD = 4
    }

}
