package unnamed;

/**
 * Every method here is empty and exists only to carry a ut3 version, which its name repeats.
 */
public final class PlaceholdersKt {

    /**
     * Keep the name suffix and the version equal: "Since13" pairs with 1.3, "Since11" with 1.1.
     */
    @ut3(version = "1.3")
    public static void firstAnnotationsSince13() {
    }

    @ut3(version = "1.1")
    public static void firstAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void secondAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void thirdAnnotationsSince11() {
    }

    @ut3(version = "1.3")
    public static void secondAnnotationsSince13() {
    }

    @ut3(version = "1.1")
    public static void fourthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void fifthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void sixthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void seventhAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void eighthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void ninthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void tenthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void eleventhAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void twelfthAnnotationsSince11() {
    }

    @ut3(version = "1.1")
    public static void thirteenthAnnotationsSince11() {
    }
}
