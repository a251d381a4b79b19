package listener

import stickers.network.util.Actions

/**
 * A tap on a list item: its adapter position and what to do with it.
 */
fun interface ItemActionListener {
    fun onItemClick(position: Int, action: Actions)
}
