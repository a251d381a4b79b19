/*
 * Tells DiffUtil that LocalImageModel entries match by id and differ in content only when
 * isSelected changes. It then returns the new model as the payload for FilesAdapter's partial
 * bind.
 */
package stickers.network.data

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback : DiffUtil.ItemCallback<LocalImageModel>() {

    override fun areItemsTheSame(oldItem: LocalImageModel, newItem: LocalImageModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LocalImageModel, newItem: LocalImageModel): Boolean {
        // Fields other than id and isSelected, such as uri, are not compared, so a change to them
        // alone triggers no rebind.
        return oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
    }

    override fun getChangePayload(oldItem: LocalImageModel, newItem: LocalImageModel): Any? {

        // For example, if item id 7 goes from unselected to selected, the new model is returned.
        // FilesAdapter then calls updateSelection with it instead of reloading the image.
        return if (oldItem.isSelected != newItem.isSelected) newItem
        else null

    }
}
