// Stand-in for the app's helper over the MSA OAID SDK (Mobile Security Alliance device identifier
// SDK, library "msaoaidsec"; not served by any registry). Plain stand-in: the device's OAID comes
// from the system property "msa.oaid"; unset, the device is treated as one without OAID support
// and the callback gets null.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OaidHelper {
    public interface Callback {
        void onIdsValid(String ids);
    }

    private final Callback callback;
    private final String libName;

    public OaidHelper(Callback callback, String libName) {
        this.callback = callback;
        this.libName = libName;
    }

    public void init(Context context) {
        final String oaid = System.getProperty("msa.oaid");
        new Handler(Looper.getMainLooper()).post(() -> callback.onIdsValid(oaid));
    }
}
