/*
 * One observer class shared by three fragments, with kind choosing how each LiveData value is
 * handled: 0 hands a list to HomeFragment's packs adapter and then starts HomeDataCoroutine, 1
 * shows a theme name in SettingFragment, and every other value applies an EditorTextStyle in
 * EditorFragment. The owner and the value are cast to the types of the chosen branch, so kind must
 * match the fragment passed in.
 */
package app.stickers.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.Observer;

import java.util.List;

import databinding.EditorBinding;
import databinding.FragmentSettingBinding;
import editor.ui.StickerEditorController;
import stickers.network.frg.HomeFragment;
import stickers.network.frg.SettingFragment;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.EditorTextStyle;

public final class FragmentLiveDataObserver2 implements Observer {
    /**
     * Selects the branch in onChanged(); for example kind 1 must be paired with a SettingFragment
     * owner or the cast there throws ClassCastException.
     */
    public final int kind;
    public final Fragment owner;

    @Override
    public final void onChanged(final Object input) {
        switch (kind) {
            default: {
                EditorFragment fragment = (EditorFragment) owner;
                EditorTextStyle style = (EditorTextStyle) input;
                int i = EditorFragment.DEFAULT_VALUE;
                // A null style is ignored. An exception while applying the style is logged, and
                // the done button stays as it was.
                if (style != null) {
                    try {
                        StickerEditorController stickerEditor = fragment.photoEditor;
                        stickerEditor.updateTextSticker(style);
                        EditorBinding binding = fragment.binding;
                        // Saving is enabled only after updateTextSticker() returns without an
                        // exception.
                        binding.saveButton.setEnabled(true);
                    } catch (Exception e) {
                        Log.e("FragmentLiveDataObserver2", "Failed to apply text style", e);
                    }
                }
                return;
            }
            case 1: {
                SettingFragment fragment = (SettingFragment) owner;
                String text = (String) input;
                int i = SettingFragment.INITIAL_INDEX;
                FragmentSettingBinding binding = fragment.binding;
                // The binding is read without a null check, so this value must arrive while the
                // fragment's view binding is set.
                binding.currentThemeName.setText(text);
                return;
            }
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                List list = (List) input;
                int i = HomeFragment.DEFAULT_INDEX;
                fragment.getPacksAdapter().submitList(list);
                // HomeDataCoroutine starts only after the new list has been handed to the adapter.
                androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment);
                kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
                // Launched on the main dispatcher in the fragment's own lifecycle scope, so it is
                // cancelled when the fragment is destroyed.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeDataCoroutine(fragment, null));
                return;
            }
        }
    }

    public FragmentLiveDataObserver2(final int kind, final Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
