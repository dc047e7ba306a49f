// Replacement for the maker's request failure.
package lib.core.error;

public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
