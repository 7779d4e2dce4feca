/*
 * Wraps a shared flow so that collecting it and reading its replay cache go straight to the
 * upstream flow. Fusing with a new context, capacity or overflow policy goes to
 * SharedFlowKt.fuseSharedFlow, with the wrapper as the source. The Job passed to the constructor
 * is kept in a public field, and nothing in this class reads it.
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
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes collection and the replay cache straight through to upstream. Fusing with a new context,
 * capacity or overflow policy goes to SharedFlowKt.fuseSharedFlow with this flow as the source.
 */
public final class DelegatingFlow<T> implements SharedFlow<T>, FusibleFlow<T>, CancellableFlow<T> {

    /**
     * May be null. It is stored for callers that read the field and plays no part in collection or
     * fusion here.
     */
    @Nullable
    public final Job context;
    public final SharedFlow<T> upstream;

    /**
     * The unchecked cast widens a flow of some subtype of T to a flow of T. This holds because the
     * wrapper only passes values out of upstream and never feeds values in.
     */
    public DelegatingFlow(@NotNull SharedFlow<? extends T> upstream, @Nullable Job context) {
        this.context = context;
        this.upstream = (SharedFlow<T>) upstream;
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        return this.upstream.collect(collector, continuation);
    }

    @Override
    @NotNull
    public List<T> getReplayCache() {
        return this.upstream.getReplayCache();
    }

    @Override
    @NotNull
    public Flow<T> fuse(@NotNull CoroutineContext executionContext, int capacity, @NotNull BufferOverflow overflow) {
        return SharedFlowKt.fuseSharedFlow(this, executionContext, capacity, overflow);
    }
}
