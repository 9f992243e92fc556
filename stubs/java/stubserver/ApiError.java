// Replacement server (stands in for the app's unpublished back end): a refused request.
package stubserver;

/** Thrown by a handler: the reply becomes {"code":code,"description":message,"detail":null}. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
