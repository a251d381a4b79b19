/*
 * Lets the images picked in NewStickerPickerFragment be handled inside a coroutine: invoke passes
 * the fragment and the uris kept at construction to SelectImagesCoroutineKt.selectImages along
 * with the caller's continuation.
 */
package ui;

import android.net.Uri;

import java.util.List;

import app.stickers.ui.SelectImagesCoroutineKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import stickers.network.frg.NewStickerPickerFragment;

/**
 * NewStickerPickerFragment's picked-images result step (com.applovin.exoplayer2.actions.k0_2 kind 2):
 * runs the fragment's selectImages on the picked uris.
 */
public final class StickerPickResultJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final List<Uri> uris;
    private final NewStickerPickerFragment fragment;

    public StickerPickResultJob(List<Uri> uris, NewStickerPickerFragment fragment, Continuation<?> completion) {
        this.uris = uris;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The value selectImages returns goes back unchanged, so the coroutine calling invoke sees
        // it as invoke's own result.
        return SelectImagesCoroutineKt.selectImages(fragment, uris, continuation);
    }
}
