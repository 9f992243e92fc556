package com.company.lepay.util;

import android.os.Handler;
import android.os.Looper;

import com.company.lepay.app.AppController;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.SocketResponse;
import com.company.lepay.model.prefs.ServerIpStore;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The pay connection: one JSON message per line over TCP. The host is the one of the app's base
 * URL (ServerIpStore) and the port is the one that server names at api/socketPort. Messages from
 * the server reach the listener on the main thread; a failed connection or a lost one reports
 * onError there.
 */
public class SocketClient {

    public interface SocketCallback {
        void onResponse(SocketResponse response);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SocketCallback listener;
    /**
     * Set under the lock, but read outside it by disconnect's caller threads.
     */
    private volatile Socket socket;
    private Writer writer;
    /**
     * Read without the lock on the main thread and the reader thread, hence volatile. Once true,
     * it never goes back to false.
     */
    private volatile boolean closed;

    public void setListener(SocketCallback listener) {
        this.listener = listener;
    }

    /** Connects (blocking: call it off the main thread) and starts reading the server's messages. */
    public void connect() {
        try {
            // HttpUrl.parse returns null for an unparsable base URL. The resulting
            // NullPointerException is caught below and reported as onError.
            HttpUrl base = HttpUrl.parse(ServerIpStore.getInstance(AppController.getInstance()).getBaseUrl());
            Request request = new Request.Builder().url(base.resolve("api/socketPort")).build();
            int port;
            try (Response response = OkHttpClientProvider.getClient().newCall(request).execute()) {
                // The port is the "detail" field of the JSON reply. A non-JSON body or a missing
                // field throws and also ends in onError.
                port = new JsonParser().parse(response.body().string()).getAsJsonObject().get("detail").getAsInt();
            }
            final Socket s = new Socket(base.host(), port);
            // disconnect may have run while the connect blocked. Under the same lock, a closed
            // client closes the new socket, starts no reader and reports nothing.
            synchronized (this) {
                if (closed) {
                    s.close();
                    return;
                }
                socket = s;
                writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            }
            Thread reader = new Thread("pay-socket") {
                @Override
                public void run() {
                    read(s);
                }
            };
            // A daemon thread does not hold up the VM's exit while it waits on the socket.
            reader.setDaemon(true);
            reader.start();
        } catch (IOException | RuntimeException e) {
            reportError();
        }
    }

    private void read(Socket s) {
        Gson gson = new Gson();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                // One line is one message. A malformed line throws, ends the reading and is
                // reported as onError.
                final SocketResponse response = gson.fromJson(line, SocketResponse.class);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // closed is checked when the message runs on the main thread, so a message
                        // posted just before disconnect still never reaches the listener.
                        if (!closed && listener != null) {
                            listener.onResponse(response);
                        }
                    }
                });
            }
        } catch (IOException | RuntimeException ignored) {
            // reported below unless the client was closed
        }
        // Reached both when the server ends the stream (readLine returns null) and on failure.
        // After disconnect, the posted check finds closed set and stays silent.
        reportError();
    }

    private void reportError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!closed && listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Sends one message. Without a connection it is dropped (the failed connect has reported
     * onError); a broken connection throws a RuntimeException.
     */
    public synchronized void send(String json) {
        if (writer == null) {
            return;
        }
        try {
            // The newline ends the message, so json itself must hold none, or the server would
            // read two messages.
            writer.write(json + "\n");
            writer.flush();
        } catch (IOException e) {
            throw new IllegalStateException("pay socket send failed", e);
        }
    }

    /**
     * May run before connect has finished; connect then finds closed set and drops its socket.
     * Closing the socket also ends the reader's blocking readLine with an exception.
     */
    public synchronized void disconnect() {
        closed = true;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
