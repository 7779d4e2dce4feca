/*
 * Receives RxJava emission events; every callback except onComplete gets the Emitter.
 */
package unnamed;

import io.reactivex.Emitter;

public interface EmissionObserver<T> {
    void onSubscribe(Emitter<T> emitter);

    void onComplete();

    void onNext(Emitter<T> emitter, T value);

    void onError(Emitter<T> emitter, Throwable error);
}
