/*
 * Shows a plain list of media containers rather than a paged one, and diffs each submitted list by
 * gif URL through FilesDiffCallback. Each row is inflated from tenor_image22 into a
 * TenorGifViewHolder that gets the fragment and the listener. setOnItemClick must run before any
 * row is created, because the lateinit listener is read in onCreateViewHolder.
 */
package stickers.network.tenor.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import stickers.network.holder.TenorGifViewHolder
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.TenorMediaContainer

class TenorMediaObjectAdapter(
    var f: Fragment,
) : ListAdapter<TenorMediaContainer, RecyclerView.ViewHolder>(FilesDiffCallback()) {
    lateinit var onItemClickListener: ItemActionListener

    /**
     * Widened to public so code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): TenorMediaContainer {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val meFiles = getItem(position)
        (holder as TenorGifViewHolder).bind(meFiles)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TenorGifViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tenor_image22, parent, false), onItemClickListener, f)
    }

    fun setOnItemClick(ponItemClickListener: ItemActionListener) {
        this.onItemClickListener = ponItemClickListener
    }
}
