/*
 * Plain holder for an emoji's code, description, emoji text and category.
 */
package stickers.network.models;

public class EmojiIcon {
    public String code;
    public String description;
    public String emoji;
    public String category;
}
