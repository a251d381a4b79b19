/*
 * Holds an icon and a set of image ints that getNextImage hands out in turn, with flags for random
 * rotation and random scale. The constructors differ only in which flags they set, and any flag
 * not passed keeps its false default. nextImage is the cursor shared between calls.
 */
package stickers.network.models;

import java.util.List;

import stickers.app.Analytics;
import app.core.Item;

public class DrawImageModel implements Item {
    public int[] images;
    public int icon;
    public int nextImage = 0;
    public boolean randomRotation = false;
    public boolean randomScale;

    public DrawImageModel(int icon, int... images) {
        this.images = images;
        setIcon(icon);
    }
    public DrawImageModel(boolean randomRotation,int icon, int... images) {
        this.images = images;
        setIcon(icon);
        this.randomRotation = randomRotation;
    }
    public DrawImageModel(boolean randomScale,boolean randomRotation,int icon, int... images) {
        this.images = images;
        setIcon(icon);
        this.randomScale = randomScale;
        this.randomRotation = randomRotation;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Replacing the array keeps nextImage as it is; if the cursor is past the new length, the next
     * getNextImage call wraps it to 0.
     */
    public void setImage(int... images) {
        this.images = images;
    }

    // cycles through the images, wrapping back to the first
    public int getNextImage() {
        // With 3 images, calls return images[0], [1] and [2]; nextImage is then 3 and resets to 0.
        // An empty array fails here on images[0].
        if (nextImage >= images.length)
            nextImage = 0;
        Analytics.log("nextImage", nextImage);
        return images[nextImage++];
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public boolean isRandomRotation() {
        return randomRotation;
    }

    public boolean isRandomScale() {
        return randomScale;
    }

    public void setRandomRotation(boolean randomRotation) {
        this.randomRotation = randomRotation;
    }
    public void setRandomScale(boolean randomScale) {
        this.randomScale = randomScale;
    }
}
