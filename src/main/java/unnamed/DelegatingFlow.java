package unnamed;

import java.util.List;

/**
 * Passes collection and the replay cache straight through to upstream. Fusing with a new context,
 * capacity or overflow policy goes to SharedFlows.fuse with this flow as the source.
 */
public final class DelegatingFlow<T> implements ReplayFlow<T>, FusibleStream<T>, FlowMarker<T> {

    @Nullable
    public final JobHandle context;
    public final ReplayFlow<T> upstream;

    public DelegatingFlow(@NotNull ReplayFlow<? extends T> upstream, @Nullable JobHandle context) {
        this.context = context;
        this.upstream = (ReplayFlow<T>) upstream;
    }

    @Override
    @Nullable
    public Object collect(@NotNull StreamCollector<? super T> collector, @NotNull Resumable<?> continuation) {
        return this.upstream.collect(collector, continuation);
    }

    @Override
    @NotNull
    public List<T> replayCache() {
        return this.upstream.replayCache();
    }

    @Override
    @NotNull
    public ValueStream<T> fuse(@NotNull ExecutionContext executionContext, int capacity, @NotNull OverflowPolicy overflow) {
        return SharedFlows.fuse(this, executionContext, capacity, overflow);
    }
}
