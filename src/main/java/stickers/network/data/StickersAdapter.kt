/*
 * A RecyclerView ListAdapter that shows a mixed list of stickers, titles, blank spacers and an
 * add-sticker entry. getItemViewType maps each item to a type constant, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder and item back by that same
 * type. onItemClickListener must be assigned before the first sticker or add row is created. Binds
 * that carry payloads refresh only a sticker's favourite heart instead of rebinding the whole row.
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

import stickers.network.util2.ListType

import stickers.network.holder.BlankViewHolder
import viewholder.FavoriteUpdateListener
import stickers.network.holder.ItemClickViewHolder
import stickers.network.holder.StickerPackPreviewViewHolder
import stickers.network.holder.TitleViewHolder

class StickersAdapter(frg: Fragment) : ListAdapter<RecyclerItem, RecyclerView.ViewHolder>(
    StickerDiffCallback()) {

    /**
     * Read in onCreateViewHolder for sticker and add rows, so creating either before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemActionListener
    var f: Fragment = frg
    var requestOptions = RequestOptions()
    /**
     * Passed to each sticker holder on a full bind, so a change reaches only rows bound
     * afterwards.
     */
    var listType: ListType = ListType.CAT

    /**
     * getItemViewType returns 0 for any other item, which onCreateViewHolder rejects.
     */
    companion object {
        const val TYPE_STICKER = 1
        const val TYPE_TITLE = 2
        const val TYPE_BLANK = 3
        const val TYPE_ADD_STICKER = 4
    }

    /**
     * Widened to public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): RecyclerItem {
        return super.getItem(position)
    }


    /**
     * The add-sticker type has no branch here, so that row keeps only what its holder set up when
     * it was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val type = getItemViewType(position)
        when (type) {
            // The casts rely on getItemViewType having already classified this item.
            TYPE_STICKER -> (holder as StickerPackPreviewViewHolder).bind(
                item as Sticker, listType
            )
            TYPE_TITLE -> (holder as TitleViewHolder).bind(item as TitleModel)
            TYPE_BLANK -> (holder as BlankViewHolder).bindBlank(item as BlankModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Any type outside 1 to 4, such as the 0 given to an unknown item, reaches the else branch
        // and throws.
        when (viewType) {
            TYPE_STICKER -> {
                val v = inflater.inflate(R.layout.sticker_item, parent, false)
                val holder = StickerPackPreviewViewHolder(
                    v, onItemClickListener, f
                )

                return holder
            }
            TYPE_TITLE -> {
                val v = inflater.inflate(R.layout.title_item, parent, false)
                return TitleViewHolder(v)
            }
            TYPE_BLANK -> {
                val v = inflater.inflate(R.layout.blank_view, parent, false)
                return BlankViewHolder(v)
            }
            TYPE_ADD_STICKER -> {
                val v = inflater.inflate(R.layout.add_sticker, parent, false)
                val holder = ItemClickViewHolder(
                    v, onItemClickListener
                )

                return holder
            }
            else -> throw NullPointerException()
        }

    }


    /**
     * An empty payload list means a full rebind. Otherwise only the changed parts are redrawn,
     * which avoids reloading the sticker image.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {

            // The position can be stale during layout changes, and getItem would fail on it.
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position)
            val type = getItemViewType(position)
            when (type) {
                TYPE_STICKER -> {
                    holder as StickerPackPreviewViewHolder
                    val sticker = item as Sticker
                    holder.favoriteImage.apply {
                        try {
                            // A fresh listener is attached on each partial bind so the click acts
                            // on the current sticker object at this position.
                            setOnClickListener(FavoriteUpdateListener(sticker, holder))
                            // Filled heart for a favourite, outline otherwise.
                            setImageResource(if (sticker.isFavorite) R.drawable.heart else R.drawable.cards_heart_outline)
                        } catch (e: Exception) {
                        }

                    }
                }
                TYPE_TITLE -> (holder as TitleViewHolder).bind(item as TitleModel)
                TYPE_BLANK -> (holder as BlankViewHolder).bindBlank(item as BlankModel)
            }

        }
    }


    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        return if (item is Sticker) {
            // Both conditions are required: a sticker flagged isAddSticker with a nonzero id is
            // still shown as a normal sticker.
            if (item.id == 0 && item.isAddSticker) {
                TYPE_ADD_STICKER
            } else {
                TYPE_STICKER
            }
        }
        else if (item is TitleModel)
            TYPE_TITLE
        else if (item is BlankModel)
            TYPE_BLANK
        else
            0
    }

    /**
     * Picks a Glide size limit by comparing a fixed bitmap size against a ratio chosen from
     * memory. For example, memory 512 gives ratio 2.0, and 1.0 < 2.0 takes the first branch:
     * options with no override.
     */
    fun setMem(memory: Long) {

        // Thresholds are checked in ascending order, and the first that holds sets the ratio.
        // Anything above 6144 gets 12.0.
        val ratio = when {
            memory <= 1024 -> 2.0
            memory <= 2548 -> 3.0
            memory <= 4096 -> 6.0
            memory <= 6144 -> 8.0
            else -> 12.0
        }

        // 4 × 512 × 512 / 1024 / 1024 works out to exactly 1.0.
        val bitmapSize: Double = 4.0 * 512 * 512 / 1024.0 / 1024.0
        // Branches are tried top to bottom, each allowing a larger multiple of the ratio and
        // giving a smaller override.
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
