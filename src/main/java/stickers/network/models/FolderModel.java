/*
 * Holds a folder's path, name and Uri with a list of its images, which starts empty rather than
 * null.
 */
package stickers.network.models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.core.Item;

public class FolderModel implements Item {
    public String path;
    public String name;
    public Uri uri;
    public List<ImageModel> images = new ArrayList<>();

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
