/*
 * Stand-in for the news content service (not rebuilt here): a small HTTP server on this machine that
 * serves the documents it is given (index, article, media, policy and image files) from one folder,
 * a request path naming a file under it (a page query parameter, a file under that path's folder).
 * The app's endpoint setting (the policy asset's endpoint hrefs, http://localhost:8080/...) points
 * at it; the start command starts it. It also stands in for the link resolver (a request with a
 * resolve= link), which the app's link resolver setting points at. It keeps the paths it was asked for, which tests read,
 * and can answer the media selector late, as a slow network does.
 */
package contentserver;

import android.os.SystemClock;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {

    public static final int PORT = 8080;

    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(?:[^&]*/)?([^&/]+)");

    private final File documents;
    private final HttpServer server;
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private volatile long selectionsLate;

    private ContentServer(File documents, HttpServer server) {
        this.documents = documents;
        this.server = server;
    }

    /** Starts serving the files under {@code documents} on localhost at {@link #PORT}. */
    public static ContentServer start(File documents) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        ContentServer contentServer = new ContentServer(documents, server);
        server.createContext("/", contentServer::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return contentServer;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers the media selector (paths under /mediaselector/) {@code millis} late on the app's clock (SystemClock), which
     * the looper's idling moves on; it waits a minute at most.
     */
    public void answerSelectionsLate(long millis) {
        selectionsLate = millis;
    }

    /** The paths (with their queries) it was asked for, in the order asked. */
    public List<String> asked() {
        return asked;
    }

    private void serve(HttpExchange exchange) throws IOException {
        asked.add(exchange.getRequestURI().toString());
        // The app's clock is read only when asked to answer late: tests without Android's runtime serve too.
        long late = exchange.getRequestURI().getPath().startsWith("/mediaselector/") ? selectionsLate : 0;
        if (late > 0) {
            long at = SystemClock.uptimeMillis() + late, until = System.currentTimeMillis() + 60_000;
            while (SystemClock.uptimeMillis() < at && System.currentTimeMillis() < until) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        String link = resolveParameter(exchange.getRequestURI());
        if (link != null) {
            resolve(exchange, link);
            return;
        }
        File file = find(exchange.getRequestURI());
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null || "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null && !"HEAD".equals(exchange.getRequestMethod())) {
                out.write(body);
            }
        }
    }

    /**
     * Stands in for the link resolver: a request with {@code resolve=<link>} is answered with a resolved
     * link (the resolver's ResolverResponse) to the served document that the link's path names, as a
     * story (an ABL single-renderer page that can be shared); 404 where no document has that path. A link
     * that the documents' resolver/ folder holds an answer for (resolver/ and the link's path) gets that answer
     * (a section, a video, a web page ...).
     */
    private void resolve(HttpExchange exchange, String link) throws IOException {
        String path = URI.create(link).getRawPath();
        boolean hasPath = path != null && !path.isEmpty();
        File answer = hasPath ? find(URI.create("/resolver" + path)) : null;
        File file = answer != null ? answer : hasPath ? find(URI.create(path)) : null;
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
        byte[] body = answer != null ? Files.readAllBytes(answer.toPath()) : ("{\"type\": \"ResolverResponse\", \"resolvedLink\": {\"destinations\": [{\"sourceFormat\": \"ABL\", "
                + "\"url\": \"" + url + "\", \"id\": \"" + path + "\", \"presentation\": {\"type\": \"SINGLE_RENDERER\", \"canShare\": true}}]}}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) {
                out.write(body);
            }
        }
    }

    /** The decoded value of the request's {@code resolve} parameter; null when it has none. */
    private static String resolveParameter(URI uri) {
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            if (pair.startsWith("resolve=")) {
                return URLDecoder.decode(pair.substring("resolve=".length()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * The file that a path names under the documents folder, with or without its .json ending; a
     * {@code page} query parameter names the file under the path's folder first (its last segment).
     * Null outside the folder or when missing.
     */
    private File find(URI uri) throws IOException {
        String path = uri.getPath();
        Matcher page = PAGE.matcher(uri.getQuery() == null ? "" : uri.getQuery());
        String pagePath = page.find() ? path + "/" + page.group(1) : path;
        for (String name : new String[]{pagePath, pagePath + ".json", path, path + ".json"}) {
            File file = new File(documents, name).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(documents.getCanonicalPath() + File.separator)) {
                return file;
            }
        }
        return null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".html")) return "text/html";
        return "application/octet-stream";
    }
}
