/*
 * Collects errors in one atomic reference through RxJava's ExceptionHelper; terminate swaps in a
 * shared terminal marker and returns the prior error, after which additions fail.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public boolean addThrowable(Throwable exc) {
        return ExceptionHelper.addThrowable(this, exc);
    }

    public boolean isTerminated() {
        return get() == ExceptionHelper.TERMINATED;
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
