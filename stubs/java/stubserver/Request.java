// Replacement server (stands in for the app's unpublished back end): one API request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The merged query/form parameters of a request, its token header, and the server's data. */
public class Request {
    /** Code of a missing or unknown session token. */
    public static final int NOT_LOGGED_IN = 401;
    /** Code of a missing or malformed parameter. */
    public static final int BAD_PARAM = 400;

    private final StubServer server;
    private final Map<String, String> params;
    private final String token;

    Request(StubServer server, Map<String, String> params, String token) {
        this.server = server;
        this.params = params;
        this.token = token;
    }

    /** The parameter's value, or null when the client did not send it. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter as an int; ApiError(BAD_PARAM) when missing or not a number. */
    public int intParam(String name) {
        String value = params.get(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAM, "参数错误: " + name);
        }
    }

    /** The parameter as an int, or def when it is missing or empty. */
    public int intParam(String name, int def) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? def : intParam(name);
    }

    /** All parameters (name -> value). */
    public Map<String, String> params() {
        return params;
    }

    /** The value of the request header "token", or null. */
    public String token() {
        return token;
    }

    /** The "users" entry whose token is the request's token; ApiError(NOT_LOGGED_IN) otherwise. */
    public JsonObject user() {
        if (token == null || token.isEmpty() || "-1".equals(token)) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        for (JsonElement e : db().list("users")) {
            JsonElement t = e.getAsJsonObject().get("token");
            if (t != null && !t.isJsonNull() && token.equals(t.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    public Db db() {
        return server.db();
    }

    /** "http://127.0.0.1:<port>/", for absolute URLs in replies. */
    public String baseUrl() {
        return server.baseUrl();
    }
}
