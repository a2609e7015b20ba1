/*
 * Stand-in for the topics service that the signed-in Chrysalis screens reach (not rebuilt here): the
 * reader's My News topics (remote config my_news_topics_url) and the documents it serves, such as the
 * search screen's cold-state topics (search_cold_state_topics_url). GET mytopics answers the topics of
 * the followable-topics document it is given (mynews/topics.json of its folder, [{resourceId, title}]):
 * the ones that the reader follows at the user-activity stand-in as "follows" ("followed", in the
 * order they were followed), the others as "suggestions" ("unfollowed"). Any other path names a
 * document of its folder, with or without .json. Each request must carry a live bearer token of the
 * identity stand-in. The app's signed-in client accepts https only, so it serves https with the
 * build's certificate (UasServer.https).
 */
package topicsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import identityserver.IdentityServer;
import uasserver.UasServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

public final class TopicsServer {

    /** The port the runs use (https://localhost:8444 in the served remote config). */
    public static final int PORT = 8444;

    private final HttpsServer server;
    private final File documents;
    private final IdentityServer identity;
    private final UasServer uas;

    private TopicsServer(HttpsServer server, File documents, IdentityServer identity, UasServer uas) {
        this.server = server;
        this.documents = documents;
        this.identity = identity;
        this.uas = uas;
    }

    /** Starts serving {@code documents} on localhost at {@code port}; tokens are checked with {@code identity}, follows read from {@code uas}. */
    public static TopicsServer start(int port, File documents, IdentityServer identity, UasServer uas) throws IOException {
        HttpsServer server = UasServer.https(port);
        TopicsServer topics = new TopicsServer(server, documents, identity, uas);
        server.createContext("/", topics::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return topics;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String account = authorization == null || !authorization.startsWith("Bearer ") ? null
                : identity.accountOf(authorization.substring("Bearer ".length()));
        String path = exchange.getRequestURI().getPath();
        if (account == null) {
            send(exchange, 401, "{\"message\":\"no valid access token\"}");
        } else if (path.equals("/mytopics")) {
            send(exchange, 200, myTopics(uas.follows(account)));
        } else {
            File file = find(path);
            send(exchange, file == null ? 404 : 200, file == null ? "{}" : Files.readString(file.toPath()));
        }
    }

    /** The followable topics, followed ones first in the order they were followed, each with its follow state. */
    private String myTopics(List<String> followed) throws IOException {
        JsonArray topics = JsonParser.parseString(Files.readString(new File(documents, "mynews/topics.json").toPath())).getAsJsonArray();
        JsonArray follows = new JsonArray();
        JsonArray suggestions = new JsonArray();
        for (String id : followed) {
            for (JsonElement topic : topics) {
                if (topic.getAsJsonObject().get("resourceId").getAsString().equals(id)) {
                    follows.add(withState(topic.getAsJsonObject(), "followed"));
                }
            }
        }
        for (JsonElement topic : topics) {
            if (!followed.contains(topic.getAsJsonObject().get("resourceId").getAsString())) {
                suggestions.add(withState(topic.getAsJsonObject(), "unfollowed"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("follows", follows);
        data.add("suggestions", suggestions);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body.toString();
    }

    private static JsonObject withState(JsonObject topic, String state) {
        JsonObject copy = topic.deepCopy();
        copy.addProperty("followState", state);
        return copy;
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

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
