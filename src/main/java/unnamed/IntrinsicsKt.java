/*
 * Its single generic method is declared to return a KType but never returns: each call throws
 * UnsupportedOperationException, and T is never used.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.reflect.KType;

public final class IntrinsicsKt {

    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    @SinceKotlin(version = "1.6")
    public static final <T> KType unsupportedIntrinsic() {
        throw new UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.");
    }
}
