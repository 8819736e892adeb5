package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for a P2P (`rnet://`) peer: the far end of the goblinNative stand-in's connection
 * (stubs/native/goblinNative.c), on 127.0.0.1. It reads the client's greeting line
 * ("GOBLIN key=<key> srt=<0|1> id=<guid>"), answers "GOBLIN id=stub-peer", then streams the stub's
 * MPEG-TS (StubServer.ts, one second of it every 100 ms) until the client goes. Started with the
 * stub server; its port is `${peerport}` in the data files.
 */
final class Peer {
    static final String ID = "stub-peer";

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-peer");
        t.setDaemon(true);
        return t;
    });

    Peer(int port) throws IOException {
        server = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) != '\n'; line.append((char) c)) {
                if (c < 0 || line.length() > 512) return;
            }
            if (!line.toString().startsWith("GOBLIN ")) return;
            OutputStream out = socket.getOutputStream();
            out.write(("GOBLIN id=" + ID + "\n").getBytes(StandardCharsets.US_ASCII));
            for (int part = 0; !Thread.currentThread().isInterrupted(); part++) {
                out.write(StubServer.ts(part, 1));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the client went
        }
    }
}
