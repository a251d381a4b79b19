package stickers.network.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listener.ItemActionListener
import stickers.network.R
import stickers.network.holder.TextStickerViewHolder
import stickers.network.util.Actions

/**
 * The text stickers of TextStickersFragment: the blank placeholder first (no image), then the
 * loaded stickers with their preview. A click on the placeholder is ADD_ITEM, on a sticker SELECT.
 */
class TextStickersAdapter : ListAdapter<TextSticker, TextStickerViewHolder>(object : DiffUtil.ItemCallback<TextSticker>() {
    override fun areItemsTheSame(oldItem: TextSticker, newItem: TextSticker) = oldItem === newItem
    override fun areContentsTheSame(oldItem: TextSticker, newItem: TextSticker) = oldItem.imageUri == newItem.imageUri
}) {
    private var listener: ItemActionListener? = null

    fun setOnItemClickListener(listener: ItemActionListener) {
        this.listener = listener
    }

    public override fun getItem(position: Int): TextSticker = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextStickerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.text_sticker, parent, false), listener
    )

    override fun onBindViewHolder(holder: TextStickerViewHolder, position: Int) {
        val item = getItem(position)
        holder.textSticker = item
        holder.previewView.setImageURI(item.imageUri?.let { config.Constants.url(it) })
        holder.previewView.visibility = if (item.imageUri == null) View.INVISIBLE else View.VISIBLE
        // a template's tile reads its own text; the blank placeholder reads "Text"
        holder.itemView.findViewById<TextView>(R.id.text_sticker_textview).text =
            item.textList?.firstOrNull() ?: holder.itemView.context.getString(R.string.editor_text)
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            holder.listener?.onItemClick(at, if (getItem(at).imageUri == null) Actions.ADD_ITEM else Actions.SELECT)
        }
    }
}
