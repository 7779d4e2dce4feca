/*
 * Base class for a subscriber that sits between an upstream and a downstream and also acts as the
 * downstream's QueueSubscription. onSubscribe stores the upstream, keeps it as a queue when it
 * supports fusion, and then hands itself downstream, gated by the isReady hook. request and cancel
 * pass straight to upstream, and clear and isEmpty go to the queue. Subclasses that consume the
 * queue get fusion from transitiveBoundaryFusion. The done flag is shared state that onComplete
 * and onError use to send at most one terminal signal.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class FuseableObserver<T, R> implements Subscriber<T>, QueueSubscription<R> {
    public final Subscriber<? super R> downstream;
    public boolean done;
    public QueueSubscription<T> queue;
    public int sourceMode;
    public Subscription upstream;

    public FuseableObserver(final Subscriber<? super R> observer) {
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(final Subscription upstream) {
        // Rejects a second subscription while upstream is already set, so everything below runs at
        // most once per instance.
        if (!SubscriptionHelper.validate(this.upstream, upstream)) {
            return;
        }
        this.upstream = upstream;
        // queue is set only when upstream is a QueueSubscription. Otherwise clear and isEmpty throw
        // NullPointerException.
        if (upstream instanceof QueueSubscription) {
            this.queue = (QueueSubscription<T>) upstream;
        }
        // When a subclass returns false from isReady, downstream is never subscribed and onStart
        // is not called.
        if (!this.isReady()) {
            return;
        }
        this.downstream.onSubscribe(this);
        this.onStart();
    }

    @Override
    public final boolean offer(final R n, final R n2) {
        // Fused consumers only drain the queue. Elements must not be offered through this object.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // done ensures downstream gets at most one terminal signal. A later error goes to
        // RxJavaPlugins instead.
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

    public final void fail(final Throwable t) {
        // Fatal errors are rethrown at once. Cancelling upstream before signalling stops further
        // emissions from reaching an observer that has already terminated.
        Exceptions.throwIfFatal(t);
        this.upstream.cancel();
        this.onError(t);
    }

    public final int transitiveBoundaryFusion(final int n) {
        final QueueSubscription<T> queue = this.queue;
        // Bit 4 is the BOUNDARY fusion flag. A request that crosses a thread boundary gets 0 (no
        // fusion) here instead of being passed upstream.
        if (queue != null && (n & 0x4) == 0x0) {
            final int mode = queue.requestFusion(n);
            if (mode != 0) {
                // Remembers the mode the upstream granted; a refusal (0) leaves sourceMode as it
                // was.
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
            RxJavaPlugins.onError(t);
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
