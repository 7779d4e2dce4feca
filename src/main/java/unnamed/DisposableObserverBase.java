/*
 * Abstract Observer that is also its own Disposable. onSubscribe stores the upstream Disposable
 * once in a shared atomic reference and then calls the onStart hook; dispose cancels through that
 * reference, and isDisposed checks it for the DISPOSED marker.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
   public final AtomicReference<Disposable> disposable = new AtomicReference<>();

   @Override
   public final boolean isDisposed() {
      return this.disposable.get() == DisposableHelper.DISPOSED;
   }

   @Override
   public final void onSubscribe(Disposable d) {
      // onStart runs only when setOnce accepts d into the reference.
      if (DisposableHelper.setOnce(this.disposable, d)) {
         this.onStart();
      }

   }

   public void onStart() {
   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this.disposable);
   }
}
