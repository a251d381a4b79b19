/*
 * Shows LocalImageModel entries in a RecyclerView using three layouts: a plain local image, a
 * selected image and a take-image cell. getItemViewType picks the layout from isCamera and
 * isShowClose. onCreateViewHolder inflates that layout into a StickerPreviewViewHolder carrying
 * the click listener. A full bind loads item.uri through Glide. A partial bind reads the payload:
 * a Boolean shows or hides the overlay and checkbox, and a LocalImageModel from FilesDiffCallback
 * redraws only the selection. setOnItemClick must run before any holder is created.
 */
package stickers.network.data

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import stickers.network.holder.StickerPreviewViewHolder
import listener.ItemActionListener
import stickers.network.R

class FilesAdapter : ListAdapter<LocalImageModel, RecyclerView.ViewHolder>(
    FilesDiffCallback()
) {

    /**
     * Lateinit: every onCreateViewHolder branch reads it, so it must be set first.
     */
    lateinit var onItemClickListener: ItemActionListener

    fun setOnItemClick(ponItemClickListener: ItemActionListener) {
        onItemClickListener = ponItemClickListener
    }

    public override fun getItem(position: Int): LocalImageModel {
        return super.getItem(position)
    }

    // View types: 1 = local image, 2 = selected local image, 3 = take image
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type outside 1 to 3 throws. getItemViewType returns 0 only for an item that is not a
        // LocalImageModel, which the list's element type rules out.
        return when (viewType) {
            1 -> {
                StickerPreviewViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.local_image, parent, false),onItemClickListener
                )
            }
            2 -> {
                StickerPreviewViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.local_image_selected, parent, false),onItemClickListener
                )
            }
            3 ->{
                StickerPreviewViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.take_image, parent, false),onItemClickListener
                )
            }
            else -> throw NullPointerException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With no payload, the row gets a full rebind through the two-argument overload, including
        // the Glide reload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)

        } else {
            // Only the first payload is applied and any later ones in the same bind are dropped.
            // Payloads that are neither Boolean nor LocalImageModel change nothing.
            when (val data = payloads[0]) {
                is Boolean ->{
                    holder as StickerPreviewViewHolder

                    if(data == true){
                        // Layouts that have no fff view are left untouched by the toggle.
                        if(holder.itemView.findViewById<View>(R.id.fff)==null){
                            return
                        }
                        holder.itemView.findViewById<View>(R.id.fff).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.checkBox).visibility = View.VISIBLE
                    }else{
                        if(holder.itemView.findViewById<View>(R.id.fff)==null){
                            return
                        }
                        // INVISIBLE keeps the views' space, so hiding the overlay does not change
                        // the cell's size.
                        holder.itemView.findViewById<View>(R.id.fff).visibility = View.INVISIBLE
                        holder.itemView.findViewById<View>(R.id.checkBox).visibility = View.INVISIBLE

                    }

                }
                is LocalImageModel->{
                    holder as StickerPreviewViewHolder
                    // Only the selection state is redrawn, which skips reloading the image.
                    holder.updateSelection(data)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // Type 3 matches no branch, so the take-image cell keeps its inflated layout unbound.
        when (getItemViewType(position)) {
            1 -> {
                (holder as StickerPreviewViewHolder)
                // Any exception from the selection update or the Glide setup is printed, and the
                // row is left as it was.
                try {
                    holder.updateSelection(item)
                    // The request is tied to the item view's lifecycle. A failed load shows
                    // load_error, and the holder's requestOptions are applied before centerCrop.
                    Glide.with(holder.itemView)
                            .load(item.uri)
                            .error(R.drawable.load_error)
                            .apply(holder.requestOptions)
                            .centerCrop()
                        .into(holder.stickerPreview)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                (holder as StickerPreviewViewHolder)
                try {
                    holder.updateSelection(item)
                    Glide.with(holder.itemView)
                        .load(item.uri)
                        .error(R.drawable.load_error)
                        .apply(holder.requestOptions)
                        .centerCrop()
                        .into(holder.stickerPreview)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        when (item) {
            is LocalImageModel -> {
                // isCamera is checked first: an item with both isCamera and isShowClose true gets
                // type 3, not type 2.
                return if (item.isCamera) 3
                else if (item.isShowClose) 2
                else
                    1
            }
            else -> return 0
        }


    }

}
