package stickers.network.util

/**
 * Options offered by the picker.
 */
enum class PickerActions {
    /**
     * Declaration order fixes each option's ordinal and its position in values().
     */
    PHOTO,
    SELECT,
    GALLERY,
    TEXT,
    STICKERS_LIBRARY
}
