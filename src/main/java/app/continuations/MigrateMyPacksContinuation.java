/*
 * Keeps the state of HomeActivity.migrateMyPacks across its suspension points: the fields hold
 * that function's locals, such as the pack lists, the current pack and sticker and their
 * iterators, along with its resume label.
 */
package app.continuations;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import stickers.network.activities.HomeActivity;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;

@DebugMetadata(c = "stickers.network.activities.HomeActivity", f = "HomeActivity.kt", l = {924, 939, 960, 1004, 1013, 1032, 1037, 1048, 1048, 1048}, m = "migrateMyPacks")
public final class MigrateMyPacksContinuation extends ContinuationImpl {
    public Object savedState;
    public Object resultValue;

    public ArrayList myPacks;
    public ArrayList packsToMigrate;
    public StickerPack currentPack;
    public Iterator packIterator;
    public Sticker currentSticker;
    public Iterator stickerIterator;

    public int labelBits;
    public final HomeActivity homeActivity;

    public MigrateMyPacksContinuation(HomeActivity homeActivity, Continuation<? super MigrateMyPacksContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.homeActivity = homeActivity;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.resultValue = resultValue;
        // marks the continuation as resumed so the state machine continues from its label
        this.labelBits |= Integer.MIN_VALUE;
        // Re-enters migrateMyPacks with this same object instead of a new one, so it reads the
        // saved label and locals and continues from the point where it suspended.
        return this.homeActivity.migrateMyPacks(this);
    }
}
