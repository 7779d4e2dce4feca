/*
 * Finds a class by its fully qualified name in a given class loader and returns null instead of
 * throwing when the class cannot be found.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassLoadersKt {
    @Nullable
    public static final Class<?> loadClassOrNull(@NotNull ClassLoader loadClassOrNull, @NotNull String fqName) {
        Intrinsics.checkNotNullParameter(loadClassOrNull, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        try {
            // Passing false for initialize loads the class without running its static
            // initializers.
            return Class.forName(fqName, false, loadClassOrNull);
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
