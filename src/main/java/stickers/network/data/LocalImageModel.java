package stickers.network.data;

import android.net.Uri;

/**
 * An image of the device gallery in the files grid (FilesFragment), or its copy in the strip of
 * chosen images (preview, with a close button). Written from its callers.
 */
public class LocalImageModel {
    private int id;
    private String path;
    private String folder;
    private long dateAdded;
    private Uri uri;
    private boolean preview;
    private boolean showClose;
    private boolean camera;
    private boolean selected;
    private int selectedCounter;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getFolder() { return folder; }
    public void setFolder(String folder) { this.folder = folder; }
    public void setDateAdded(long dateAdded) { this.dateAdded = dateAdded; }
    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public void setPreview(boolean preview) { this.preview = preview; }
    public boolean isShowClose() { return showClose; }
    public void setShowClose(boolean showClose) { this.showClose = showClose; }
    public boolean isCamera() { return camera; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setSelectedCounter(int selectedCounter) { this.selectedCounter = selectedCounter; }
    public int getSelectedCounter() { return selectedCounter; }
}
