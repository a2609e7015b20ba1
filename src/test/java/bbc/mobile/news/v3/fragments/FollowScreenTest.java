package bbc.mobile.news.v3.fragments;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.util.FollowScreenItemAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older follow-topics screens act on the app's follow manager once a tapped row has left the list. */
@RunWith(RobolectricTestRunner.class)
public class FollowScreenTest {

    @Test
    public void aTopicTappedOnAddTopicsIsFollowedWhenItsRowHasGone() throws InterruptedException {
        FollowManager follows = BBCNewsApp.get().getFollowManager();
        for (int i = 0; i < 100 && !follows.hasFinishedLoading(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        int before = follows.getFollowed().size();
        // The Add topics row tags itself with its topic when tapped, then is removed from the list.
        View row = new View(BBCNewsApp.get());
        row.setTag(R.id.tag_follow_model, new FollowModel("Science", "/news/science"));
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) { };
        FollowScreenItemAnimator animator = new FollowScreenItemAnimator(true, FollowScreenAddTopicsFragment.newInstance());

        animator.dispatchRemoveFinished(holder);

        assertTrue(follows.isFollowed("/news/science"));
        assertEquals(before + 1, follows.getFollowed().size());
    }
}
