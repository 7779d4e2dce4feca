package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDispatcher {
    public static final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    public void dispatchOnMainThread(Integer... values) {
        // Hands handle to mainHandler, built on the main looper; the values array is captured by
        // reference, not copied.
        mainHandler.post(new Runnable() {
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
