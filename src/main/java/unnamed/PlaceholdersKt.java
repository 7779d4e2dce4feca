/*
 * Declares fifteen empty static no-argument methods whose only content is a SinceKotlin
 * annotation: thirteen at 1.1, named first to thirteenth, and two at 1.3, named first and second,
 * interleaved rather than sorted by version. Calling any of them has no effect, so no call order
 * or shared state matters. The firstAnnotationsSince13 and secondAnnotationsSince13 pair repeats
 * the names and annotations of the two methods in IntCompanion.
 */
package unnamed;

import kotlin.SinceKotlin;

/**
 * Every method here is empty and exists only to carry a SinceKotlin version, which its name repeats.
 */
public final class PlaceholdersKt {

    @SinceKotlin(version = "1.3")
    public static void firstAnnotationsSince13() {
    }

    @SinceKotlin(version = "1.1")
    public static void firstAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void secondAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void thirdAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.3")
    public static void secondAnnotationsSince13() {
    }

    @SinceKotlin(version = "1.1")
    public static void fourthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void fifthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void sixthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void seventhAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void eighthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void ninthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void tenthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void eleventhAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void twelfthAnnotationsSince11() {
    }

    @SinceKotlin(version = "1.1")
    public static void thirteenthAnnotationsSince11() {
    }
}
