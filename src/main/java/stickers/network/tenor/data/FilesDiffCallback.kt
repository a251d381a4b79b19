/*
 * Tells a ListAdapter when two media containers are the same item and when a row needs rebinding,
 * judging both questions by the gif URL alone.
 */
package stickers.network.tenor.data

import androidx.recyclerview.widget.DiffUtil
import stickers.network.data.TenorMediaContainer

class FilesDiffCallback : DiffUtil.ItemCallback<TenorMediaContainer>() {
    override fun areItemsTheSame(
        oldItem: TenorMediaContainer,
        newItem: TenorMediaContainer
    ): Boolean {
        return oldItem.gif.url == newItem.gif.url
    }

    override fun areContentsTheSame(
        oldItem: TenorMediaContainer,
        newItem: TenorMediaContainer
    ): Boolean {
        // Contents count as equal whenever the URLs match, so changes to other fields never rebind
        // a row.
        return oldItem.gif.url == newItem.gif.url
    }

    override fun getChangePayload(oldItem: TenorMediaContainer, newItem: TenorMediaContainer): Any? {
        return if (oldItem.gif.url != newItem.gif.url) newItem else null
    }
}
