package unnamed;

public final class IntrinsicsKt {

    @mm4(markerClass = {tm0.class})
    @ut3(version = "1.6")
    public static final <T> jo1 unsupportedIntrinsic() {
        // Always throws; by its message, callers are never expected to run this body.
        throw new UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.");
    }
}
