/*
 * Result callback shared by two picker fragments and routed by c: 2 sends the picked list to
 * StickerPickResultJob for a NewStickerPickerFragment, and any other value sends it to
 * PickerActionResultJob for a PickerActionFragment. Both jobs run on the IO dispatcher in the
 * fragment view's lifecycle scope.
 */
package com.applovin.exoplayer2.actions;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stickers.network.frg.NewStickerPickerFragment;
import stickers.network.frg.PickerActionFragment;

import ui.PickerActionResultJob;
import ui.StickerPickResultJob;

/**
 * c picks the result handler in onActivityResult. d is the fragment it acts on.
 */
public final class k0_2 implements ActivityResultCallback {
    public final int c;
    public final Object d;

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.c;
        Object target = this.d;
        // Only 2 is matched, so new k0_2(fragment, 0) or any other type falls to the default
        // branch.
        switch (type) {
            case 2:
                NewStickerPickerFragment pickerFragment = (NewStickerPickerFragment) target;
                List picked = (List) obj;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                if (picked != null) {
                    // The view lifecycle scope is cancelled when the fragment's view is destroyed,
                    // which also cancels this job; a null list launches nothing.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pickerFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StickerPickResultJob(picked, pickerFragment, null));
                    return;
                }
                return;
            default:
                PickerActionFragment actionFragment = (PickerActionFragment) target;
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(actionFragment, "this$0");
                // There is no null check here: the list goes to the job as received.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(actionFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PickerActionResultJob(items, actionFragment, null));
                return;
        }
    }

    public k0_2(Object target, int type) {
        this.c = type;
        this.d = target;
    }
}
