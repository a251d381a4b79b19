/*
 * Holds a local folder's path, name, Uri and bucket id with its images, in a list that starts
 * empty.
 */
package stickers.network.models;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.core.Item;

public class LocalFolderModel implements Item {
    public String path;
    public String name;
    public Uri uri;
    public int bucket_id;
    public List<LocalImageModel> pictureContentList = new ArrayList<>();

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
