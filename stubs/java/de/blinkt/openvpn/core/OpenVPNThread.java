// Stand-in for the OpenVPN client library's OpenVPNThread in this project: a TCP connection to the
// profile's remote that sends a small ping each second, counts the bytes echoed back and sends
// "connectionState" local broadcasts (posted to the main looper): the state when it changes, then traffic.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class OpenVPNThread implements Runnable {
    private static OpenVPNThread current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String host;
    private final int port;
    private volatile boolean stopped;
    private volatile Socket socket;

    private OpenVPNThread(Context context, String host, int port) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.host = host;
        this.port = port;
    }

    /** Starts a connection to host:port, replacing the running one without a DISCONNECTED. */
    public static synchronized void start(Context context, String host, int port) {
        if (current != null) current.close();
        current = new OpenVPNThread(context, host, port);
        current.send("WAIT", null, null, null);
        new Thread(current, "OpenVPNThread").start();
    }

    public static void stop() {
        OpenVPNThread t;
        synchronized (OpenVPNThread.class) {
            t = current;
            current = null;
        }
        if (t != null) {
            t.close();
            t.post("DISCONNECTED", null, null, null);
        }
    }

    private void close() {
        stopped = true;
        try {
            if (socket != null) socket.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {
        long in = 0, out = 0, start = System.currentTimeMillis();
        try (Socket s = new Socket()) {
            socket = s;
            if (stopped) return;
            // This is only a plain TCP connection: unlike OpenVPN, no tunnel is built and no
            // device traffic is routed through it.
            s.connect(new InetSocketAddress(host, port), 3000);
            s.setSoTimeout(3000);
            OutputStream os = s.getOutputStream();
            InputStream is = s.getInputStream();
            byte[] buf = new byte[256];
            for (int seq = 1; !stopped; seq++) {
                byte[] ping = ("ping " + seq + "\n").getBytes(StandardCharsets.US_ASCII);
                os.write(ping);
                os.flush();
                int got = 0;
                while (got < ping.length) {
                    int n = is.read(buf, 0, Math.min(buf.length, ping.length - got));
                    if (n < 0) throw new java.io.IOException("remote closed");
                    got += n;
                }
                in += got;
                out += ping.length;
                long secs = (System.currentTimeMillis() - start) / 1000;
                // The /s figures are the size of one ping, not a measured rate, and the totals
                // count only ping bytes.
                send(seq == 1 ? "CONNECTED" : null, String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60),
                        "↓" + size(in) + " - " + size(got) + "/s", "↑" + size(out) + " - " + size(ping.length) + "/s");
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            if (!stopped) {
                synchronized (OpenVPNThread.class) {
                    if (current == this) current = null;
                }
                stopped = true;
                post("DISCONNECTED", null, null, null);
            }
        }
    }

    private static String size(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f kB", bytes / 1024.0);
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
    }

    /** Posts a state broadcast unless this connection has been stopped by then. */
    private void send(String state, String duration, String byteIn, String byteOut) {
        MAIN.post(() -> {
            if (!stopped) broadcast(state, duration, byteIn, byteOut);
        });
    }

    private void post(String state, String duration, String byteIn, String byteOut) {
        MAIN.post(() -> broadcast(state, duration, byteIn, byteOut));
    }

    private void broadcast(String state, String duration, String byteIn, String byteOut) {
        Intent intent = new Intent("connectionState");
        if (state != null) {
            OpenVPNService.setStatus(state);
            intent.putExtra("state", state);
        }
        if (duration != null) {
            // lastPacketReceive is a fixed "0" here.
            intent.putExtra("duration", duration).putExtra("lastPacketReceive", "0")
                    .putExtra("byteIn", byteIn).putExtra("byteOut", byteOut);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
