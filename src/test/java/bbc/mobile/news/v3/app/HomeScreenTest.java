package bbc.mobile.news.v3.app;

import android.content.Intent;

import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;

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
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the splash opens it (TopLevelActivity in a new, cleared task): its top stories
 * page shows the index that the content server serves, laid out by the server's layout file, and a
 * tapped headline opens its article from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void topStoriesShowTheServersHeadlines() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        List<String> texts = Screens.awaitText(startHome(), "Local side wins the regional final");
        assertTrue(texts.toString(), texts.contains("Top Stories"));
        assertTrue(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
        assertTrue(texts.toString(), texts.contains("Town library opens on Sundays"));
        assertTrue(texts.toString(), texts.contains("Local side wins the regional final"));
    }

    @Test
    public void aHeadlineOpensItsArticleFromTheServer() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        TopLevelActivity home = startHome();
        Screens.awaitText(home, "Harbour bridge reopens after repairs");
        Screens.tap(home.getWindow().getDecorView(), "Harbour bridge reopens after repairs");
        Intent article = shadowOf(home).getNextStartedActivity();
        // The index's stories are the article pager's pages, opened at the tapped one.
        assertEquals("/news/harbour-bridge", article.getStringExtra("selected_id"));
        List<String> texts = Screens.awaitText(Robolectric.buildActivity(MultiItemArticleActivity.class, article).setup().get(),
                "The bridge opened to traffic again this morning after a month of repairs to its deck.");
        assertTrue(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
        assertTrue(texts.toString(), texts.contains("The bridge opened to traffic again this morning after a month of repairs to its deck."));
    }

    @Test
    public void anIndexTheServerLacksShowsTheNetworkErrorWithRetry() throws Exception {
        for (String document : new String[]{"policy/policy.json", "handrail.json", "layout/phone-layout-file.json"}) {
            File copy = new File(folder.getRoot(), document);
            copy.getParentFile().mkdirs();
            Files.copy(new File("src/test/resources/content", document).toPath(), copy.toPath());
        }
        server = ContentServer.start(folder.getRoot());
        List<String> texts = Screens.awaitText(startHome(), "Error network");
        assertTrue(texts.toString(), texts.contains("Error network"));
        assertTrue(texts.toString(), texts.contains("Rubik error retry"));
        assertFalse(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
    }

    private static TopLevelActivity startHome() {
        Screens.device();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopLevelActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(TopLevelActivity.class, intent).setup().get();
    }
}
