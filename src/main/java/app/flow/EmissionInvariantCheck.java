/*
 * Checks one element of an emission context against the owner's collectContext, taking the running
 * count and the element and returning the new count. A non-job element adds one only when it is
 * the very object stored under its key, and returns Integer.MIN_VALUE otherwise. For the job
 * element, it climbs from the emitting job through kotlinx.coroutines.internal.p ancestors, via
 * F().getParent(), until it reaches the collector's job; stopping anywhere else throws
 * IllegalStateException.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import qi.b1_2;

public final class EmissionInvariantCheck extends Lambda implements Function2 {
    public final CheckedCollector<?> owner;

    @Override
    public final Object invoke(Object count, Object type) {
        int i = ((Number) count).intValue();
        CoroutineContext.Element ctx = (CoroutineContext.Element) type;
        CoroutineContext.Key<?> key = ctx.getKey();
        CoroutineContext.Element collectContext = this.owner.collectContext.get(key);
        if (key == b1_2.b_2.c) {
            b1_2 currentJob = (b1_2) ctx;
            b1_2 emissionParentJob = (b1_2) collectContext;
            // climb out of scope coroutines until the collecting job or another job is reached
            while (true) {
                // No parent is left, so the climb ends with null, which passes only when the
                // collect context holds no job, and then the count is not raised.
                if (currentJob == null) {
                    currentJob = null;
                    break;
                }
                if (currentJob == emissionParentJob) {
                    break;
                } else if (currentJob instanceof kotlinx.coroutines.internal.p) {
                    qi.l_2 parentHandle = ((kotlinx.coroutines.internal.p) currentJob).F();
                    currentJob = parentHandle != null ? parentHandle.getParent() : null;
                } else break;
            }
            if (currentJob != emissionParentJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + currentJob + ", expected child of " + emissionParentJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (emissionParentJob != null) {
                i++;
            }
        } else if (ctx != collectContext) {
            return Integer.MIN_VALUE;
        } else {
            i++;
        }
        return i;
    }

    public EmissionInvariantCheck(CheckedCollector<?> owner) {
        super(2);
        this.owner = owner;
    }
}
