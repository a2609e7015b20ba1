package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import identityserver.IdentityServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.splash.SplashActivity;
import uk.co.quarator.authtoolkit.AuthToolkit;
import uk.co.quarator.iDAuth.v5.simplestore.V5StoreCacheSingleton;
import uk.co.quarator.signin.SignInConfig;
import uk.co.quarator.signin.authtoolkit.init.LastKnownConfigStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in at the start's sign-in gate against the stand-in identity service (stubs/identityserver),
 * playing the user's part: under Robolectric a WebView loads nothing, so the page the app's sign-in
 * screen loads is fetched here over HTTP, the form is submitted, and the redirect that comes back is
 * handed to the screen's own WebViewClient as the WebView would hand it on.
 * <p>
 * As the start uses it: {@code startIdentityService(app, user, password)} before the manifest's
 * providers start; once the splash shows the gate, {@code signIn(splash, user, password)}; the
 * splash's next started Activity is then the home its mode switch picks. At the end stop the
 * server and call {@link #resetToolkit()}.
 */
public final class StandInSignIn {

    private static final long TIMEOUT_MILLIS = 10_000L;

    private StandInSignIn() {
    }

    /**
     * Starts the stand-in with one account and points the app's sign-in config (the idcta config URL
     * that the toolkit's init provider reads) at it. Call before the manifest's providers start.
     */
    public static IdentityServer startIdentityService(Application app, String username, String password) throws IOException {
        resetToolkit();
        IdentityServer server = IdentityServer.start(0).addAccount(username, password, username);
        LastKnownConfigStore store = new LastKnownConfigStore(app);
        SignInConfig config = store.get();
        store.put(new SignInConfig(true, false, config.getRedirectUrl(), config.getClientId(), config.getUserOrigin(),
                server.configUrl(), config.getContext(), config.getLastUpdated()));
        return server;
    }

    /**
     * Robolectric runs every test in one process, where Android starts a new one: the toolkit's
     * singleton, the token store's file (under an earlier test's files folder) and its cache are dropped.
     */
    public static void resetToolkit() {
        try {
            clearStatic(AuthToolkit.class, "instance");
            clearStatic(Class.forName("uk.co.quarator.iDAuth.v5.simplestore.AuthStoreFiles"), "store");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        V5StoreCacheSingleton.getInstance().clearCache();
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Presses the sign-in gate's sign-in button on a resumed splash, goes through the sign-in screens
     * the app opens and signs in with these credentials; the splash is paused while they are in front
     * and resumed when the sign-in screen closes, as Android does. Returns the sign-in screen.
     */
    public static Activity signIn(ActivityController<SplashActivity> splash, String username, String password) throws IOException {
        Activity screen = openSignInPage(splash.get());
        splash.pause();
        completeSignIn(screen, username, password);
        splash.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The same for a caller that holds only the splash Activity: it stays resumed, so the sign-in
     * gate hears of the sign-in through its listener.
     */
    public static Activity signIn(Activity splash, String username, String password) throws IOException {
        Activity screen = openSignInPage(splash);
        completeSignIn(screen, username, password);
        return screen;
    }

    private static void completeSignIn(Activity screen, String username, String password) throws IOException {
        WebView webView = findWebView(screen.getWindow().getDecorView());
        String redirect = submitSignInPage(shadowOf(webView).getLastLoadedUrl(), username, password);
        if (redirect == null) {
            throw new AssertionError("the identity service refused the sign-in");
        }
        handRedirect(webView, redirect);
        waitFor(() -> AuthToolkit.getAuthManager().isSignedIn());
    }

    /** Presses the sign-in button and follows the screens the app starts until one loads a web page. */
    public static Activity openSignInPage(Activity splash) {
        Application app = splash.getApplication();
        // The gate shows once the splash has made its start-up checks, which may still be running.
        waitFor(() -> splash.findViewById(R.id.msi_sign_in_button) != null);
        splash.findViewById(R.id.msi_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                idleAWhile();
                continue;
            }
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebView webView = findWebView(screen.getWindow().getDecorView());
            if (webView != null && shadowOf(webView).getLastLoadedUrl() != null) {
                return screen;
            }
        }
        throw new AssertionError("no sign-in page was opened");
    }

    /**
     * Submits the page's form with these credentials, as the user would; returns the redirect's
     * Location, or null when the service answers with the form again (refused).
     */
    public static String submitSignInPage(String pageUrl, String username, String password) throws IOException {
        String page = read(open(pageUrl, null));
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        if (!action.find()) {
            throw new AssertionError("no sign-in form on " + pageUrl);
        }
        URL target = new URL(new URL(pageUrl), action.group(1).replace("&amp;", "&"));
        HttpURLConnection post = open(target.toString(), "username=" + URLEncoder.encode(username, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"));
        String location = post.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP ? post.getHeaderField("Location") : null;
        post.disconnect();
        return location;
    }

    /** Hands a navigation to the WebView's client as a WebView does, then lets the app's work finish. */
    public static void handRedirect(WebView webView, String url) {
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the app's HTTP calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idleAWhile();
        }
    }

    private static void idleAWhile() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static HttpURLConnection open(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
