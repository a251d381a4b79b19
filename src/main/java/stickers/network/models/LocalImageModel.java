/*
 * Holds a local image's path, folder and Uri with selection state: a preview flag, a selected flag
 * and a counter that starts at -1 until it is set.
 */
package stickers.network.models;

import android.net.Uri;

import java.util.List;

import app.core.Item;

public class LocalImageModel implements Item {
    public String path;
    public String folder;
    public Uri uri;

    /**
     * This is a boxed Boolean, so passing null to setPreview makes isPreview() return null, and
     * unboxing that throws.
     */
    public Boolean isPreview = false;
    public int selectedCounter = -1;
    public boolean isSelected = false;

    public int getSelectedCounter() {
        return selectedCounter;
    }

    public Boolean isPreview() {
        return isPreview;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPreview(Boolean preview) {
        isPreview = preview;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedCounter(int selectedCounter) {
        this.selectedCounter = selectedCounter;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
