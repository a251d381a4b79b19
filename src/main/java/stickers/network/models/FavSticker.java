/*
 * A Sticker that also implements StickerInt and adds no members of its own.
 */
package stickers.network.models;

import stickers.network.Sticker;

public class FavSticker extends Sticker implements StickerInt {

}
