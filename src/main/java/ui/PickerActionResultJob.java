/*
 * Lets the images picked in PickerActionFragment be handled inside a coroutine: invoke builds a
 * SelectImageResultJob from the uris and fragment kept at construction and runs it with the
 * caller's continuation.
 */
package ui;

import android.net.Uri;

import java.util.List;

import app.stickers.ui.SelectImageResultJob;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import stickers.network.frg.PickerActionFragment;

/**
 * PickerActionFragment's picked-images result step (com.applovin.exoplayer2.actions.k0_2): runs
 * SelectImageResultJob on the picked uris.
 */
public final class PickerActionResultJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final List<Uri> uris;
    private final PickerActionFragment fragment;

    public PickerActionResultJob(List<Uri> uris, PickerActionFragment fragment, Continuation<?> completion) {
        this.uris = uris;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Whatever run returns is handed back unchanged, so the coroutine calling invoke sees it
        // as invoke's own result.
        return new SelectImageResultJob(uris, fragment).run(continuation);
    }
}
