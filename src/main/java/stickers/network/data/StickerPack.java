/*
 * Holds a pack's catalogue details and local state as one Room row keyed by identifier, while its
 * stickers live only in memory. Room creates rows through the 31-argument constructor and fills
 * the rest through the setters. The no-argument constructor carries @Ignore, so Room never chooses
 * it. Because the class is Serializable, a pack can be placed in a Bundle under "pack", as the
 * navigation directions do. Java serialization then writes every non-transient field, including
 * the stickers list, so each field type must stay serializable.
 */
package stickers.network.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A sticker pack, a row of the StickerPack table (see StickerDaoImpl). Packs whose publisherOwner
 * is "-" are the user's own. isUploaded is stored but set after construction; stickers is not
 * stored.
 */
@Entity(tableName = "StickerPack")
public final class StickerPack implements RecyclerItem, Serializable {
    /**
     * Room keeps this column NOT NULL. The no-argument constructor leaves it null, so a pack made
     * that way needs setIdentifier before it can be inserted.
     */
    @PrimaryKey
    @NonNull
    private String identifier;
    private String name;
    private String publisher;
    private String publisherEmail;
    private String publisherWebsite;
    private String privacyPolicyWebsite;
    private String licenseAgreementWebsite;
    private String imageDataVersion;
    private boolean avoidCache;
    private String publisherOwner;
    private String trayImageFile;
    private String androidPlayStoreLink;
    private String iosAppStoreLink;
    private boolean isNew;
    private boolean isAnimated;
    private boolean isFavorite;
    private String listId;
    /**
     * downloads, stickersCount and downloadSize are long, like the matching counts of
     * RemoteStickerPack, so values carry over without narrowing.
     */
    private long downloads;
    private long stickersCount;
    private long downloadSize;
    private Date createDate;
    private Date lastUpdateDate;
    /**
     * tags and previewImages are kept as the lists passed in, and the getters return those same
     * lists, so a caller's changes show up in the pack.
     */
    private List<String> tags;
    private List<String> previewImages;
    private String packUrl;
    private String shareUrl;
    private String telegramScheme;
    private boolean isDownloaded;
    private boolean isWhiteListed;
    private String trayImageUrl;
    private String resourceUrl;
    private boolean isUploaded;
    /**
     * Neither constructor sets this and Room never fills it. A pack read from the database returns
     * null from getStickers until setStickers is called.
     */
    @Ignore
    private List<Sticker> stickers;

    /** An empty pack, for a DownloadPackFragment the framework re-creates. */
    @Ignore
    public StickerPack() {
    }

