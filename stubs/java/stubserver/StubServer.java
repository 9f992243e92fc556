// Replacement server: stands in for the app's back end (not published), on 127.0.0.1 only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server for the app's API: {@code /api/<name>} goes to the handler registered under name
 * (GET query and form POST body merged into one parameter map); the reply is
 * {"code":0,"description":"","detail":...}, or the ApiError's code and message. {@code /page/<file>}
 * serves data/pages/. Handlers run one at a time (synchronized on the server).
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final File dataDir;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private Db db;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getAbsoluteFile();
        this.db = new Db(this.dataDir);
        registerAreas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        http.createContext("/api/", this::serveApi);
        http.createContext("/page/", this::servePage);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Each area registers its handlers here: one line per area class. */
    private void registerAreas() {
        UpdateApi.register(this);
        AccountApi.register(this);
        MessageApi.register(this);
        HomeApi.register(this);
        SettingsApi.register(this);
        ContactApi.register(this);
        CardApi.register(this);
        SchoolApi.register(this);
        WalletApi.register(this);
    }

    /** Starts a server on a free port with the data of the folder stubs/data (relative to the working dir). */
    public static StubServer start() {
        return start(new File("stubs/data"));
    }

    /** Starts a server on a free port with the data of the given folder. */
    public static StubServer start(File dataDir) {
        try {
            return new StubServer(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Reloads every data file, dropping all changes made since the last load. */
    public synchronized void reset() {
        db = new Db(dataDir);
    }

    public synchronized Db db() {
        return db;
    }

    /** Registers (or replaces) the handler of {@code /api/<name>}. */
    public synchronized void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Request request = new Request(this, params, exchange.getRequestHeaders().getFirst("token"));
            JsonObject reply = new JsonObject();
            synchronized (this) {
                Handler handler = handlers.get(name);
                if (handler == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no API " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                try {
                    Object detail = handler.handle(request);
                    reply.addProperty("code", 0);
                    reply.addProperty("description", "");
                    reply.add("detail", GSON.toJsonTree(detail));
                } catch (ApiError e) {
                    reply.addProperty("code", e.code);
                    reply.addProperty("description", e.getMessage());
                    reply.add("detail", JsonNull.INSTANCE);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void servePage(HttpExchange exchange) throws IOException {
        File pages = new File(dataDir, "pages").getCanonicalFile();
        String path = exchange.getRequestURI().getPath().substring("/page/".length());
        File file = new File(pages, path).getCanonicalFile();
        if (!file.isFile() || !file.getPath().startsWith(pages.getPath() + File.separator)) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no page " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.getName().endsWith(".html") || file.getName().endsWith(".htm")
                ? "text/html; charset=utf-8" : URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts a server for manual runs and prints its base URL; stops on Ctrl-C. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
