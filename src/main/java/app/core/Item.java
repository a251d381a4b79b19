package app.core;

import stickers.network.data.RecyclerItem;

/**
 * A list item of the older version's models: the main version's RecyclerItem under the name they
 * import.
 */
public interface Item extends RecyclerItem {
}
