/*
 * Unchecked application exception that can be created with or without a message string.
 */
package unnamed;

public final class AppException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public AppException() {

    }

    public AppException(String s) {
        super(s);
    }
}
