/*
 * Holds one set of drawing images: either int ids in images or relative file paths in imagesUri.
 * It also keeps placement settings (spacing, thickness, size, random scale and rotation, finger
 * rotation) and download, selection and tab flags. getNextImage and getNextImageUri step through
 * the images with one shared cursor. updateImagesUrls rebuilds imagesUri from the pack's folder
 * under the app's files directory.
 */
package stickers.network.maker.models;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import stickers.network.data.RecyclerItem;

public class DrawImageModel implements RecyclerItem, ItemSelection {

    private boolean isResource = true;
    private int iconRes;
    private float spacing = .9f;
    private float thickness = 1.6f;
    private boolean randomScale;
    /**
     * Cursor shared by getNextImage and getNextImageUri. It is package-private, so other classes
     * in this package can read or reset it.
     */
    int nextImage = 0;

    private boolean downloaded = false;
    private boolean downloading = false;
    private boolean selected = false;

    private String iconUri;
    public String icon;
    public String packId = "0";//default item is 0
    public int[] images;
    public List<String> imagesUri;
    private boolean randomRotation = false;
    private boolean fingerRotation = false;
    public boolean showInTab = false;
    /**
     * Stays -1 until an order is assigned.
     */
    public int orderInTab = -1;
    private int size = 50;
    private int order = 0;
    private int count = 0;


    public DrawImageModel() {

    }

    /**
     * Constructors that take images keep the varargs array and leave imagesUri null, so only
     * getNextImage applies to them.
     */
    public DrawImageModel(int iconRes, int... images) {

        this.images = images;
        setIconRes(iconRes);
    }

    /**
     * Starts with an empty imagesUri and a null images array, so only getNextImageUri applies to
     * it, once updateImagesUrls has filled the list.
     */
    public DrawImageModel(String packId, Context context) {
        setPackId(packId);
        imagesUri = new ArrayList();
    }

    public DrawImageModel(boolean randomScale, boolean randomRotation, int iconRes, int... images) {

        this.images = images;
        setIconRes(iconRes);

        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
    }

    public DrawImageModel(boolean randomScale, boolean randomRotation, float spacing, int iconRes, int... images) {

        this.images = images;
        setIconRes(iconRes);

        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
        setSpacing(spacing);
    }

    public DrawImageModel(boolean randomRotation, int iconRes, int... images) {

        this.images = images;
        setIconRes(iconRes);
        this.randomRotation = randomRotation;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    /**
     * Wraps before reading, then post-increments: with 3 images, successive calls use indexes 0,
     * 1, 2, 0 and so on. An empty array still resets the cursor to 0 and then throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getNextImage() {
        if (nextImage >= images.length) {
            nextImage = 0;
        }
        return images[nextImage++];
    }

    /**
     * Same cycle over imagesUri using the same cursor, so alternating the two methods carries on
     * from wherever the other one stopped. An empty list throws IndexOutOfBoundsException.
     */
    public String getNextImageUri() {
        if (nextImage >= imagesUri.size()) {
            nextImage = 0;
        }
        return imagesUri.get(nextImage++);
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isResource() {
        return isResource;
    }

    public String getIconUri() {
        return iconUri;
    }

    public boolean isRandomRotation() {
        return randomRotation;
    }

    public void setRandomRotation(boolean randomRotation) {
        this.randomRotation = randomRotation;
    }

    public boolean isFingerRotation() {
        return fingerRotation;
    }

    public void setFingerRotation(boolean fingerRotation) {
        this.fingerRotation = fingerRotation;
    }

    public boolean isRandomScale() {
        return randomScale;
    }

    public void setRandomScale(boolean randomScale) {
        this.randomScale = randomScale;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int getSize) {
        this.size = getSize;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResource(boolean resource) {
        isResource = resource;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    /**
     * Rebuilds imagesUri from <filesDir>/brush/<packId>/items, keeping regular files whose names
     * end in .png or .webp (the match is case-sensitive). Stored paths are relative to the files
     * directory: pack 7 holding a.png gives brush/7/items/a.png. The order is whatever
     * File.listFiles returns, which is not specified.
     */
    public void updateImagesUrls(Context context) {

        try {
            File filePacks = new File(context.getFilesDir().getAbsolutePath(), "brush/" + packId + "/items");
            filePacks.getAbsolutePath();
                FilenameFilter imageFilter = (dir, name) -> (name.endsWith(".png") || name.endsWith(".webp"));
                // The old list is emptied before it is replaced, so any other holder of that list
                // also sees it empty.
                if (imagesUri != null)
                    imagesUri.clear();
                imagesUri = new ArrayList();
                // listFiles returns null when the folder is missing or unreadable. requireNonNull
                // turns that into an exception that is caught below, which leaves imagesUri as the
                // new empty list.
                File[] imageFiles = filePacks.listFiles(imageFilter);
                Objects.requireNonNull(imageFiles);
                for (File imageFile : imageFiles) {
                    // Skips directories whose names happen to pass the filter.
                    if (imageFile.isFile()) {
                        String filePath = imageFile.getAbsolutePath();
                        imagesUri.add("brush/" + packId + "/items/" + imageFile.getName());
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
