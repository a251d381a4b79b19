package stickers.network.models;

/**
 * Plain holder. All fields start null or 0.
 */
public class StickerPacksFts {
    public String identifier;
    public String name;
    public String searchTerm;
    public int rowid;
}
