package unnamed;

import java.util.List;

/**
 * Read-only wrapper around another StateFlow. collect, getReplayCache and getValue all forward to
 * source, so this class holds no state of its own.
 */
public final class DelegatingStateFlow<T> implements StateFlow<T>, FlowMarker<T>, FusibleFlow<T> {

    @Nullable
    public final JobHandle context;
    public final StateFlow<T> source;

    public DelegatingStateFlow(@NotNull StateFlow<? extends T> stateFlow, @Nullable JobHandle context) {
        this.context = context;
        this.source = (StateFlow<T>) stateFlow;
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<?> continuation) {
        return this.source.collect(collector, continuation);
    }

    @Override
    @NotNull
    public List<T> getReplayCache() {
        return this.source.getReplayCache();
    }

    @NotNull
    @Override
    public Flow<T> fuse(@NotNull ErrorInfo scope, int intValue, @NotNull BufferOverflow onBufferOverflow) {
        // Fusion is handled by StateFlowFusion, not by source.
        return StateFlowFusion.fuse(this, scope, intValue, onBufferOverflow);
    }

    @Override
    public T getValue() {
        return this.source.getValue();
    }
}
