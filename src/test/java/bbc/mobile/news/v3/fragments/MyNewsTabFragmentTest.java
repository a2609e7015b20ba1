/*
 * Drives MyNewsTabFragment inside plain FragmentActivity hosts under Robolectric. The open helper
 * attaches a fresh tab fragment and flushes its child transactions, so the child page tagged
 * "topic" or "time" is present when it returns. The tests check three things: the chosen tab
 * carries over into a new host, the refresh action appears only once something is followed, and
 * the carousel form served by a local ContentServer shows a followed topic's story and opens it on
 * tap.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older My News tab host: it opens on the tab last used, showing the app's by-topic or by-time page. */
@RunWith(RobolectricTestRunner.class)
public class MyNewsTabFragmentTest {

    private static MyNewsTabFragment open(ActivityController<FragmentActivity> host) {
        MyNewsTabFragment tabs = MyNewsTabFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // Without this flush, the page the tab adds for itself may still be pending, and
        // findFragmentByTag could return null.
        tabs.getChildFragmentManager().executePendingTransactions();
        return tabs;
    }

    @Test
    public void opensOnTheTabLastUsed() {
        Screens.device();
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        MyNewsTabFragment tabs = open(first);
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag("topic") instanceof MyNewsByTopicFragment);

        // Index 1 is the by-time tab. Its swap is flushed before the host is paused and stopped,
        // so the choice is in place before that host goes away.
        tabs.setSelectedItem(1);
        tabs.getChildFragmentManager().executePendingTransactions();
        first.pause().stop();

        // This is a new host with a new tab fragment, sharing nothing with the first except what
        // the first left behind. It must open on the time page and add no topic page at all.
        FragmentManager children = open(Robolectric.buildActivity(FragmentActivity.class).setup()).getChildFragmentManager();
        Fragment time = children.findFragmentByTag("time");
        assertTrue(time instanceof MyNewsByTimeFragment && !time.isHidden());
        assertNull(children.findFragmentByTag("topic"));
    }


    @Test
    public void offersRefreshOnlyOnceATopicIsFollowed() throws InterruptedException {
        Screens.device();
        FollowManager follows = Screens.noneFollowed();
        MyNewsTabFragment tabs = open(Robolectric.buildActivity(FragmentActivity.class).setup());
        Menu menu = new MenuBuilder(tabs.requireContext());
        // The options menu is built by hand on a MenuBuilder and prepared directly, so item
        // visibility reflects the follow list as it stands at each onPrepareOptionsMenu call.
        tabs.onCreateOptionsMenu(menu, new MenuInflater(tabs.requireContext()));
        tabs.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_refresh).isVisible());

        follows.follow(0, new FollowModel("Sport", "/news/sport"));
        // Preparing the menu again after the follow picks up the new follow; nothing else is
        // called to refresh the menu.
        tabs.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_refresh).isVisible());
    }

    /** With the carousel setting on, a followed topic's stories show in a card carousel. */
    @Test
    public void theCarouselFormShowsAFollowedTopicsStoriesAndOpensOne() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        // The server is stopped in finally, so a failed wait or assertion leaves no server running
        // for later tests.
        try {
            Screens.device();
            Context context = RuntimeEnvironment.getApplication();
            // commit, rather than apply, writes the carousel setting before the tab is opened and
            // reads it.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(context.getString(bbc.mobile.news.v3.common.R.string.pref_key_my_news_by_topic_carousel), true).commit();
            Screens.noneFollowed().follow(0, new FollowModel("Top Stories", "top_stories"));
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            open(host);
            Screens.awaitText(host.get(), "Town library opens on Sundays");
            Screens.tap(host.get().getWindow().getDecorView(), "Town library opens on Sundays");
            Intent article = shadowOf(host.get()).getNextStartedActivity();
            // The tapped story's id travels in the selected_id extra of the activity the tap
            // starts.
            assertEquals("/news/library-hours", article.getStringExtra("selected_id"));
        } finally {
            server.stop();
        }
    }
}
