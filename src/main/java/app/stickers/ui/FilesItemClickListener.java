/*
 * Reacts to a click in FilesFragment's selected-images list. It finds the image with the same id
 * in the files adapter's current list and replays that click as SELECT through the files adapter's
 * own listener. Only one action value triggers this; every other action, position -1 and any
 * exception are ignored.
 */
package app.stickers.ui;

import java.util.ArrayList;
import java.util.List;

import listener.ItemActionListener;
import stickers.network.data.LocalImageModel;
import stickers.network.frg.FilesFragment;
import stickers.network.util.Actions;

public final class FilesItemClickListener implements ItemActionListener {
    public final FilesFragment fragment;

    public FilesItemClickListener(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public final void onItemClick(int position, Actions actions) {
        FilesFragment filesFragment = this.fragment;
        // A position of -1 is treated as no item, and nothing happens.
        if (position == -1) {
            return;
        }
        try {
            // Only the action whose ordinal is 21 maps to case 1; every other ordinal maps to 0
            // and falls through.
            if (ActionsSwitchMap.$SwitchMap$stickers$network$util$Actions[actions.ordinal()] == 1) {
                List<LocalImageModel> currentList = filesFragment.filesAdapter.getCurrentList();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "filesItemsAdapter.currentList");
                LocalImageModel item = filesFragment.selectedImagesAdapter.getItem(position);
                Iterable<LocalImageModel> iterable = currentList;
                ArrayList arrayList = new ArrayList();
                // Collects every entry with a matching id, though only the first match is used
                // below.
                for (LocalImageModel localImageModel : iterable) {
                    if (localImageModel.getId() == item.getId()) {
                        arrayList.add(localImageModel);
                    }
                }
                if (!arrayList.isEmpty()) {
                    // indexOf returns the position of that first match, and that position is what
                    // the files adapter's listener receives.
                    int indexOf = currentList.indexOf(arrayList.get(0));
                    filesFragment.filesAdapter.getOnItemClickListener().onItemClick(indexOf, Actions.SELECT);
                }
            }
        } catch (Exception unused) {
        }
    }

    // maps Actions ordinals to switch cases; only ordinal 21 is handled
    public static final class ActionsSwitchMap {
        public static final int[] $SwitchMap$stickers$network$util$Actions;

        static {
            // The array is sized by the number of Actions values, so Actions needs at least 22
            // values for index 21 to exist. Ordinals that are never set stay 0.
            int[] map = new int[Actions.values().length];
            map[21] = 1;
            $SwitchMap$stickers$network$util$Actions = map;
        }
    }
}
