/*
 * Wraps a StateFlow and forwards collection, the replay cache and the current value to it, while
 * declaring itself cancellable and fusible. Calls to fuse go to StateFlowKt.fuseStateFlow with
 * this wrapper as the flow. The wrapper also stores an optional Job passed in at construction.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DelegatingStateFlow<T> implements StateFlow<T>, CancellableFlow<T>, FusibleFlow<T> {

    @Nullable
    public final Job context;
    public final StateFlow<T> source;

    public DelegatingStateFlow(@NotNull StateFlow<? extends T> stateFlow, @Nullable Job context) {
        this.context = context;
        // Unchecked cast from StateFlow<? extends T>. It only affects reads, because the StateFlow
        // interface offers no way to write a value.
        this.source = (StateFlow<T>) stateFlow;
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        // Collection runs entirely on the source, so collectors see the same value sequence as
        // collectors of the source.
        return this.source.collect(collector, continuation);
    }

    @Override
    @NotNull
    public List<T> getReplayCache() {
        return this.source.getReplayCache();
    }

    @NotNull
    @Override
    public Flow<T> fuse(@NotNull CoroutineContext scope, int intValue, @NotNull BufferOverflow onBufferOverflow) {
        // Fusion is handled by StateFlowKt.fuseStateFlow, not by source.
        return StateFlowKt.fuseStateFlow(this, scope, intValue, onBufferOverflow);
    }

    @Override
    public T getValue() {
        // Reads the source on every call and caches nothing, so it returns whatever the source
        // holds at that moment.
        return this.source.getValue();
    }
}
