/*
 * Stand-in for the identity (sign-in) service (not rebuilt here): a small HTTP server on this machine
 * that answers what the app's sign-in client calls. It serves the idcta config document (whose URLs
 * all point back at it), the sign-in and register pages (a form that redirects to the app's redirect
 * URI with a one-time code), native authorise, the code exchange (PKCE S256 checked), token refresh
 * (refresh tokens rotate), sign-out and the profile list (the account holder alone). Accounts are the
 * ones it is given (or registers); tokens are random and tracked, and unknown, used, expired or
 * revoked ones are refused. The config document's other addresses (user details, profile creation,
 * settings, access-token grant) also point here but are not served. The app's sign-in config setting
 * (LastKnownConfigStore's flagpoleUrl, the idcta config URL) points at configUrl().
 */
package identityserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IdentityServer {

    /** The port the start command uses; tests pass 0 for any free port. */
    public static final int PORT = 8081;

    private static final long CODE_LIFETIME_MILLIS = 60_000L;

    private final HttpServer server;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokenExpiry = new ConcurrentHashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private volatile long accessTokenLifetimeSeconds = 3600;

    private static final class Account {
        final String username;
        final String password;
        final String displayName;
        final String pseudonym;

        Account(String username, String password, String displayName, String pseudonym) {
            this.username = username;
            this.password = password;
            this.displayName = displayName;
            this.pseudonym = pseudonym;
        }
    }

    /** What a one-time code was issued for. */
    private static final class Grant {
        final Account account;
        final String clientId;
        final String challenge;
        final long expiresAt;

        Grant(Account account, String clientId, String challenge, long expiresAt) {
            this.account = account;
            this.clientId = clientId;
            this.challenge = challenge;
            this.expiresAt = expiresAt;
        }
    }

    /** Who a refresh token was issued to. */
    private static final class Session {
        final Account account;
        final String clientId;

        Session(Account account, String clientId) {
            this.account = account;
            this.clientId = clientId;
        }
    }

    private IdentityServer(HttpServer server) {
        this.server = server;
        this.base = "http://localhost:" + server.getAddress().getPort();
    }

    /** Starts the service on localhost at {@code port} (0: any free port). */
    public static IdentityServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        IdentityServer identity = new IdentityServer(server);
        server.createContext("/", identity::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return identity;
    }

    public void stop() {
        server.stop(0);
    }

    /** The idcta config document's URL: the app's sign-in config setting points here. */
    public String configUrl() {
        return base + "/idcta/config";
    }

    /** Adds an account that can sign in with this username and password. */
    public IdentityServer addAccount(String username, String password, String displayName) {
        accounts.put(username, new Account(username, password, displayName, sha256Hex("pseudonym:" + username)));
        return this;
    }

    /** How long access tokens issued from now on stay good. */
    public IdentityServer accessTokenLifetimeSeconds(long seconds) {
        accessTokenLifetimeSeconds = seconds;
        return this;
    }

    /** Ends every session of this account, as a sign-out on another device or a password change does. */
    public void revokeSessions(String username) {
        refreshTokens.values().removeIf(session -> session.account.username.equals(username));
        accessTokens.values().removeIf(session -> session.account.username.equals(username));
    }

    /** Whether the account holds a session here (a refresh token it can still use). */
    public boolean hasSession(String username) {
        return refreshTokens.values().stream().anyMatch(session -> session.account.username.equals(username));
    }

    /**
     * The account that the live access token of an Authorization header ("Bearer <token>") was issued to,
     * or null: the other stand-ins check their requests' tokens with it.
     */
    public String accountOf(String authorization) {
        String accessToken = authorization == null || !authorization.startsWith("Bearer ") ? null
                : authorization.substring("Bearer ".length());
        Session session = accessToken == null ? null : accessTokens.get(accessToken);
        return session != null && accessTokenExpiry.getOrDefault(accessToken, 0L) > System.currentTimeMillis() ? session.account.username : null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        try {
            switch (path) {
                case "/idcta/config": config(exchange); break;
                case "/signin/federated": signInPage(exchange, query, post, false); break;
                case "/register/federated": signInPage(exchange, query, post, true); break;
                case "/signin/federated/authorise": authorise(exchange, query); break;
                case "/session/callback/federated": exchangeCode(exchange, query); break;
                case "/session/tokens": refresh(exchange, query); break;
                case "/session/nma-signout": signOut(exchange); break;
                case "/session/profiles": profiles(exchange, query); break;
                default: send(exchange, 404, "application/json", "{\"message\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", "{\"message\":\"bad request\"}");
        }
    }

    private void config(HttpExchange exchange) throws IOException {
        String json = "{"
                + "\"id-availability\":\"GREEN\","
                + "\"nma\":{\"signin_url\":\"" + base + "/signin/federated\",\"signout_url\":\"" + base + "/session/nma-signout\","
                + "\"refresh_url\":\"" + base + "/session/tokens\",\"user_details_url\":\"" + base + "/session/user-details\"},"
                + "\"federated\":{\"signInUrl\":\"" + base + "/signin/federated\",\"registerUrl\":\"" + base + "/register/federated\","
                + "\"callbackUrl\":\"" + base + "/session/callback/federated\",\"authoriseUrl\":\"" + base + "/signin/federated/authorise\"},"
                + "\"profiles\":{\"list\":\"" + base + "/session/profiles\",\"create\":\"" + base + "/register/details/profile\"},"
                + "\"settings_url\":\"" + base + "/account/settings\","
                + "\"accessTokenUrl\":\"" + base + "/external/v3/user/access_token\""
                + "}";
        send(exchange, 200, "application/json", json);
    }

    /**
     * GET shows the form; POST checks it (register adds the account first) and redirects to the app's
     * redirect URI with a code, or shows the form again with the reason.
     */
    private void signInPage(HttpExchange exchange, Map<String, String> query, boolean post, boolean register) throws IOException {
        String redirectUri = required(query, "redirectUri");
        String error = null;
        if (post) {
            Map<String, String> form = parseForm(readBody(exchange));
            String username = form.getOrDefault("username", "");
            String password = form.getOrDefault("password", "");
            if (register) {
                if (username.isEmpty() || password.length() < 8) {
                    error = "Choose a username and a password of at least 8 characters.";
                } else if (accounts.putIfAbsent(username, new Account(username, password, form.getOrDefault("displayName", username),
                        sha256Hex("pseudonym:" + username))) != null) {
                    error = "That username is already registered.";
                }
            }
            Account account = error == null ? check(username, password) : null;
            if (account != null) {
                String code = issueCode(account, query);
                exchange.getResponseHeaders().set("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code);
                send(exchange, 302, "text/html", "");
                return;
            }
            if (error == null) {
                error = "The username or password is wrong.";
            }
        }
        String action = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
        String html = "<html><body><h1>" + (register ? "Register" : "Sign in") + "</h1>"
                + (error == null ? "" : "<p class=\"error\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"" + escape(action) + "\">"
                + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                + (register ? "<input name=\"displayName\">" : "")
                + "<button type=\"submit\">" + (register ? "Register" : "Sign in") + "</button></form></body></html>";
        send(exchange, error == null ? 200 : 401, "text/html", html);
    }

    /** Native sign-in: JSON credentials in, a code out (the URL carries the PKCE challenge). */
    private void authorise(HttpExchange exchange, Map<String, String> query) throws IOException {
        String body = readBody(exchange);
        Account account = check(jsonString(body, "username"), jsonString(body, "password"));
        if (account == null) {
            send(exchange, 401, "application/json", "{\"message\":\"The username or password is wrong.\"}");
            return;
        }
        send(exchange, 200, "application/json", "{\"code\":\"" + issueCode(account, query) + "\"}");
    }

    /** Trades a one-time code and its PKCE verifier for tokens. */
    private void exchangeCode(HttpExchange exchange, Map<String, String> query) throws IOException {
        String body = readBody(exchange);
        String code = jsonString(body, "code");
        Grant grant = code == null ? null : codes.remove(code);
        String verifier = jsonString(body, "code_verifier");
        if (grant == null || grant.expiresAt < System.currentTimeMillis() || !grant.clientId.equals(query.get("clientId"))
                || verifier == null || !grant.challenge.equals(base64Url(sha256(verifier.getBytes(StandardCharsets.US_ASCII))))) {
            send(exchange, 400, "application/json", "{\"message\":\"invalid_grant\"}");
            return;
        }
        send(exchange, 200, "application/json", tokens(grant.account, grant.clientId));
    }

    /** A live refresh token gets a new token set (nested under "tokens"); the old refresh token is spent. */
    private void refresh(HttpExchange exchange, Map<String, String> query) throws IOException {
        String refreshToken = cookie(exchange, "ckns_rtkn");
        Session session = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (session == null || !session.clientId.equals(query.get("clientId"))) {
            send(exchange, 400, "application/json", "{\"message\":\"invalid_grant\"}");
            return;
        }
        send(exchange, 200, "application/json", "{\"tokens\":" + tokens(session.account, session.clientId) + "}");
    }

    /** A global sign-out: every session of the refresh token's account ends. */
    private void signOut(HttpExchange exchange) throws IOException {
        String refreshToken = cookie(exchange, "ckns_rtkn");
        Session session = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (session != null) {
            revokeSessions(session.account.username);
        }
        send(exchange, 200, "application/json", "{}");
    }

    /**
     * The account's profile list (the account holder only; profiles are not created here), for a
     * live access token, or for a live refresh token with its client id.
     */
    private void profiles(HttpExchange exchange, Map<String, String> query) throws IOException {
        String accessToken = cookie(exchange, "ckns_atkn");
        String refreshToken = cookie(exchange, "ckns_rtkn");
        Session session = null;
        if (accessToken != null && accessTokenExpiry.getOrDefault(accessToken, 0L) > System.currentTimeMillis()) {
            session = accessTokens.get(accessToken);
        } else if (refreshToken != null && refreshTokens.containsKey(refreshToken)
                && refreshTokens.get(refreshToken).clientId.equals(query.get("clientId"))) {
            session = refreshTokens.get(refreshToken);
        }
        if (session == null) {
            send(exchange, 401, "application/json", "{\"message\":\"not signed in\"}");
            return;
        }
        send(exchange, 200, "application/json", "{\"profileAdmin\":{\"displayName\":\"" + escapeJson(session.account.displayName)
                + "\",\"credential\":\"" + escapeJson(session.account.username) + "\"},\"profiles\":[],"
                + "\"permissions\":{\"switch\":true,\"create\":false}}");
    }

    private Account check(String username, String password) {
        Account account = username == null ? null : accounts.get(username);
        return account != null && account.password.equals(password) ? account : null;
    }

    private String issueCode(Account account, Map<String, String> query) {
        String code = randomToken();
        codes.put(code, new Grant(account, required(query, "clientId"), query.getOrDefault("code_challenge", ""),
                System.currentTimeMillis() + CODE_LIFETIME_MILLIS));
        return code;
    }

    /** A new token set: random access and refresh tokens, and an ID token whose claims describe the user. */
    private String tokens(Account account, String clientId) {
        long lifetime = accessTokenLifetimeSeconds;
        long expiresAt = System.currentTimeMillis() + lifetime * 1000L;
        String accessToken = randomToken();
        String refreshToken = randomToken();
        Session session = new Session(account, clientId);
        refreshTokens.put(refreshToken, session);
        accessTokens.put(accessToken, session);
        accessTokenExpiry.put(accessToken, expiresAt);
        String header = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String idToken = header + "." + base64Url(claims(account, expiresAt).getBytes(StandardCharsets.UTF_8)) + ".";
        return "{\"access_token\":\"" + accessToken + "\",\"id_token\":\"" + idToken + "\",\"refresh_token\":\"" + refreshToken
                + "\",\"token_type\":\"Bearer\",\"expires_in\":\"" + lifetime + "\"}";
    }

    private String claims(Account account, long expiresAt) {
        return "{\"iss\":\"" + base + "\",\"sub\":\"" + account.pseudonym + "\",\"exp\":" + expiresAt / 1000L
                + ",\"displayName\":\"" + escapeJson(account.displayName) + "\",\"ageBracket\":\"o18\",\"postcodeArea\":\"\","
                + "\"pseudonym\":\"" + account.pseudonym + "\",\"analyticsPseudonym\":\"" + account.pseudonym + "\","
                + "\"enablePersonalisation\":true,\"upliftNeeded\":false,\"mailVerified\":true,\"linkToParent\":false,"
                + "\"hasPermissionToComment\":true,\"hasDisplayNamePermission\":true,\"expiryTime\":" + expiresAt + ","
                + "\"credential\":\"" + escapeJson(account.username) + "\",\"profileCount\":0,\"federatedUserIds\":{}}";
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return base64Url(bytes);
    }

    private static String required(Map<String, String> values, String name) {
        String value = values.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    /** A top-level string field of a flat JSON object (the client sends no nesting here). */
    private static String jsonString(String json, String field) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(field) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\") : null;
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String part : encoded.split("&")) {
            String[] pair = part.split("=", 2);
            values.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String escapeJson(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
