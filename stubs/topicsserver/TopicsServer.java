/*
 * Stand-in for the topics service's documents that the signed-in Chrysalis screens reach (not
 * rebuilt here), such as the search screen's cold-state topics (remote config
 * search_cold_state_topics_url), which the search screen fetches through the app's signed-in client:
 * a path names a document of the folder it is given, with or without .json. Each request must carry a
 * live bearer token of the identity stand-in. The signed-in client accepts https only, so it serves
 * https with the build's certificate (UasServer.https).
 */
package topicsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import identityserver.IdentityServer;
import uasserver.UasServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class TopicsServer {

    /** The port the runs use (https://localhost:8444 in the served remote config). */
    public static final int PORT = 8444;

    private final HttpsServer server;
    private final File documents;
    private final IdentityServer identity;

    private TopicsServer(HttpsServer server, File documents, IdentityServer identity) {
        this.server = server;
        this.documents = documents;
        this.identity = identity;
    }

    /** Starts serving {@code documents} on localhost at {@code port}; tokens are checked with {@code identity}. */
    public static TopicsServer start(int port, File documents, IdentityServer identity) throws IOException {
        HttpsServer server = UasServer.https(port);
        TopicsServer topics = new TopicsServer(server, documents, identity);
        server.createContext("/", topics::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return topics;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String account = identity.accountOf(exchange.getRequestHeaders().getFirst("Authorization"));
        File file = account == null ? null : find(exchange.getRequestURI().getPath());
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(account == null ? 401 : file == null ? 404 : 200, file == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private File find(String path) throws IOException {
        for (String name : new String[]{path, path + ".json"}) {
            File file = new File(documents, name).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(documents.getCanonicalPath() + File.separator)) {
                return file;
            }
        }
        return null;
    }
}
