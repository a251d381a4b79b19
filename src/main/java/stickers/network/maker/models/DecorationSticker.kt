/*
 * Immutable value holding a sticker's package name, icon URL and preview flag.
 */
package stickers.network.maker.models

data class DecorationSticker(val packageName:String ,val iconURL:String, val isPreview:Boolean)
