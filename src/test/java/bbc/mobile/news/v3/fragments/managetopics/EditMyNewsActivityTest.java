package bbc.mobile.news.v3.fragments.managetopics;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.fragments.mynews.MyNewsFragment;
import bbc.mobile.news.v3.managers.FollowManager;

import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's My News page offers Edit My News while nothing is followed, its words readable on the page; Edit My News, as that call to action opens it: its Add topics page loads the topics to
 * follow, and its page states (loading, content, error) stand in the page's state animator; its buttons read
 * Use my location (asking for the location) and Follow all (following the group); topics
 * followed there bring their stories to My News under its strip of followed topics, and one unfollowed on My topics takes its stories away. */
@RunWith(RobolectricTestRunner.class)
public class EditMyNewsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void addTopicsPageShowsItsTopicsOnceLoaded() throws Exception {
        Screens.device();
        EditMyNewsActivity activity = Robolectric.buildActivity(EditMyNewsActivity.class).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        EditMyNewsAddTopicsFragment addTopics = null;
        for (int i = 0; i < 100 && addTopics == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page instanceof EditMyNewsAddTopicsFragment) {
                    addTopics = (EditMyNewsAddTopicsFragment) page;
                }
            }
        }
        ViewAnimator states = addTopics.requireView().findViewById(R.id.view_animator);
        for (int i = 0; i < 100 && states.getCurrentView().getId() != R.id.recyclerview; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(R.id.recyclerview, states.getCurrentView().getId());

        // A retry that fails again shows the error state again
        addTopics.showError("offline");
        addTopics.showError("offline");
        assertEquals(R.id.state_error, states.getCurrentView().getId());
    }


    @Test
    public void theHomesMyNewsTabOffersEditMyNewsWhileNothingIsFollowed() throws Exception {
        // The policy turns on menu navigation and puts My News among the home's pages.
        Screens.copyContentWithPolicy(folder.getRoot(), "\"featureSet\": {\"navigation\": {\"enabled\": true}}");
        File policy = new File(folder.getRoot(), "policy/policy.json");
        FileUtils.writeStringToFile(policy, FileUtils.readFileToString(policy, StandardCharsets.UTF_8).replace("\"type\": \"bbc.mobile.news.collection\"}",
                "\"type\": \"bbc.mobile.news.collection\"}, {\"id\": \"/newsapps/news/my_news\", \"name\": \"My News\", \"type\": \"bbc.mobile.news.collection\"}"), StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        Screens.noneFollowed();
        TopLevelActivity home = Screens.classicHome();
        Screens.awaitText(home, "My News");
        Screens.tap(home.getWindow().getDecorView(), "My News");
        Screens.awaitText(home, "Add topics");
        assertTrue(Screens.onScreen(home, "Add topics"));
        // The title stands above the button, not over it.
        int[] title = new int[2], button = new int[2];
        View titleView = Screens.find(home.getWindow().getDecorView(), "Follow topics to see their latest stories here");
        titleView.getLocationOnScreen(title);
        Screens.find(home.getWindow().getDecorView(), "Add topics").getLocationOnScreen(button);
        assertTrue(button[1] >= title[1] + titleView.getHeight());
        // The page's words read against the window's background (at least 4.5:1).
        int page = ((ColorDrawable) home.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) titleView).getCurrentTextColor(), page) >= 4.5);
        Screens.tap(home.getWindow().getDecorView(), "Add topics");
        assertEquals(EditMyNewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addTopicsButtonsSayWhatTheyDoAndDoIt() throws Exception {
        Screens.copyContentWithPolicy(folder.getRoot(), "\"featureSet\": {\"navigation\": {\"enabled\": true}}");
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        Screens.noneFollowed();
        EditMyNewsActivity edit = Robolectric.buildActivity(EditMyNewsActivity.class).setup().get();
        Screens.awaitText(edit, "Schools");
        assertTrue(Screens.onScreen(edit, "Use my location") && Screens.onScreen(edit, "Follow all"));
        Screens.tap(edit.getWindow().getDecorView(), "Use my location");
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        Screens.tap(edit.getWindow().getDecorView(), "Follow all");
        // The group's topics are kept where My News reads them.
        DatabaseManager stored = DatabaseManager.get(edit);
        for (int i = 0; i < 100 && stored.getFollowed().size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, stored.getFollowed().size());
    }

    @Test
    public void followedTopicsBringTheirStoriesToMyNewsAndAnUnfollowedOneTakesThemAway() throws Exception {
        // The policy turns on navigation, which shows My News's strip of followed topics.
        Screens.copyContentWithPolicy(folder.getRoot(), "\"featureSet\": {\"navigation\": {\"enabled\": true}}");
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        // The follow list lives in the app's database, which earlier tests in this process may have filled.
        FollowManager follows = Screens.noneFollowed();
        EditMyNewsActivity edit = Robolectric.buildActivity(EditMyNewsActivity.class).setup().get();
        // With nothing followed the screen turns to its Add topics page.
        Screens.awaitText(edit, "Schools");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String topic : new String[]{"Transport", "Weather", "Schools"}) {
            assertTrue(topic, Screens.onScreen(edit, topic));
        }
        Screens.tap(edit.getWindow().getDecorView(), "Transport");
        // A finger on Weather's add button follows it; the name, however long, stops short of that button.
        View weatherRow = (View) Screens.find(edit.getWindow().getDecorView(), "Weather").getParent();
        assertTrue(Screens.find(weatherRow, "Weather").getRight() <= weatherRow.findViewById(R.id.button_add).getLeft());
        Screens.touch(edit.getWindow().getDecorView(), weatherRow.findViewById(R.id.button_add));
        // The reader turns to My News once both follows are kept, as a reader takes that long to get there.
        for (int i = 0; i < 100 && follows.getFollowed().size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyNewsFragment()).commitNow();
        // Each followed topic's stories arrive as its own section.
        Screens.awaitText(home, "Storm warning for the weekend");
        List<String> texts = Screens.awaitText(home, "Night buses return to the coast road");
        assertTrue(texts.toString(), texts.contains("Night buses return to the coast road"));
        assertTrue(texts.toString(), texts.contains("Storm warning for the weekend"));
        // The strip of followed topics sits above the stories.
        View strip = home.findViewById(R.id.topics_recycler_view);
        assertTrue(strip.getHeight() > 0 && strip.getBottom() <= home.findViewById(R.id.myn_content).getTop());

        // On My topics the reader's finger unticks Weather.
        ((TabLayout) edit.findViewById(R.id.standard_tabs)).getTabAt(0).select();
        Screens.awaitText(edit, "Weather");
        // A frame is drawn, so the pager settles on My topics where the finger goes.
        Screens.onScreen(edit, "Weather");
        View weather = Screens.find(edit.getWindow().getDecorView(), "Weather");
        Screens.touch(edit.getWindow().getDecorView(), ((View) weather.getParent()).findViewById(R.id.button_tick));
        for (int i = 0; i < 100 && Screens.texts(home.getWindow().getDecorView()).contains("Storm warning for the weekend"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        texts = Screens.texts(home.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("Storm warning for the weekend"));
        assertTrue(texts.toString(), texts.contains("Night buses return to the coast road"));
    }
}
