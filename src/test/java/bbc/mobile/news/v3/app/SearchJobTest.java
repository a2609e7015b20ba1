package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.ui.search.SearchActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search as the home screen opens it (its search action, shown when the policy turns search on): a submitted query shows, on the first screen, every topic that the
 * topics endpoint matches and below them the stories that the search endpoint answers for that query (another
 * query shows its own; one that nothing matches says so); a tapped story opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSubmittedQueryShowsTheServersResults() throws Exception {
        // The policy turns search on; the home (as the splash opens it) shows its search action, which opens the screen.
        Screens.copyContentWithPolicy(folder.getRoot(), "\"featureSet\": {\"search\": {\"enabled\": true}}");
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        TopLevelActivity home = Screens.classicHome();
        Screens.awaitText(home, "Harbour bridge reopens after repairs");
        Menu menu = ((TopLevelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("top_level_fragment")).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.action_search).isVisible());
        menu.performIdentifierAction(R.id.action_search, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TextView query = search.findViewById(R.id.search);
        query.setText("bridge");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> texts = Screens.awaitText(search, "Harbour bridge reopens after repairs");
        assertTrue(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
        for (String shown : new String[]{"Harbour Bridge", "Bridges", "Harbour bridge reopens after repairs"}) {
            assertTrue(shown + " in " + texts, Screens.onScreen(search, shown));
        }

        Screens.tap(search.getWindow().getDecorView(), "Harbour bridge reopens after repairs");
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(SingleItemArticleActivity.class.getName(), article.getComponent().getClassName());
        String body = "The bridge opened to traffic again this morning after a month of repairs to its deck.";
        texts = Screens.awaitText(Robolectric.buildActivity(SingleItemArticleActivity.class, article).setup().get(), body);
        assertTrue(texts.toString(), texts.contains(body));

        query.setText("harbour");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        texts = Screens.awaitText(search, "Served harbour bridge result");
        assertTrue(texts.toString(), texts.contains("Served harbour bridge result") && !texts.contains("Harbour bridge reopens after repairs"));
        assertTrue(Screens.onScreen(search, "Harbour Bridge"));
        query.setText("zebra");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        texts = Screens.awaitText(search, "No results for zebra");
        assertTrue(texts.toString(), texts.contains("No results for zebra"));
    }
}
