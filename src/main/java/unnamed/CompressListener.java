package unnamed;

import java.io.File;

/**
 * Progress of {@link ImageCompressor#launch}; every method runs on the main thread.
 */
public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
