// Stand-in for the remote asset file server (https://f002.backblazeb2.com/file/Assests/) that
// AssetDownloader and ItemDownloadHandler download from, written for this project's callers.
package fileserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves the files of stubs/files/ (system property asset.server.root) on 127.0.0.1 under
 * /file/Assests/<path>, answering 404 for a missing file. start() points the app's download base
 * URL (system property asset.base.url) at it; the port comes from asset.server.port (0: any free).
 */
public final class AssetServer {

    private static final String PREFIX = "/file/Assests/";
    private static HttpServer server;
    private static String baseUrl;

    private AssetServer() {
    }

    /** Starts the server (once) and returns its base URL, http://127.0.0.1:<port>/file/Assests/. */
    public static synchronized String start() {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("asset.server.port", "0"));
            final Path root = Paths.get(System.getProperty("asset.server.root", "stubs/files")).toAbsolutePath().normalize();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext(PREFIX, exchange -> {
                try {
                    Path file = root.resolve(exchange.getRequestURI().getPath().substring(PREFIX.length())).normalize();
                    if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                        exchange.sendResponseHeaders(404, -1);
                        return;
                    }
                    byte[] body = Files.readAllBytes(file);
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } finally {
                    exchange.close();
                }
            });
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        }
        System.setProperty("asset.base.url", baseUrl);
        return baseUrl;
    }

    /** Stops the server; asset.base.url keeps pointing at it, so downloads fail as when offline. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
