/*
 * An IOException that stores a status code and appends it to its message.
 */
package app.options;

import java.io.IOException;

/**
 * An {@link IOException} carrying a status code.
 */
public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1L;
    private final int statusCode;

    public HttpStatusException(String message, int statusCode, Throwable throwable) {
        // For the message "Not found" and code 404, the text becomes "Not found, status code:
        // 404".
        super( message + ", status code: " + statusCode,
            throwable);
        this.statusCode = statusCode;
    }
}
