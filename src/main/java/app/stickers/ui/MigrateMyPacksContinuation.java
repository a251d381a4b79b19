/*
 * Holds the state of the suspending MyPacksFragment.migrateMyPacks between suspension points. Its
 * fields keep the two lists, both iterators and the current pack and sticker, and label records
 * where the function resumes. On resume, invokeSuspend stores the result, sets the top bit of
 * label and calls migrateMyPacks again with this object.
 */
package app.stickers.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.MyPacksFragment", f = "MyPacksFragment.kt", l = {68, 89, 133, 142, 161, 166, 177, 177, 177}, m = "migrateMyPacks")
public final class MigrateMyPacksContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object state;
    public java.util.ArrayList migratedPacks;
    public java.util.ArrayList myPacks;
    public java.util.Iterator packIterator;
    public stickers.network.data.StickerPack pack;
    public stickers.network.data.Sticker sticker;
    public java.util.Iterator stickerIterator;
    public final stickers.network.frg.MyPacksFragment fragment;
    public Object result;
    public int label;

    public MigrateMyPacksContinuation(stickers.network.frg.MyPacksFragment fragment, kotlin.coroutines.Continuation<? super MigrateMyPacksContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 is set, so the resume point in the low bits is kept: a label of 2 becomes
        // 0x80000002.
        label |= 0x80000000;
        return stickers.network.frg.MyPacksFragment.migrateMyPacks(fragment, this);
    }
}
