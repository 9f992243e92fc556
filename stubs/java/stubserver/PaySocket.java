// Replacement server (stands in for the app's unpublished back end): the pay socket.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The long connection of the payment screen, on 127.0.0.1 (port chosen at start, named by
 * api/socketPort). One JSON object per line. The app sends {"event":"login","results":{"userId":N}}
 * and then heartbeats; the server pushes {"event":"qrcode","success":1|0,"msg":...} to every
 * connection of the user whose pay code was scanned. Logged-in connections are listed in the
 * data as "payConnections" ({userId}).
 */
final class PaySocket {
    private final StubServer server;
    private final ServerSocket serverSocket;
    private final Map<String, List<Socket>> byUser = new ConcurrentHashMap<>();

    PaySocket(StubServer server) {
        this.server = server;
        try {
            serverSocket = new ServerSocket(0, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the pay socket", e);
        }
        daemon(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    daemon(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    private static void daemon(Runnable body) {
        Thread t = new Thread(body, "stubserver-paysocket");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket) {
        String user = null;
        JsonObject entry = new JsonObject();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject request = JsonParser.parseString(line).getAsJsonObject();
                if ("login".equals(request.get("event").getAsString()) && user == null) {
                    user = request.getAsJsonObject("results").get("userId").getAsString();
                    byUser.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(socket);
                    entry.addProperty("userId", user);
                    synchronized (server) {
                        server.db().list("payConnections").add(entry);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // a broken or malformed connection just ends
        } finally {
            if (user != null) {
                byUser.get(user).remove(socket);
                synchronized (server) {
                    server.db().list("payConnections").remove(entry);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Sends the message to every connection logged in as the user; the number reached. */
    int push(String userId, JsonObject message) {
        int reached = 0;
        byte[] line = (message + "\n").getBytes(StandardCharsets.UTF_8);
        for (Socket socket : new ArrayList<>(byUser.getOrDefault(userId, new ArrayList<>()))) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(line);
                out.flush();
                reached++;
            } catch (IOException e) {
                byUser.get(userId).remove(socket);
            }
        }
        return reached;
    }
}
