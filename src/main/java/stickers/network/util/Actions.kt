package stickers.network.util

/**
 * Actions that can be triggered on stickers and sticker packs.
 */
enum class Actions {
    /**
     * Declaration order sets each constant's ordinal and values() order, so inserting mid-list
     * shifts every later ordinal.
     */
    SELECT,
    COPY,
    SHARE,
    SHARE_WA,
    SHARE_FB,
    EDIT,
    DRAW,
    FAV,
    BOOKMARK,
    SHOW_CAT,
    ADD_TO_WHATS,
    MOVE,
    ADD_TO,
    SHOW_EDIT_TEXT,
    ADD_ITEM,
    DOWNLOAD,
    HIDE_EDIT_TEXT,
    CANCEL_EDIT_TEXT,
    VIEW,
    CLOSE,
    LONG_SELECT,
    DELETE,
    EDIT_FROM_PACK_DETAILS,
    NEW_FROM_HOME,
    NEW_FROM_MY_PACK,
    EDIT_FROM_MY_PACK,
    NEW_FROM_EXTERNAL,
    NEW_TEXT_FROM_MY_PACK,
    NEW_TEXT_FROM_HOME,
    /** Set a sticker of the user's own pack as a pack's tray icon (MyStickerDetailsFragment). */
    ADD_TO_TRAY
}
