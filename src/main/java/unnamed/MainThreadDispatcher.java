package unnamed;

import android.os.Looper;

public class MainThreadDispatcher {
    public static final MainLooperHandler mainHandler =
            new MainLooperHandler(Looper.getMainLooper());

    public void dispatchOnMainThread(Integer... values) {
        // Hands handle to mainHandler, built on the main looper; the values array is captured by
        // reference, not copied.
        mainHandler.enqueue(new Runnable() {
            @Override
            public void run() {
                handle(values);
            }
        });
    }

    /**
     * Override this method to receive events dispatched on the main thread.
     *
     * @param values the values passed to {@link #dispatchOnMainThread(Integer...)}
     */
    public void handle(Integer... values) {
    }

}
