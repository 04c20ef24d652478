/*
 * Keeps one TCP connection to a fixed host and port: connect opens it, readMessage reads it line
 * by line and write sends raw bytes. readMessage holds the lock only to take the current reader,
 * so a blocking read does not hold up write or close on other threads. An end of stream or read
 * error closes and clears the socket, after which connect opens a new one.
 */
package com.pelnevel.android.report.mobile_campus.module.support;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 与学校消息推送端口的 TCP 长连接：按行收消息（每行一条 Base64 文本），可写入原始字节。
 * 连接断开后 readMessage 返回 null，isConnected 为 false，可再次 connect。
 */
public class SocketClient {
    private static final int CONNECT_TIMEOUT = 10000;

    private final String host;
    private final int port;
    private Socket socket;
    private BufferedReader reader;
    private OutputStream output;

    public SocketClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** 建立连接（已连接时不做任何事） */
    public synchronized void connect() throws IOException {
        if (isConnected()) {
            return;
        }
        // isConnected was false, so any socket left over from before is cleared first.
        closeQuietly();
        Socket s = new Socket();
        // Waits at most 10 seconds to connect; if that fails it throws and the fields stay
        // cleared.
        s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        s.setKeepAlive(true);
        socket = s;
        reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        output = s.getOutputStream();
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * 阻塞读取下一行，返回该行（不含换行）的字节；未连接或连接已断开时返回 null。
     */
    public byte[] readMessage() {
        BufferedReader r;
        synchronized (this) {
            if (!isConnected()) {
                return null;
            }
            r = reader;
        }
        try {
            String line = r.readLine();
            if (line == null) {
                // End of stream means the server closed the connection, so it is torn down and
                // isConnected turns false.
                closeQuietly();
                return null;
            }
            // The line is re-encoded as UTF-8 bytes without its line ending.
            return line.getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            closeQuietly();
            return null;
        }
    }

    /** 写入并立即发送 */
    public synchronized void write(byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IOException("socket not connected");
        }
        output.write(data);
        output.flush();
    }

    public synchronized void close() throws IOException {
        Socket s = socket;
        // The fields are cleared before closing, so the client reads as disconnected even if close
        // throws.
        socket = null;
        reader = null;
        output = null;
        if (s != null) {
            s.close();
        }
    }

    private void closeQuietly() {
        try {
            close();
        } catch (IOException ignored) {
        }
    }
}
