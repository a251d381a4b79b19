/*
 * Interface fields are implicitly public static final, so id and pack are constants fixed at null.
 */
package stickers.network.models;

public interface StickerInt {
    String id = null, pack = null;
}
