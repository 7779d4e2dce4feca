package unnamed;

public abstract class FuseableObserver<T, R> implements StreamSubscriber<T>, FusedQueue<R> {
    public final StreamSubscriber<? super R> downstream;
    public boolean done;
    public FusedQueue<T> queue;
    public int sourceMode;
    public StreamSubscription upstream;

    public FuseableObserver(final StreamSubscriber<? super R> observer) {
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(final StreamSubscription upstream) {
        // When validation fails, nothing is stored and downstream is not subscribed.
        if (!SubscriptionChecks.validate(this.upstream, upstream)) {
            return;
        }
        this.upstream = upstream;
        // queue is set only when upstream is a FusedQueue. Otherwise clear and isEmpty throw
        // NullPointerException.
        if (upstream instanceof FusedQueue) {
            this.queue = (FusedQueue<T>) upstream;
        }
        // A subclass can veto through isReady. In that case downstream never receives onSubscribe
        // and onStart is not run.
        if (!this.isReady()) {
            return;
        }
        this.downstream.onSubscribe(this);
        this.onStart();
    }

    @Override
    public final boolean offerPair(final R n, final R n2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // done ensures downstream gets at most one terminal signal. A later error goes to
        // ErrorReporter instead.
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    public void onStart() {
    }

    public boolean isReady() {
        return true;
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    /**
     * upstream is cancelled before the error is passed on. If done is already set, onError only
     * reports the error.
     */
    public final void fail(final Throwable t) {
        FatalErrors.throwIfFatal(t);
        this.upstream.cancel();
        this.onError(t);
    }

    public final int requestFusion(final int n) {
        final FusedQueue<T> queue = this.queue;
        // Returns 0, meaning no fusion, when upstream has no queue or bit 0x4 is set in the
        // request. sourceMode changes only when upstream accepts a nonzero mode.
        if (queue != null && (n & 0x4) == 0x0) {
            final int mode = queue.negotiateFusion(n);
            if (mode != 0) {
                this.sourceMode = mode;
            }
            return mode;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(final R n) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(final Throwable t) {
        if (this.done) {
            ErrorReporter.report(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }

    @Override
    public void request(final long n) {
        this.upstream.request(n);
    }
}
