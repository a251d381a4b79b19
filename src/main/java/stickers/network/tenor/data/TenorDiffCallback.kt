/*
 * Matches paged media containers by gif URL, and counts them unchanged only when equals reports
 * the whole objects equal.
 */
package stickers.network.tenor.data

import androidx.recyclerview.widget.DiffUtil
import stickers.network.data.TenorMediaContainer

class TenorDiffCallback : DiffUtil.ItemCallback<TenorMediaContainer>() {
    override fun areItemsTheSame(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Boolean {
        return oldItem.gif.url == newItem.gif.url
    }

    override fun areContentsTheSame(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Boolean {
        return oldItem == newItem
    }
}
