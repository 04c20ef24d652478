package com.pelnevel.stubserver;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The school server's push socket (the app's socket listener connects to it): on loopback at the
 * port the system switch names (mina_port.mina_port; any free port when that one is taken, and the
 * stored switch then names that port). Every line it sends is Base64 text: "socket_connect_success"
 * on connect; the client answers "userId_&lt;id&gt;", which registers the connection for that user;
 * {@link #push} then sends a message to the user's connections.
 */
final class StubSocket {

    private final ServerSocket server;
    private final Map<String, List<Socket>> byUser = new ConcurrentHashMap<>();
    private final List<String> registered = new ArrayList<>();

    StubSocket(JsonObject systemSwitch) throws IOException {
        JsonObject mina = systemSwitch.getAsJsonObject("mina_port");
        ServerSocket s;
        try {
            s = new ServerSocket(Integer.parseInt(mina.get("mina_port").getAsString()), 50, InetAddress.getLoopbackAddress());
        } catch (BindException e) {
            s = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            mina.addProperty("mina_port", String.valueOf(s.getLocalPort()));
        }
        server = s;
        Thread t = new Thread(this::acceptLoop, "stub-socket");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket client = server.accept();
                send(client, "socket_connect_success");
                Thread t = new Thread(() -> readLoop(client), "stub-socket-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket client) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("userId_")) {
                    String userId = line.substring(7).trim();
                    byUser.computeIfAbsent(userId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(client);
                    synchronized (registered) {
                        registered.add(userId);
                    }
                }
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** The user ids the clients registered, in order. */
    List<String> registered() {
        synchronized (registered) {
            return new ArrayList<>(registered);
        }
    }

    /** Sends a message to every connection of the user; returns how many got it. */
    int push(String userId, String message) {
        int n = 0;
        for (Socket s : byUser.getOrDefault(userId, new ArrayList<Socket>())) {
            try {
                send(s, message);
                n++;
            } catch (IOException ignored) {
                // closed
            }
        }
        return n;
    }

    private static void send(Socket s, String text) throws IOException {
        OutputStream out = s.getOutputStream();
        out.write((Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (List<Socket> list : byUser.values()) {
            for (Socket s : list) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
    }
}
