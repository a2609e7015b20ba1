/*
 * Stand-in for the user-activity service (UAS, not rebuilt here), which keeps a signed-in reader's
 * follows: a small HTTPS server on this machine that answers what the app's UAS client
 * (uk.co.quarator.uas.UASRequesting) sends. POST follows adds one activity event, POST batch/follows a
 * list of them, GET follows lists the account's follows (narrowed by its query parameters, e.g.
 * resourceDomain and resourceType), DELETE follows/urn:bbc:<domain>:<type>:<id> removes one. GET
 * mytopics is the reader's topics page that My News and Edit my topics read (my_news_topics_url): the
 * topics of the topics document it is given (a JSON array of {resourceId, title, ...}) that the account
 * follows, in follow order, and the others as suggestions. Each request must carry a bearer access
 * token that the identity stand-in issued and that is still live; the follows are kept per account. The app's signed-in client accepts https only, so it serves https
 * with the key of the certificate that the build makes and the test JVM trusts (the
 * javax.net.ssl.trustStore of the tests). The app's setting for it is the remote config value
 * my_news_uas_url, which points at baseUrl(), and my_news_topics_url at baseUrl() + "/mytopics".
 */
package uasserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import identityserver.IdentityServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class UasServer {

    /** The port the runs use (my_news_uas_url https://localhost:8443); tests may pass 0 for any free port. */
    public static final int PORT = 8443;

    private final HttpsServer server;
    private final IdentityServer identity;
    private final File topics;
    /** Per account, its follows by the URN that a delete names. */
    private final Map<String, Map<String, JsonObject>> follows = new ConcurrentHashMap<>();

    private UasServer(HttpsServer server, IdentityServer identity, File topics) {
        this.server = server;
        this.identity = identity;
        this.topics = topics;
    }

    /**
     * Starts the service on localhost at {@code port}; tokens are checked with {@code identity}; the
     * topics page is built from the {@code topics} document.
     */
    public static UasServer start(int port, IdentityServer identity, File topics) throws IOException {
        HttpsServer server = https(port);
        UasServer uas = new UasServer(server, identity, topics);
        server.createContext("/", uas::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return uas;
    }

    /**
     * An HTTPS server on localhost, not yet started, that serves with the key in the build's
     * certificate file (the test JVM's trust store), for the stand-ins that the signed-in client reaches.
     */
    public static HttpsServer https(int port) throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The service's base address, e.g. https://localhost:8443 (the value of my_news_uas_url). */
    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String account = identity.accountOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            send(exchange, 401, "{\"message\":\"no valid access token\"}");
            return;
        }
        Map<String, JsonObject> mine = follows.computeIfAbsent(account, key -> new LinkedHashMap<>());
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            synchronized (mine) {
                if ("POST".equals(method) && path.equals("/follows")) {
                    add(mine, JsonParser.parseString(readBody(exchange)).getAsJsonObject());
                    send(exchange, 201, "{}");
                } else if ("POST".equals(method) && path.equals("/batch/follows")) {
                    for (JsonElement event : JsonParser.parseString(readBody(exchange)).getAsJsonArray()) {
                        add(mine, event.getAsJsonObject());
                    }
                    send(exchange, 201, "{}");
                } else if ("GET".equals(method) && path.equals("/follows")) {
                    send(exchange, 200, list(mine, exchange.getRequestURI().getRawQuery()));
                } else if ("GET".equals(method) && path.equals("/mytopics")) {
                    send(exchange, 200, myTopics(mine));
                } else if ("DELETE".equals(method) && path.startsWith("/follows/urn:bbc:")) {
                    mine.remove(path.substring("/follows/".length()));
                    send(exchange, 200, "{}");
                } else {
                    send(exchange, 404, "{\"message\":\"not found\"}");
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"bad request\"}");
        }
    }

    /** Keeps the event under the URN that the client's delete names, with the time it was recorded. */
    private static void add(Map<String, JsonObject> mine, JsonObject event) {
        String id = event.get("resourceId").getAsString();
        String urn = "urn:bbc:" + event.get("resourceDomain").getAsString() + ":" + event.get("resourceType").getAsString()
                + ":" + (id.startsWith("urn:bbc:") ? id.substring("urn:bbc:".length()) : id);
        event.addProperty("created", Instant.now().toString());
        mine.remove(urn);
        mine.put(urn, event);
    }

    /** One page of the account's events that match every query parameter. */
    private static String list(Map<String, JsonObject> mine, String query) {
        JsonArray events = new JsonArray();
        for (JsonObject event : mine.values()) {
            boolean matches = true;
            for (String part : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
                String[] pair = part.split("=", 2);
                JsonElement value = event.get(URLDecoder.decode(pair[0], StandardCharsets.UTF_8));
                matches &= value != null && value.getAsString().equals(pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            if (matches) {
                events.add(event);
            }
        }
        JsonObject page = new JsonObject();
        page.add("uasServerActivityEvents", events);
        page.add("links", new JsonArray());
        return page.toString();
    }

    /** The topics page: the document's topics that the account follows (in follow order), then the others as suggestions. */
    private String myTopics(Map<String, JsonObject> mine) throws IOException {
        Map<String, JsonObject> others = new LinkedHashMap<>();
        for (JsonElement topic : JsonParser.parseString(Files.readString(topics.toPath())).getAsJsonArray()) {
            others.put(topic.getAsJsonObject().get("resourceId").getAsString(), topic.getAsJsonObject());
        }
        JsonArray followed = new JsonArray();
        for (JsonObject event : mine.values()) {
            JsonElement action = event.get("action");
            JsonObject topic = action != null && "unfollowed".equals(action.getAsString()) ? null : others.remove(event.get("resourceId").getAsString());
            if (topic != null) {
                topic.addProperty("followState", "followed");
                followed.add(topic);
            }
        }
        JsonArray suggestions = new JsonArray();
        for (JsonObject topic : others.values()) {
            topic.addProperty("followState", "unfollowed");
            suggestions.add(topic);
        }
        JsonObject data = new JsonObject();
        data.add("follows", followed);
        data.add("suggestions", suggestions);
        JsonObject page = new JsonObject();
        page.add("data", data);
        return page.toString();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
