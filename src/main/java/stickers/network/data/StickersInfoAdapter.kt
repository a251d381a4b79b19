/*
 * A ListAdapter that shows StickerInfo entries in a single row type, using the sticker_item layout
 * and StickerImageViewHolder, and diffs them with StickerInfoDiffCallback. setMem chooses the
 * Glide options that each new holder receives.
 */
package stickers.network.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import listener.ItemActionListener

import stickers.network.R
import stickers.network.net.StickerInfo

import stickers.network.util2.ListType

import stickers.network.holder.StickerImageViewHolder

class StickersInfoAdapter(frg: Fragment):
    ListAdapter<StickerInfo, RecyclerView.ViewHolder>(
    StickerInfoDiffCallback()
) {

    /**
     * Handed to every holder in onCreateViewHolder, so it must be assigned before the list first
     * lays out.
     */
    lateinit var onItemClickListener: ItemActionListener
    var f: Fragment = frg
    var requestOptions = RequestOptions()
    var listType: ListType = ListType.CAT


    public override fun getItem(position: Int): StickerInfo {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // There is only one view type, so every holder is a StickerImageViewHolder.
        val stickerHolder = holder as StickerImageViewHolder
        stickerHolder.bindSticker(item, listType)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)

        var holder = StickerImageViewHolder(
            v, onItemClickListener, f)
        // The holder keeps the options object current at creation. A later setMem replaces only
        // the adapter's field, not the options already held by existing holders.
        holder.requestOptions = requestOptions
        return holder
    }

    /**
     * Same mapping as the sticker adapter. For example, memory 3000 gives ratio 6.0, and 1.0 < 6.0
     * takes the first branch, so new holders get options with no override.
     */
    fun setMem(memory: Long) {

        val ratio = when {
            memory <= 1024 -> 2.0
            memory <= 2548 -> 3.0
            memory <= 4096 -> 6.0
            memory <= 6144 -> 8.0
            else -> 12.0
        }

        val bitmapSize: Double = 4.0 * 512 * 512 / 1024.0 / 1024.0

        requestOptions = when {
            bitmapSize < 1 * ratio -> RequestOptions()
            bitmapSize < 2 * ratio -> RequestOptions().override(256, 256)
            bitmapSize < 4 * ratio -> RequestOptions().override(128, 128)
            bitmapSize < 6 * ratio -> RequestOptions().override(85, 85)
            bitmapSize < 8 * ratio -> RequestOptions().override(64, 64)
            bitmapSize < 10 * ratio -> RequestOptions().override(51, 51)
            bitmapSize < 12 * ratio -> RequestOptions().override(42, 42)
            else -> RequestOptions().override(32, 32)
        }
    }
}
