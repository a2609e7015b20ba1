package bbc.mobile.news.v3.fragments;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.fragments.mynews.time.MyNewsByTimeFragment;
import bbc.mobile.news.v3.fragments.mynews.topic.MyNewsByTopicFragment;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older My News tab host: it opens on the tab last used, showing the app's by-topic or by-time page. */
@RunWith(RobolectricTestRunner.class)
public class MyNewsTabFragmentTest {

    private static MyNewsTabFragment open(ActivityController<FragmentActivity> host) {
        MyNewsTabFragment tabs = MyNewsTabFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        tabs.getChildFragmentManager().executePendingTransactions();
        return tabs;
    }

    @Test
    public void opensOnTheTabLastUsed() {
        Screens.device();
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        MyNewsTabFragment tabs = open(first);
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag("topic") instanceof MyNewsByTopicFragment);

        tabs.setSelectedItem(1);
        tabs.getChildFragmentManager().executePendingTransactions();
        first.pause().stop();

        FragmentManager children = open(Robolectric.buildActivity(FragmentActivity.class).setup()).getChildFragmentManager();
        Fragment time = children.findFragmentByTag("time");
        assertTrue(time instanceof MyNewsByTimeFragment && !time.isHidden());
        assertNull(children.findFragmentByTag("topic"));
    }

    @Test
    public void offersRefreshOnlyOnceATopicIsFollowed() throws InterruptedException {
        Screens.device();
        // The follow list lives in the app's database, which earlier tests in this process may have filled.
        FollowManager follows = BBCNewsApp.get().getFollowManager();
        while (!follows.hasFinishedLoading()) {
            Thread.sleep(10);
        }
        for (FollowModel followed : new ArrayList<>(follows.getFollowed())) {
            follows.unfollow(followed);
        }
        MyNewsTabFragment tabs = open(Robolectric.buildActivity(FragmentActivity.class).setup());
        Menu menu = new MenuBuilder(tabs.requireContext());
        tabs.onCreateOptionsMenu(menu, new MenuInflater(tabs.requireContext()));
        tabs.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_refresh).isVisible());

        follows.follow(0, new FollowModel("Sport", "/news/sport"));
        tabs.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_refresh).isVisible());
    }
}
