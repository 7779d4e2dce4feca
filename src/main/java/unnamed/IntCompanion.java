/*
 * Holds Int's range and size as compile-time constants (Integer's max and min, 32 bits, 4 bytes),
 * plus one shared Companion instance and two empty methods marked SinceKotlin 1.3.
 */
package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

public final class IntCompanion {
    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int MIN_VALUE = Integer.MIN_VALUE;
    public static final int SIZE_BITS = 32;
    public static final int SIZE_BYTES = 4;
    @NotNull
    public static final IntCompanion Companion = new IntCompanion();

    @SinceKotlin(version = "1.3")
    public static void firstAnnotationsSince13() {
    }

    @SinceKotlin(version = "1.3")
    public static void secondAnnotationsSince13() {
    }
}
