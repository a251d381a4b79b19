/*
 * Keeps an Integer counter: getValue and add both read the newest stored element while holding
 * this object's lock, and add emits that value plus count through e, so a value of 5 followed by
 * add(3) emits 8; the sum wraps on int overflow.
 */
package app.flow;

import java.util.Objects;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.l0_2;
import kotlinx.coroutines.flow.t0_2;

public final class CounterStateFlow extends l0_2<Integer> implements t0_2 {
    @Override
    public final Object getValue() {
        synchronized (this) {
            Integer valueOf;
            Object[] read = this.j;
            Objects.requireNonNull(read);
            // position of the newest replayed value in the ring buffer
            int index = (int) (this.k + (int) (o() + this.m - this.k) - 1L);
            // Subtraction binds tighter than &, so this is index & (length - 1): with length 8,
            // index 9 reads slot 1.
            valueOf = ((Number) read[read.length - 1 & index]).intValue();
            return valueOf;
        }
    }

    public final void add(int count) {
        synchronized (this) {
            Object[] old_current_state = this.j;
            Objects.requireNonNull(old_current_state);
            int index = (int) (this.k + (int) (o() + this.m - this.k) - 1L);
            this.e(Integer.valueOf(((Number) old_current_state[old_current_state.length - 1 & index]).intValue() + count));
        }
    }

    public CounterStateFlow(int defaultValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        this.e(defaultValue);
    }
}
