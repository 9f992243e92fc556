// Replacement server (stands in for the app's unpublished back end): one API endpoint.
package stubserver;

/** Answers one API name; returns the reply's "detail" (serialised with Gson) or throws ApiError. */
public interface Handler {
    Object handle(Request request) throws Exception;
}
