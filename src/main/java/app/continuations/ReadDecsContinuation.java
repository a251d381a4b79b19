/*
 * Holds the suspended state of HomeActivity's readDecs so it can be resumed. The fields keep the
 * collection, index, host and last result across suspension points, and invokeSuspend re-enters
 * fetchStickersCollections with this object.
 */
package app.continuations;

import stickers.network.activities.HomeActivity;
import stickers.network.data.StickersCollectionFile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "stickers.network.activities.HomeActivity", f = "HomeActivity.kt", l = {777, 781, 788}, m = "readDecs")
public final class ReadDecsContinuation extends ContinuationImpl {
    public StickersCollectionFile collection;
    public int state;
    public Object result;

    public int index;
    public final HomeActivity activity;

    public HomeActivity host;

    public ReadDecsContinuation(HomeActivity activity, Continuation<? super ReadDecsContinuation> continuation) {
        super((Continuation) continuation);

        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state marks this continuation as being resumed. By the Kotlin
        // coroutine convention, this lets the called suspend function reuse this object instead of
        // allocating a new one.
        this.state = this.state | Integer.MIN_VALUE;
        HomeActivity homeActivity = this.activity;
        return homeActivity.fetchStickersCollections(0, this);
    }
}
