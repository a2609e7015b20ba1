/*
 * Checks that AVDialogRequest, given a null result, posts exactly one message to the handler it
 * was built with, and that the message's what is FeedManager.AV_DIALOG_FEED_FAILED.
 */
package bbc.mobile.news.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bbc.mobile.news.model.Feed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older app's AV dialog feed request, as its handler receives the outcome of a read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AVDialogRequestTest {

    @Test
    public void aFailedReadIsSentWithTheFailedFlag() {
        final List<Integer> flags = new ArrayList<>();
        // The handler runs on the main looper, so it records only the messages the test drains by
        // idling that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                flags.add(msg.what);
            }
        };
        AVDialogRequest request = new AVDialogRequest(RuntimeEnvironment.getApplication(),
                new Feed("AV", Feed.AV_DIALOG_FEED_ID, "http://localhost/av"), handler, 0, 0);

        // The message is only queued here and nothing has been recorded yet.
        request.sendResult(null);
        // Idling the main looper delivers the queued message; without this step flags would still
        // be empty at the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, flags.size());
        assertEquals(FeedManager.AV_DIALOG_FEED_FAILED, (int) flags.get(0));
    }
}
