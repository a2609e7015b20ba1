/*
 * Tests DownloadTask against a local HTTP server started before each test. The server records each
 * request path and answers with the codes queued in codes, defaulting to 200 with a fixed item
 * JSON; non-200 replies carry no body. An in-test EndpointProvider points every endpoint at the
 * server's /content URL. One test checks that a synchronous download is stored in DatabaseManager
 * under the requested id, and that ItemLoader then delivers that stored object with no further
 * request. The other checks that a 202 reply makes the task return null and ask again after the
 * reply's max-age, with the item delivered through the callback.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.loaders.GenericLoader;
import bbc.mobile.news.v3.loaders.ItemLoader;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Items downloaded by id: stored for the loaders, and asked again when the content service is still preparing them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    /**
     * The id in this JSON differs from the one requested, and the tests expect the returned item
     * to carry the requested id instead.
     */
    private static final String ITEM = "{\"type\": \"bbc.mobile.news.item\", \"id\": \"/cps/news/other\", \"format\": \"bbc.mobile.news.cps.sty\"}";

    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Status codes to answer with, taken one per request in order; once empty, every reply is 200.
     */
    private final LinkedList<Integer> codes = new LinkedList<>();
    private HttpServer server;
    private EndpointProvider endpoints;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            int code = codes.isEmpty() ? 200 : codes.removeFirst();
            byte[] bytes = code == 200 ? ITEM.getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The retry test depends on this one-second max-age: it expects the second request no
            // sooner than 1000 ms after the start.
            exchange.getResponseHeaders().add("max-age", "1");
            // For HttpServer, a length of -1 means no body, whereas 0 would mean a chunked body of
            // unknown length.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Every endpoint resolves to this URL, so the id /cps/news/1 arrives at the server as the
        // path /content/cps/news/1.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/content";
        endpoints = new EndpointProvider() {
            @Override public Observable<Boolean> areAllEndpointsAvailable(EndPointParams.EndPoint[] endPoints) { return Observable.just(true); }
            @Override public Observable<Flagpole> getEndpointStatus(EndPointParams.EndPoint endPoint) { return Observable.empty(); }
            @Override public Long getTtlMillis(EndPointParams.EndPoint endPoint) { return 60000L; }
            @Override public Observable<Boolean> isEndpointAvailable(EndPointParams.EndPoint endPoint) { return Observable.just(true); }
            @Override public String getUrl(EndPointParams.EndPoint endPoint) { return url; }
            @Override public Observable<String> getUrlIfAvailable(EndPointParams.EndPoint endPoint) { return Observable.just(url); }
        };
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aDownloadIsStoredUnderTheAskedIdAndTheItemLoaderServesThatCopyWithoutTheNetwork() throws Exception {
        // With a null callback, call() is expected to return the downloaded item on this thread.
        ItemContent item = new DownloadTask(DownloadManager.get(), null, endpoints, "/cps/news/1", Priority.USER_NETWORK).call();
        assertEquals("/cps/news/1", item.getId());
        // DatabaseManager holds this same object, not an equal copy.
        assertSame(item, DatabaseManager.get().getItem("/cps/news/1"));
        assertEquals(Collections.singletonList("/content/cps/news/1"), requests);

        List<GenericLoader.LoaderResults<ItemContent>> delivered = new ArrayList<>();
        ItemLoader loader = new ItemLoader(RuntimeEnvironment.getApplication(), new Bundle(), "/cps/news/1");
        loader.registerListener(0, (l, data) -> delivered.add(data));
        loader.startLoading();
        // Idling the main looper lets the loader deliver its result, which is posted there.
        shadowOf(Looper.getMainLooper()).idle();
        loader.stopLoading();

        assertSame(item, delivered.get(0).results);
        // The request count is still one, so the loader's result came from the stored item and not
        // from the network.
        assertEquals(1, requests.size());
    }

    @Test
    public void aStillPreparingReplyIsAskedAgainAfterItsMaxAge() throws Exception {
        // The first reply is a bodiless 202, and the next request gets the default 200.
        codes.add(202);
        List<ItemContent> results = new ArrayList<>();
        TaskResult<ItemContent> callback = new TaskResult<ItemContent>() {
            @Override public void onSuccess(ItemContent result) { results.add(result); }
            @Override public void onFailure(Throwable ex) { throw new AssertionError(ex); }
        };
        long start = System.currentTimeMillis();
        // After a 202 the call returns null, and the item arrives later through the callback.
        assertNull(new DownloadTask(DownloadManager.get(), callback, endpoints, "/cps/news/2", Priority.USER_NETWORK).call());

        // Polls up to 100 times, 50 ms apart (about 5 seconds in all), idling the main looper each
        // time so a result posted there reaches the callback.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/cps/news/2", results.get(0).getId());
        assertEquals(2, requests.size());
        // At least 1000 ms have passed, matching the one-second max-age on the 202 reply.
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }
}
