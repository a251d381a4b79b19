/*
 * Lists seven view kinds: image, text sticker, emoji, photo, sticker, brush drawing and text.
 */
package stickers.network.maker.models

enum class ViewType { IMAGE, TEXT_STICKER, EMOJI, PHOTO, STICKER, BRUSH_DRAWING, TEXT }
