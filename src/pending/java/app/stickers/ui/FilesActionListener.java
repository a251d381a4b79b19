package app.stickers.ui;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Objects;

import databinding.FragmentFilesBinding;
import gallery.PictureContent;
import gallery.PictureFolder;
import listeners.ItemActionListener;
import stickers.network.R;
import stickers.network.data.FolderAdapter;
import stickers.network.frg.FilesFragment;
import stickers.network.util.Actions;

/**
 * Handles actions on folder items. Ordinal 0 opens the folder's file list. Ordinal 10 collects its
 * picture URIs and name and launches AddPacksToWhatsAppCoroutine. Other ordinals are ignored.
 */
public final class FilesActionListener implements ItemActionListener {
    public final FilesFragment fragment;

    public FilesActionListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // listeners.ItemActionListener
    public final void onActionSelected(int position, Actions actions) {
        // Position -1 is ignored.
        if (position == -1) {
            return;
        }
        // Branches on the declaration order of Actions, so reordering its constants changes which
        // branch runs.
        int ordinal = actions.ordinal();
        FilesFragment fragment = this.fragment;
        if (ordinal == 0) {
            FragmentFilesBinding binding = fragment.binding;
            Objects.requireNonNull(binding);
            // 0 is VISIBLE and 8 is GONE: the files view replaces the folders view.
            binding.filesContainer.setVisibility(0);
            FragmentFilesBinding binding2 = fragment.binding;
            Objects.requireNonNull(binding2);
            binding2.foldersContainer.setVisibility(8);
            fragment.toggleDirList();
            FragmentFilesBinding binding3 = fragment.binding;
            Objects.requireNonNull(binding3);
            FolderAdapter folderAdapter = fragment.folderAdapter;
            String str = folderAdapter.getItem(position).name;
            binding3.folderName.setText(str);
            // Clears the old list first, so files from the previous folder don't stay on screen.
            fragment.filesAdapter.submitList(null);
            fragment.submitFolderFiles(folderAdapter.getItem(position));
            return;
        }
        if (ordinal == 10) {
            PictureFolder item = fragment.folderAdapter.getItem(position);
            Activity activity = fragment.m();
            // With no activity or intent, total is null and there is no cap. A missing extra
            // counts as 0.
            Integer total = (activity == null || activity.getIntent() == null) ? null : Integer.valueOf(activity.getIntent().getIntExtra("total", 0));
            ArrayList<Uri> arrayList = new ArrayList<>();
            for (PictureContent pictureContent : item.pictures) {
                Uri uri = Uri.parse(pictureContent.photoUri);
                arrayList.add(uri);
                // Stop once the passed total plus the collected pictures reaches 30.
                if (total == null ? false : arrayList.size() + total.intValue() == 30) {
                    break;
                }
            }
            ag.y_2 objectRef = new ag.y_2<>();
            objectRef.c = item.name;
            try {
                // Names over 128 characters are cut to their first 127. A null name throws inside
                // the try, is printed, and stays null.
                if (((String) objectRef.c).length() > 128) {
                    Object obj = objectRef.c;
                    String trimmed = ((String) obj).substring(0, 127);
                    objectRef.c = trimmed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                b2.x_2.h(a3.n_2.m(fragment.y()), qi.k0_2.b, 0, new AddPacksToWhatsAppCoroutine(fragment, objectRef, arrayList, null), 2);
            } catch (Exception e10) {
                fragment.showFailedToast(R.string.toast_failed, 3500L);
                e10.printStackTrace();
            }
        }
    }
}
