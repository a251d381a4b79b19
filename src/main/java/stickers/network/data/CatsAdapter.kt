/*
 * Shows PackList entries in a RecyclerView list diffed by CatsDiffCallback. Each PackList gets
 * view type 1 and a CatViewHolder built with the stored fragment and the adapter's click listener.
 * Items of any other type get view type 0, which no branch creates or binds. A full bind sets the
 * title, the pack-count text and the icon. A bind with payloads compares the holder's current pack
 * with the new item and redraws only when a shown field changed.
 */
package stickers.network.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import config.Constants
import stickers.network.R
import stickers.network.holder.CatViewHolder
import stickers.network.util2.ListType
import listener.ItemActionListener

class CatsAdapter(packsFragment: Fragment) :
    ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(
        CatsDiffCallback()
    ) {

    /**
     * Must be assigned before the first holder is created, because onCreateViewHolder reads it and
     * an unassigned lateinit throws.
     */
    lateinit var onItemClickListener: ItemActionListener
    /**
     * Fragment handed to every CatViewHolder this adapter creates.
     */
    var f: Fragment = packsFragment
    var listType: ListType = ListType.CAT

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is PackList) {
            0x0000001
        } else {
            0x0000000
        }
    }

    /**
     * Made public so callers can read the item at a position.
     */
    public override fun getItem(pposition: Int): RecyclerItem {
        return super.getItem(pposition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewType = getItemViewType(position)

        when (viewType) {
            0x0000001 -> {
                val catsViewHolder = holder as CatViewHolder
                item as PackList
                catsViewHolder.pack = item
                catsViewHolder.titleView.text = item.title
                val model = holder.itemView.context.getString(R.string.packs_count, item.packsCount)
                catsViewHolder.countView.text = model
                // The icon path goes through Constants.url only when it is non-null; a null icon
                // is passed to Glide as null.
                GlideApp.with(catsViewHolder.fragment).load(catsViewHolder.pack!!.icon?.let(Constants::url))
                    .into(catsViewHolder.iconView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0x0000001 -> {
                CatViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.cat_item_view, parent, false),
                    f).apply {
                    onItemClickListener = this@CatsAdapter.onItemClickListener
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Empty payloads mean a full rebind; otherwise the payload contents are not read, and only
        // the item at the position is used.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else {
            if (position == -1)
                return
            val item = getItem(position)
            val viewType = getItemViewType(position)

            when (viewType) {
                0x0000001 -> {
                    val catsViewHolder = holder as CatViewHolder
                    item as PackList
                    // Compares the same four fields as CatsDiffCallback.areContentsTheSame; when
                    // all match, only the pack reference is swapped and no view is touched.
                    if (catsViewHolder.pack!!.newCount == item.newCount && catsViewHolder.pack!!.packsCount == item.packsCount && catsViewHolder.pack!!.icon == item.icon && catsViewHolder.pack!!.title == item.title) {
                        catsViewHolder.pack = item
                    } else {
                        catsViewHolder.pack = item
                        val model = holder.itemView.context.getString(R.string.packs_count, item.packsCount)
                        catsViewHolder.countView.text = model
                        catsViewHolder.titleView.text = item.title
                        GlideApp.with(catsViewHolder.fragment).load(catsViewHolder.pack!!.icon?.let(Constants::url))
                            .into(catsViewHolder.iconView)
                    }
                }
            }

        }
    }
}
