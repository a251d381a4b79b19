/*
 * Handles actions on the folder list. Action 0 opens a folder: it shows the files area, toggles
 * the panel, puts the folder's name on the button, clears the old files and submits the folder's
 * files. Action 10 collects image URIs from the folder up to a cap and shortens the folder name.
 * It then launches an IO coroutine that adds them as a pack to WhatsApp, and shows a 3500 ms
 * failure toast if the launch throws. Position -1 and all other actions do nothing.
 */
package app.stickers.ui;

import android.view.View;
import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Objects;

import databinding.FragmentFilesBinding;
import media.ImageItem;
import media.ImageFolder;
import listener.ItemActionListener;
import stickers.network.R;
import stickers.network.data.FolderAdapter;
import stickers.network.frg.FilesFragment;
import stickers.network.util.Actions;

public final class FilesActionListener implements ItemActionListener {
    public final FilesFragment fragment;

    public FilesActionListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // listener.ItemActionListener
    public final void onItemClick(int position, Actions actions) {
        // -1 marks a position that no longer exists, so the click is ignored.
        if (position == -1) {
            return;
        }
        // Branches are chosen by enum ordinal, so reordering `Actions` changes which branch runs.
        int ordinal = actions.ordinal();
        FilesFragment fragment = this.fragment;
        if (ordinal == 0) {
            FragmentFilesBinding binding = fragment.binding;
            Objects.requireNonNull(binding);
            // The files view shows, and the toggle below closes the open folder panel.
            binding.filesContainer.setVisibility(View.VISIBLE);
            FragmentFilesBinding binding2 = fragment.binding;
            Objects.requireNonNull(binding2);
            // The panel is made visible first so that `toggleDirList` starts from a known state.
            binding2.dirListPanel.setVisibility(View.VISIBLE);
            fragment.toggleDirList();
            FragmentFilesBinding binding3 = fragment.binding;
            Objects.requireNonNull(binding3);
            FolderAdapter folderAdapter = fragment.folderAdapter;
            String str = folderAdapter.getItem(position).name;
            binding3.dirButton.setText(str);
            // Clearing first stops the previous folder's files from showing while the new folder's
            // files load.
            fragment.filesAdapter.submitList(null);
            fragment.submitFolderFiles(folderAdapter.getItem(position));
            return;
        }
        if (ordinal == 10) {
            ImageFolder item = fragment.folderAdapter.getItem(position);
            Activity activity = fragment.getActivity();
            // The "total" extra defaults to 0. A null total, when there is no activity or intent,
            // removes the cap entirely.
            Integer total = (activity == null || activity.getIntent() == null) ? null : Integer.valueOf(activity.getIntent().getIntExtra("total", 0));
            ArrayList<Uri> arrayList = new ArrayList<>();
            // With a total of 25, at most 5 URIs are collected. A total of 30 or more collects
            // none.
            for (ImageItem pictureContent : item.imageList) {
                // Stop once the passed total plus the collected pictures reaches 30.
                if (total == null ? false : arrayList.size() + total.intValue() >= 30) {
                    break;
                }
                Uri uri = Uri.parse(pictureContent.uri);
                arrayList.add(uri);
            }
            // A shared reference cell lets the coroutine read the name after any trimming below.
            kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            objectRef.element = item.name;
            try {
                // Only names over 128 characters are cut, and they keep their first 127. A
                // 200-character name becomes 127 characters, while a 128-character name stays
                // whole.
                if (((String) objectRef.element).length() > 128) {
                    Object obj = objectRef.element;
                    String trimmed = ((String) obj).substring(0, 127);
                    objectRef.element = trimmed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The job runs on the IO dispatcher in the view lifecycle's scope, so it is
                // cancelled when the fragment's view is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddPacksToWhatsAppCoroutineKt.addPacksToWhatsAppCoroutine(fragment, objectRef, arrayList, continuation));
            } catch (Exception e10) {
                // This catches only failures to launch. Exceptions thrown inside the coroutine do
                // not reach this handler.
                fragment.showFailedToast(R.string.toast_failed, 3500L);
                e10.printStackTrace();
            }
        }
    }
}
