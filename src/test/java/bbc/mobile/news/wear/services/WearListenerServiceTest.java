/*
 * Runs the wear listener service under Robolectric against a local content server fed from a
 * temporary folder, and checks the story lists it builds and the story it opens for a push
 * message. start copies the test content tree into the folder and overwrites the top stories and
 * most popular documents with JSON built by collection and relation. It then starts the server on
 * that folder, and only after that creates the service. Content provider calls go through
 * offMainThread, while the push test polls the main looper for a started activity. The server
 * field is set by start and stopped by stopServer after each test.
 */
package bbc.mobile.news.wear.services;

import android.content.Intent;
import android.os.Looper;

import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.wear.common.domain.WearItemContent;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;

import com.google.android.gms.wearable.MessageEvent;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's wear listener service as the watch meets it: the data it answers "/request/all_data"
 * with holds the served top stories in their group order and the served most read stories, and
 * "/request/open_push_app" resolves a push's asset id on the content server and opens that story.
 */
@RunWith(RobolectricTestRunner.class)
public class WearListenerServiceTest {

    /**
     * Each test gets a fresh, empty root that start fills, so no test sees documents written by
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void allDataHoldsTheServedTopStoriesInGroupOrderAndTheMostRead() throws Exception {
        WearListenerService service = start();

        // Both provider calls run on a worker thread, each waiting at most 30 seconds.
        WearItemContentCollection topStories = offMainThread(() -> service.wearContentProvider.getTopStoriesContentCollection());
        WearItemContentCollection mostRead = offMainThread(() -> service.wearContentProvider.getMostReadContentCollection());

        // The file lists other, third, top and second in that order. This expected list therefore
        // has the service order items by group: top story, second story, third story, then other
        // top stories.
        assertEquals(List.of("/news/first", "/news/second", "/news/third", "/news/other"), ids(topStories));
        assertEquals("First story", topStories.getWearItemContentList().get(0).getTitle());
        // Only the two most_read relations are expected, and read-1 stays ahead of read-2 as in
        // the file. The most_watched item from the same document is left out.
        assertEquals(List.of("/news/read-1", "/news/read-2"), ids(mostRead));
    }

    @Test
    public void openPushAppResolvesTheAssetIdAndOpensTheStory() throws Exception {
        WearListenerService service = start();

        // The payload is the asset id, which message sends as UTF-8 bytes.
        service.onMessageReceived(message("/request/open_push_app", "/news/harbour-bridge"));

        Intent opened = null;
        // The test does not expect the activity at once. Each of up to 200 rounds sleeps 50 ms of
        // real time, then advances the main looper by 100 ms before checking. That gives about ten
        // seconds of wall time (200 x 50 ms) before the assertion fails.
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no story opened", opened);
        // The resolved id arrives as the article_id extra of the started intent.
        assertEquals("/news/harbour-bridge", opened.getStringExtra("article_id"));
    }

    /** The served documents, with a top stories collection in the four top story groups and a most popular one. */
    private WearListenerService start() throws Exception {
        Path documents = folder.getRoot().toPath();
        // The relative path resolves against the process working directory.
        Path source = new File("src/test/resources/content").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk visits a directory before its contents, so each target directory is
            // created before any file is copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = documents.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    // REPLACE_EXISTING lets a copy overwrite a target. The two writes below run
                    // after the copy, so their content wins over any same-named file from the
                    // source tree.
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Relations are listed out of group order, and the first test's expected order relies on
        // that.
        write(documents.resolve("content/top_stories.json"), collection("top_stories",
                relation("bbc.mobile.news.group.other-top-stories", "/news/other", "Other story"),
                relation("bbc.mobile.news.group.third-story", "/news/third", "Third story"),
                relation("bbc.mobile.news.group.top-story", "/news/first", "First story"),
                relation("bbc.mobile.news.group.second-story", "/news/second", "Second story")));
        write(documents.resolve("content/most_popular.json"), collection("most_popular",
                relation("bbc.mobile.news.most_popular.most_read", "/news/read-1", "Read one"),
                relation("bbc.mobile.news.most_popular.most_watched", "/news/watched", "Watched"),
                relation("bbc.mobile.news.most_popular.most_read", "/news/read-2", "Read two")));
        // The server is started before the service is built, and its handle is kept for
        // stopServer.
        server = ContentServer.start(documents.toFile());
        Screens.device();
        return Robolectric.buildService(WearListenerService.class).create().get();
    }

    private static <T> T offMainThread(Callable<T> call) throws Exception {
        // get rethrows a failure of the call wrapped in ExecutionException, and throws
        // TimeoutException after 30 seconds.
        return Executors.newSingleThreadExecutor().submit(call).get(30, TimeUnit.SECONDS);
    }

    private static List<String> ids(WearItemContentCollection collection) {
        List<String> ids = new ArrayList<>();
        for (WearItemContent item : collection.getWearItemContentList()) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static void write(Path file, String text) throws Exception {
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    private static String collection(String id, String... relations) {
        // Values are spliced in unescaped, so ids must not hold quotes or backslashes. Fixed
        // metadata fills the other fields of the collection document.
        return "{\"id\": \"" + id + "\", \"type\": \"bbc.mobile.news.collection\", \"format\": \"bbc.mobile.news.format.index\","
                + " \"lastUpdated\": 1765782000000, \"language\": \"en-gb\", \"name\": \"" + id + "\", \"site\": \"/news\","
                + " \"iStatsCounter\": \"\", \"allowAdvertising\": false, \"relations\": [" + String.join(",", relations) + "]}";
    }

    private static String relation(String group, String id, String name) {
        // The group goes into the relation's secondaryType, and the id and name into its content.
        // The name fills both name and shortName, and each item has an empty summary and no nested
        // relations.
        return "{\"primaryType\": \"bbc.mobile.news.item\", \"secondaryType\": \"" + group + "\", \"content\": {"
                + "\"id\": \"" + id + "\", \"type\": \"bbc.mobile.news.item\", \"format\": \"bbc.mobile.news.format.textual\","
                + " \"name\": \"" + name + "\", \"shortName\": \"" + name + "\", \"summary\": \"\", \"lastUpdated\": 1765781000000,"
                + " \"site\": \"/news\", \"iStatsCounter\": \"\", \"relations\": []}}";
    }

    private static MessageEvent message(String path, String payload) {
        // This event has a fixed request id and source node, and carries the given path and
        // payload.
        return new MessageEvent() {
            @Override
            public int getRequestId() {
                return 1;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return payload.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getSourceNodeId() {
                return "watch";
            }
        };
    }
}
