package unnamed;

public final class WrappedErrorException extends RuntimeException {

    @NonNullable
    public final ErrorDetail detail;

    @NonNullable
    @java.lang.Override
    public java.lang.Throwable fillInStackTrace() {
        // Skips stack capture: every instance carries an empty trace, so only the detail
        // identifies the failure.
        this.setStackTrace(new java.lang.StackTraceElement[0]);
        return this;
    }

    @NonNullable
    @java.lang.Override
    public java.lang.String getLocalizedMessage() {
        return detail.toString();
    }

    public WrappedErrorException(@NonNullable ErrorDetail detail) {
        this.detail = detail;
    }
}
