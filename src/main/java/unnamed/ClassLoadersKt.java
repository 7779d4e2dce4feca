package unnamed;

public final class ClassLoadersKt {
    @Nullable
    public static final Class<?> loadClassOrNull(@NotNull ClassLoader loadClassOrNull, @NotNull String fqName) {
        Intrinsics.p(loadClassOrNull, "<this>");
        Intrinsics.p(fqName, "fqName");
        try {
            // Passing false loads the class without running its static initializers. Only
            // ClassNotFoundException becomes null, and other linkage errors still propagate.
            return Class.forName(fqName, false, loadClassOrNull);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
