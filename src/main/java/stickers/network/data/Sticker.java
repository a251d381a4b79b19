/*
 * Holds a sticker's stored columns, which Room reads and writes through the constructor and the
 * getters and setters. Alongside them are four @Ignore fields used for list display, which start
 * at false or 0 on every new instance. copy() goes through the same constructor, so those display
 * fields are not carried over. For example, a sticker with position 5 and showOrder 3 yields a
 * copy with both at 0.
 */
package stickers.network.data;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One sticker of a pack, a row of the Sticker table (see StickerDaoImpl). An id of 0 means "not
 * stored yet": the insert turns it into a new row id. isAddSticker and showOrder are not stored.
 */
@Entity(tableName = "Sticker")
public final class Sticker implements RecyclerItem, Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String fileName;
    private String packName;
    private String packId;
    private String fileUri;
    private long size;
    private long downloads;
    private boolean animated;
    private Date lastUpdateDate;
    private boolean isFavorite;
    private List<String> emojis;
    @Ignore
    private boolean isAddSticker;
    @Ignore
    private long showOrder;
    /** Set on a pack's newest stickers (MyPackDetailsFragment's newItems); not stored. */
    @Ignore
    private boolean showWithAnimation;
    /** Its row in the list it was picked from (TrendingStickerObserver redraws that row); not stored. */
    @Ignore
    private int position;

    /**
     * Room can build rows through this constructor because its parameters are named like the
     * stored fields. Values are kept as given, with no copies or null checks.
     */
    public Sticker(int id, String fileName, String packName, String packId, String fileUri, long size, long downloads, boolean animated, Date lastUpdateDate, boolean isFavorite, List<String> emojis) {
        this.id = id;
        this.fileName = fileName;
        this.packName = packName;
        this.packId = packId;
        this.fileUri = fileUri;
        this.size = size;
        this.downloads = downloads;
        this.animated = animated;
        this.lastUpdateDate = lastUpdateDate;
        this.isFavorite = isFavorite;
        this.emojis = emojis;
    }

    /** A new Sticker with the same stored values. */
    public Sticker copy() {
        // The copy shares the same emojis list and Date objects with this sticker, so addEmoji on
        // either one changes both.
        return new Sticker(id, fileName, packName, packId, fileUri, size, downloads, animated, lastUpdateDate, isFavorite, emojis);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getPackName() { return packName; }
    public void setPackName(String packName) { this.packName = packName; }
    public String getPackId() { return packId; }
    public void setPackId(String packId) { this.packId = packId; }
    public String getFileUri() { return fileUri; }
    public void setFileUri(String fileUri) { this.fileUri = fileUri; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDownloads() { return downloads; }
    public void setDownloads(long downloads) { this.downloads = downloads; }
    public boolean getAnimated() { return animated; }
    public void setAnimated(boolean animated) { this.animated = animated; }
    public Date getLastUpdateDate() { return lastUpdateDate; }
    public void setLastUpdateDate(Date lastUpdateDate) { this.lastUpdateDate = lastUpdateDate; }
    public boolean isFavorite() { return isFavorite; }
    public void setFavorite(boolean isFavorite) { this.isFavorite = isFavorite; }
    public List<String> getEmojis() { return emojis; }
    public void setEmojis(List<String> emojis) { this.emojis = emojis; }
    /**
     * Appends to the held list itself. Throws NullPointerException if emojis is null and
     * UnsupportedOperationException if the list given was unmodifiable.
     */
    public void addEmoji(String emoji) { emojis.add(emoji); }
    public boolean isAddSticker() { return isAddSticker; }
    public void setAddSticker(boolean isAddSticker) { this.isAddSticker = isAddSticker; }
    public long getShowOrder() { return showOrder; }
    public void setShowOrder(long showOrder) { this.showOrder = showOrder; }
    public void setShowWithAnimation(boolean showWithAnimation) { this.showWithAnimation = showWithAnimation; }

    /**
     * Returns null rather than an empty list, like BlankModel, PackList and StickerPack.
     */
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    /**
     * Holds whatever setPosition last stored; it does not follow later changes to the list.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
