/*
 * Checks four chains of the older screens under Robolectric: a policy loaded from the bundled
 * asset and then updated from a local HTTP server, the followed list saved and read back through
 * DatabaseManager, topic overrides applied to that list, and analytics and connectivity. The
 * policy test reuses the object from PolicyManager.get(), and the follow tests reset the stored
 * list before they start. Work that finishes on other threads is awaited by polling.
 */
package bbc.mobile.news.v3.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.NetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import com.squareup.okhttp.ConnectionPool;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;

/**
 * The older screens' data chain: the policy file manager, the followed list, the analytics events and the
 * server ping behind the connection state.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderDataChainTest {

    /**
     * Cast to BBCNewsApp so the tests can reach its files directory and its analytics manager.
     */
    private final BBCNewsApp app = (BBCNewsApp) RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds in all, and then asserts one
     * last evaluation. A condition that turns true during the final sleep still passes. It does
     * not idle the main looper itself.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void policyLoadsFromTheAssetThenTakesANewerFetchedOneAndKeepsItOverABrokenOne() throws Exception {
        PolicyManager policy = PolicyManager.get();
        // Before any file or fetch exists, the model comes from the asset, which names
        // localhost:8080 as the content endpoint.
        policy.load();
        assertEquals("http://localhost:8080/content/", policy.getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getHref());

        // A one-element array lets the handler lambda read a body that the test replaces between
        // requests.
        String[] body = {null};
        // Port 0 lets the system choose a free port, and backlog 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read on each request, so each response follows the latest assignment. No
            // request arrives before the first assignment.
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            // The fetched policy points its own policy endpoint back at this server, so later
            // updates keep fetching from here.
            String newer = "{\"version\": 9.0, \"endpoints\": {\"policy\": {\"flag\": \"green\", \"ttl\": 300, \"href\": \"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/policy\"}}}";
            // The same JSON is written to policy.json with version 1.5, so the file-system policy
            // is older than the 9.0 that is fetched next.
            Files.write(new File(app.getFilesDir(), "policy.json").toPath(), newer.replace("9.0", "1.5").getBytes(StandardCharsets.UTF_8));
            policy.refreshPolicyFromFileSystem();

            body[0] = newer;
            policy.update();
            // Version 9.0 shows that the newer fetched policy replaced the 1.5 one.
            assertEquals(9.0f, policy.getModel().getVersion(), 0f);

            // Malformed JSON is served; the version staying at 9.0 shows that a broken response
            // does not replace the current model.
            body[0] = "{not a policy";
            policy.update();
            assertEquals(9.0f, policy.getModel().getVersion(), 0f);
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Keeps list order, so equality checks also check the order of the follows.
     */
    private static List<String> ids(List<FollowModel> models) {
        List<String> ids = new ArrayList<>();
        for (FollowModel model : models) {
            ids.add(model.getId());
        }
        return ids;
    }

    @Test
    public void followAndUnfollowAreSavedAndLoadedBackInOrder() throws Exception {
        // Starts from an empty stored list, so the manager loads a known state.
        DatabaseManager.get(app).setFollowed(new ArrayList<>());
        FollowManager follows = new FollowManager();
        // The manager loads asynchronously; follows made before loading finishes would race with
        // the load.
        await(follows::hasFinishedLoading);

        // Index -1 appends, giving [a] and then [a, b]. Index 0 puts c in front, giving [c, a, b].
        assertTrue(follows.follow(-1, new FollowModel("A", "a")));
        assertTrue(follows.follow(-1, new FollowModel("B", "b")));
        assertTrue(follows.follow(0, new FollowModel("C", "c")));
        // A second follow of id a is rejected with false and leaves the list as it was.
        assertFalse(follows.follow(0, new FollowModel("A", "a")));
        // Index 1 is a, so the list becomes [c, b].
        assertTrue(follows.unfollow(follows.getFollowed().get(1)));

        // Saving happens off the calling thread, so the database is polled until it holds [c, b].
        await(() -> ids(DatabaseManager.get(app).getFollowed()).equals(Arrays.asList("c", "b")));
        // A fresh manager reads back from the database, which proves that the order was persisted.
        FollowManager reloaded = new FollowManager();
        await(reloaded::hasFinishedLoading);
        assertEquals(Arrays.asList("c", "b"), ids(reloaded.getFollowed()));
    }

    @Test
    public void topicOverridesRenameAFollowedTopicInPlaceAndUnfollowOneWithoutANewId() {
        DatabaseManager db = DatabaseManager.get(app);
        db.setFollowed(new ArrayList<>(Arrays.asList(new FollowModel("A", "a"), new FollowModel("B", "b"), new FollowModel("C", "c"))));
        // Trace: a is renamed to a2 and keeps its place, b has an empty new id and is dropped, and
        // x is not followed so it changes nothing. The result is [a2, c].
        db.applyTopicOverrides(new FollowingJsonModel.TopicOverride[]{new FollowingJsonModel.TopicOverride("a", "a2", "A2"),
                new FollowingJsonModel.TopicOverride("b", "", "B"), new FollowingJsonModel.TopicOverride("x", "y", "X")});
        assertEquals(Arrays.asList("a2", "c"), ids(db.getFollowed()));
    }

    @Test
    public void aPageViewCarriesItsCounterPageTypeReferrerAndCleanedLabels() {
        // Echo logs events only with debugging on at INFO level; the finally block puts both
        // settings back so other tests are not affected.
        EchoDebug.enable();
        EchoDebug.level = EchoDebugLevel.INFO;
        try {
            BaseAnalyticsManager analytics = app.getAnalyticsManager();
            analytics.initAnalyticsAndSendStartup(app, false);
            // The referring action is carried by the next page view as referring_object,
            // load_interaction and slot number 2.
            analytics.setReferringAction(new BaseAnalyticsManager.AnalyticsModel("index", "tap", "Top Story", 2, 1, 3));
            HashMap<String, String> labels = new HashMap<>();
            // Padding and punctuation are given so the assertion can show that the label is
            // trimmed, lowercased and stripped to "world news".
            labels.put("section", " World News!! ");
            // Clears the startup events so that the first ECHO entry is the page view.
            ShadowLog.clear();

            analytics.sendPageView(null, labels, "news.world.page", null);

            String event = ShadowLog.getLogsForTag("ECHO").get(0).msg;
            for (String label : new String[]{"event_type=view", "name=news.world.page", "page_type=none",
                    "referring_object=index", "load_interaction=tap", "referring_page_slot_number=2", "section=world news"}) {
                // The whole event is the failure message, so a missing label shows what was sent.
                assertTrue(event, event.contains(label));
            }
        } finally {
            EchoDebug.disable();
            EchoDebug.level = EchoDebugLevel.ERROR;
        }
    }

    @Test
    public void aServerPingHandsItsConnectionBackToThePool() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        try {
            // Loads the policy whose content endpoint, localhost:8080, is the one the ping
            // reaches.
            PolicyManager.get().load();
            // The first check while the device is online pings the content server ten seconds later.
            NetworkUtil.bespokeIsConnected(app);
            // Advances the main looper clock by ten seconds so the delayed ping runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            await(() -> NetworkUtil.bespokeIsConnected(app) == NetworkUtil.ConnectionState.CONNECTED);

            ConnectionPool pool = DownloadManager.get().getOkHttpClient().getConnectionPool();
            // Every pooled connection being idle means the ping released its connection; one that
            // was never released would count as in use.
            assertEquals(pool.getConnectionCount(), pool.getIdleConnectionCount());
        } finally {
            server.stop();
        }
    }
}
