/*
 * Builds each folder row in code as a LinearLayout holding a weighted name TextView and a "+"
 * TextView. Both taps go to one ItemActionListener, together with the row's current adapter
 * position. The folders shown are set by submitting lists to ListAdapter, which diffs them with
 * FolderDiffCallback.
 */
package stickers.network.data

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listener.ItemActionListener
import media.ImageFolder
import stickers.network.util.Actions

/**
 * The gallery folders of FilesFragment, a row each with the folder's name: a tap on the row reports
 * SELECT, a tap on its "+" (shown when setShowAdd(true)) reports ADD_TO_WHATS, with the row's position.
 */
class FolderAdapter : ListAdapter<ImageFolder, RecyclerView.ViewHolder>(FolderDiffCallback()) {
    /**
     * Set this through setOnItemClick before any row is tapped; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ItemActionListener
    private var showAdd = false

    fun setOnItemClick(listener: ItemActionListener) {
        onItemClickListener = listener
    }

    /**
     * Nothing is notified here, so rows already on screen keep their old "+" visibility until they
     * are bound again.
     */
    fun setShowAdd(show: Boolean) {
        showAdd = show
    }

    /**
     * Public so callers can look up the folder at the position the listener reports.
     */
    public override fun getItem(position: Int): ImageFolder = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(parent.context)
        name.setPadding(32, 24, 32, 24)
        // Width 0 with weight 1 lets the name take all the space left of the "+".
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val add = TextView(parent.context)
        add.text = "+"
        add.setPadding(32, 24, 32, 24)
        row.addView(add)
        val holder = object : RecyclerView.ViewHolder(row) {}
        // bindingAdapterPosition is read at tap time, so it follows moves. For a row being removed
        // it is RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
        row.setOnClickListener { onItemClickListener.onItemClick(holder.bindingAdapterPosition, Actions.SELECT) }
        add.setOnClickListener { onItemClickListener.onItemClick(holder.bindingAdapterPosition, Actions.ADD_TO_WHATS) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = getItem(position).name
        row.getChildAt(1).visibility = if (showAdd) android.view.View.VISIBLE else android.view.View.GONE
    }

    class FolderDiffCallback : DiffUtil.ItemCallback<ImageFolder>() {
        override fun areItemsTheSame(oldItem: ImageFolder, newItem: ImageFolder) = oldItem.id == newItem.id && oldItem.path == newItem.path
        /**
         * Only the name and the image count are compared. A folder whose images changed but kept
         * the same count is not rebound.
         */
        override fun areContentsTheSame(oldItem: ImageFolder, newItem: ImageFolder) = oldItem.name == newItem.name && oldItem.imageList.size == newItem.imageList.size
    }
}