    /**
     * Each parameter is named like a stored field and assigned as given, without copies or null
     * checks. isUploaded is the one stored field left at false here, and stickers stays null.
     */
    public StickerPack(String identifier, String name, String publisher, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache, String publisherOwner, String trayImageFile, String androidPlayStoreLink, String iosAppStoreLink, boolean isNew, boolean isAnimated, boolean isFavorite, String listId, long downloads, long stickersCount, long downloadSize, Date createDate, Date lastUpdateDate, List<String> tags, List<String> previewImages, String packUrl, String shareUrl, String telegramScheme, boolean isDownloaded, boolean isWhiteListed, String trayImageUrl, String resourceUrl) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.publisherOwner = publisherOwner;
        this.trayImageFile = trayImageFile;
        this.androidPlayStoreLink = androidPlayStoreLink;
        this.iosAppStoreLink = iosAppStoreLink;
        this.isNew = isNew;
        this.isAnimated = isAnimated;
        this.isFavorite = isFavorite;
        this.listId = listId;
        this.downloads = downloads;
        this.stickersCount = stickersCount;
        this.downloadSize = downloadSize;
        this.createDate = createDate;
        this.lastUpdateDate = lastUpdateDate;
        this.tags = tags;
        this.previewImages = previewImages;
        this.packUrl = packUrl;
        this.shareUrl = shareUrl;
        this.telegramScheme = telegramScheme;
        this.isDownloaded = isDownloaded;
        this.isWhiteListed = isWhiteListed;
        this.trayImageUrl = trayImageUrl;
        this.resourceUrl = resourceUrl;
    }

    public String getIdentifier() { return identifier; }
    /**
     * Room's update and delete calls find rows by this key, so changing it on a loaded pack points
     * those calls at a different row.
     */
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPublisher() { return publisher; }
    public void setPublisher(String publisher) { this.publisher = publisher; }
    public String getPublisherEmail() { return publisherEmail; }
    public void setPublisherEmail(String publisherEmail) { this.publisherEmail = publisherEmail; }
    public String getPublisherWebsite() { return publisherWebsite; }
    public void setPublisherWebsite(String publisherWebsite) { this.publisherWebsite = publisherWebsite; }
    public String getPrivacyPolicyWebsite() { return privacyPolicyWebsite; }
    public void setPrivacyPolicyWebsite(String privacyPolicyWebsite) { this.privacyPolicyWebsite = privacyPolicyWebsite; }
    public String getLicenseAgreementWebsite() { return licenseAgreementWebsite; }
    public void setLicenseAgreementWebsite(String licenseAgreementWebsite) { this.licenseAgreementWebsite = licenseAgreementWebsite; }
    public String getImageDataVersion() { return imageDataVersion; }
    public void setImageDataVersion(String imageDataVersion) { this.imageDataVersion = imageDataVersion; }
    public boolean getAvoidCache() { return avoidCache; }
    public void setAvoidCache(boolean avoidCache) { this.avoidCache = avoidCache; }
    public String getPublisherOwner() { return publisherOwner; }
    public void setPublisherOwner(String publisherOwner) { this.publisherOwner = publisherOwner; }
    public String getTrayImageFile() { return trayImageFile; }
    public void setTrayImageFile(String trayImageFile) { this.trayImageFile = trayImageFile; }
    public String getAndroidPlayStoreLink() { return androidPlayStoreLink; }
    public void setAndroidPlayStoreLink(String androidPlayStoreLink) { this.androidPlayStoreLink = androidPlayStoreLink; }
    public String getIosAppStoreLink() { return iosAppStoreLink; }
    public void setIosAppStoreLink(String iosAppStoreLink) { this.iosAppStoreLink = iosAppStoreLink; }
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public boolean isAnimated() { return isAnimated; }
    public void setAnimated(boolean isAnimated) { this.isAnimated = isAnimated; }
    public boolean isFavorite() { return isFavorite; }
    public void setFavorite(boolean isFavorite) { this.isFavorite = isFavorite; }
    public String getListId() { return listId; }
    public void setListId(String listId) { this.listId = listId; }
    public long getDownloads() { return downloads; }
    public void setDownloads(long downloads) { this.downloads = downloads; }
    /**
     * stickersCount is a separate stored number. setStickers does not update it, so it can differ
     * from the size of getStickers.
     */
    public long getStickersCount() { return stickersCount; }
    public void setStickersCount(long stickersCount) { this.stickersCount = stickersCount; }
    public long getDownloadSize() { return downloadSize; }
    public void setDownloadSize(long downloadSize) { this.downloadSize = downloadSize; }
    /**
     * createDate and lastUpdateDate are returned as the held Date objects. Changing a returned
     * Date with setTime therefore also changes the pack.
     */
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public Date getLastUpdateDate() { return lastUpdateDate; }
    public void setLastUpdateDate(Date lastUpdateDate) { this.lastUpdateDate = lastUpdateDate; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public List<String> getPreviewImages() { return previewImages; }
    public void setPreviewImages(List<String> previewImages) { this.previewImages = previewImages; }
    public String getPackUrl() { return packUrl; }
    public void setPackUrl(String packUrl) { this.packUrl = packUrl; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getTelegramScheme() { return telegramScheme; }
    public void setTelegramScheme(String telegramScheme) { this.telegramScheme = telegramScheme; }
    public boolean isDownloaded() { return isDownloaded; }
    public void setDownloaded(boolean isDownloaded) { this.isDownloaded = isDownloaded; }
    public boolean isWhiteListed() { return isWhiteListed; }
    public void setWhiteListed(boolean isWhiteListed) { this.isWhiteListed = isWhiteListed; }
    public String getTrayImageUrl() { return trayImageUrl; }
    public void setTrayImageUrl(String trayImageUrl) { this.trayImageUrl = trayImageUrl; }
    public String getResourceUrl() { return resourceUrl; }
    public void setResourceUrl(String resourceUrl) { this.resourceUrl = resourceUrl; }
    public boolean isUploaded() { return isUploaded; }
    public void setUploaded(boolean isUploaded) { this.isUploaded = isUploaded; }
    public List<Sticker> getStickers() { return stickers; }
    /**
     * Keeps the given list itself; neither stickersCount nor the stored row is touched.
     */
    public void setStickers(List<Sticker> stickers) { this.stickers = stickers; }

    /**
     * Returns null rather than an empty list, like Sticker, PackList and BlankModel.
     */
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
