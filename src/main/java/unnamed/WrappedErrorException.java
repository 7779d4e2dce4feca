/*
 * A runtime exception that carries a coroutine context, whose text serves as its localized
 * message.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class WrappedErrorException extends RuntimeException {

    @NotNull
    public final CoroutineContext detail;

    @NotNull
    @java.lang.Override
    public java.lang.Throwable fillInStackTrace() {
        // Records no frames and sets an empty trace, so no stack walk happens on construction and
        // printed traces show no frames.
        this.setStackTrace(new java.lang.StackTraceElement[0]);
        return this;
    }

    @NotNull
    @java.lang.Override
    public java.lang.String getLocalizedMessage() {
        return detail.toString();
    }

    public WrappedErrorException(@NotNull CoroutineContext detail) {
        this.detail = detail;
    }
}
