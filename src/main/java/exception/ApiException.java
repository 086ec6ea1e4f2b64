/*
 * A checked exception that carries an integer code next to its message. getMessage returns an
 * empty string instead of null, and both extra message accessors return that same value.
 */
package exception;

/**
 * The one error the subscribers see: a server failure keeps the server's code and message, a
 * transport failure gets one of {@link ExceptionEngine}'s codes.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        this(code, message, null);
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message == null ? "" : message;
    }

    /**
     * Kotlin reads this getter as the errorMessage property, as the tests do.
     */
    public String getErrorMessage() {
        return getMessage();
    }

    public String errorMessage() {
        return getMessage();
    }
}
