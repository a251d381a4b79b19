/*
 * Binds paged media containers to gif view holders, inflating each row from the tenor_image layout
 * and handing every holder the fragment f and the click listener. setOnItemClick must be called
 * before the first holder is created, because onCreateViewHolder reads the lateinit listener and
 * would throw if it were unset.
 */
package stickers.network.tenor.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import stickers.network.holder.TenorGifViewHolder
import listener.ItemActionListener
import stickers.network.R
import stickers.network.data.TenorMediaContainer

class TenorAdapter(
    diffCallback: DiffUtil.ItemCallback<TenorMediaContainer>,
    var f: Fragment
) : PagingDataAdapter<TenorMediaContainer, TenorGifViewHolder>(diffCallback) {
    lateinit var onItemClickListener: ItemActionListener
    fun getListItem(position: Int): TenorMediaContainer? {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: TenorGifViewHolder, position: Int) {
        // getItem is nullable in a paging adapter, so this cast expects an item already loaded at
        // this position.
        holder.bind(getItem(position) as TenorMediaContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenorGifViewHolder {
        return TenorGifViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tenor_image, parent, false), onItemClickListener, f)
    }

    fun setOnItemClick(ponItemClickListener: ItemActionListener) {
        this.onItemClickListener = ponItemClickListener
    }
}
