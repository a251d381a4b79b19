/*
 * Wraps the IOException of a failed connection attempt, keeping a fixed first exception and a
 * replaceable last one, both starting as the given exception.
 */
package network.connection;

import java.io.IOException;

public final class ConnectionFailureException extends RuntimeException {
    public final IOException firstException;
    public IOException lastException;

    public ConnectionFailureException(IOException exception) {
        super(exception);
        this.firstException = exception;
        this.lastException = exception;
    }
}
