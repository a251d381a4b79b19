package app.stickers.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import editor.ui.StickerEditorController;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.frg.MyPacksFragment;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.TextEditActions;

/**
 * Observer for two screens. i == 0 expects a MyPacksFragment and a List. Any other i expects an
 * EditorFragment and a TextEditActions.
 */
public final class FragmentLiveDataObserver3 implements Observer {

    public final int i;
    public final Fragment anonClass;

    public FragmentLiveDataObserver3(int i, Fragment fragment) {
        this.i = i;
        this.anonClass = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.i) {
            case 0: {

                MyPacksFragment fragment = (MyPacksFragment) this.anonClass;
                List stickerPackList = (List) obj;
                int defaultFlags = MyPacksFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The list is handed to a coroutine together with the fragment. Nothing else is
                // done with it synchronously.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new MyPacksReadData(stickerPackList, fragment).readData(continuation));
                return;
            }
            default: {

                EditorFragment fragment = (EditorFragment) this.anonClass;
                TextEditActions action = (TextEditActions) obj;
                int initialState = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null action, or any failure while handling it, is logged and swallowed.
                try {
                    // Dispatch relies on enum ordinals. Reordering the action enum changes which
                    // actions hit 13, 16 and 17, and every other ordinal is ignored.
                    switch (action.getAction().ordinal()) {
                        case 13: {

                            // The text style is read but discarded. Ordinals 13 and 17 behave the
                            // same way.
                            action.getTextStyle();
                            fragment.showStyleList();
                            return;
                        }
                        case 16: {

                            StickerEditorController photoEditor = fragment.photoEditor;
                            if (photoEditor != null) {
                                photoEditor.hideAllControls();
                            }

                            return;
                        }
                        case 17: {

                            action.getTextStyle();
                            fragment.showStyleList();
                            return;
                        }
                        default:
                            return;
                    }
                } catch (Exception e) {
                    Log.e("FragmentLiveDataObserver3", "Failed to handle text edit action", e);
                    return;
                }
            }
        }
    }
}
