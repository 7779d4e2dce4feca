package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
   public final AtomicReference<Disposable> disposable = new AtomicReference<>();

   @Override
   public final boolean isDisposed() {
      // Counts as disposed only while the reference holds the DISPOSED marker.
      return this.disposable.get() == DisposableHelper.DISPOSED;
   }

   @Override
   public final void onSubscribe(Disposable d) {
      // onStart runs only when l accepts d into the reference.
      if (DisposableHelper.l(this.disposable, d)) {
         this.onStart();
      }

   }

   /**
    * Hook that runs once the subscription is set. It does nothing by default.
    */
   public void onStart() {
   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this.disposable);
   }
}
