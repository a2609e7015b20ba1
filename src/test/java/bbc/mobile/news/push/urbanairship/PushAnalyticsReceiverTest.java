/*
 * Sends one received push and one opened push through PushEventSender, then checks that
 * AnalyticsReceiver, registered for both broadcast actions, hands each to the matching Analytics
 * method of the application. The test application implements both PushService.Dependencies and
 * Analytics and returns itself from getAnalytics, so every tracked notification lands in one of
 * its two lists. Messages are built from Bundles shaped like Airship pushes and converted with
 * AirshipNotification.fromPushMessage before sending.
 */
package bbc.mobile.news.push.urbanairship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import bbc.mobile.news.push.PushEventSender;
import bbc.mobile.news.push.PushProvider;
import bbc.mobile.news.push.PushService;
import bbc.mobile.news.push.analytics.Analytics;
import bbc.mobile.news.push.analytics.AnalyticsReceiver;

/**
 * A push read by the older Airship provider reaches analytics through PushEventSender's broadcast
 * and AnalyticsReceiver, received and opened kept apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushAnalyticsReceiverTest.App.class)
public class PushAnalyticsReceiverTest {

    public static class App extends Application implements PushService.Dependencies, Analytics {
        final List<PushProvider.ProviderNotification> received = new ArrayList<>();
        final List<PushProvider.ProviderNotification> opened = new ArrayList<>();

        @Override public Analytics getAnalytics() { return this; }
        /**
         * Received and opened notifications go into separate lists, so the test can show that each
         * broadcast reaches only its own tracking method.
         */
        @Override public void trackReceived(PushProvider.ProviderNotification n) { received.add(n); }
        @Override public void trackPushToggle(boolean receiveNotifications) { }
        @Override public void trackOpened(PushProvider.ProviderNotification n) { opened.add(n); }
    }

    /**
     * cid and the alert text are always set. style is added only when it is non-null and is not
     * checked to be valid JSON.
     */
    private static PushMessage message(String cid, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString(PushMessage.EXTRA_ALERT, "Headline");
        if (style != null) {
            bundle.putString(PushMessage.EXTRA_STYLE, style);
        }
        return new PushMessage(bundle);
    }

    @Test
    public void receivedAndOpenedPushesAreTrackedWithTheMessageValues() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("bbc.mobile.news.push.PUSH_RECEIVED");
        filter.addAction("bbc.mobile.news.push.PUSH_OPENED");
        // Both actions must be in the filter, or one of the two broadcasts would never reach
        // AnalyticsReceiver.
        app.registerReceiver(new AnalyticsReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);

        // The second argument becomes the notification's id, 7 here, as asserted below.
        PushEventSender.sendReceived(app, AirshipNotification.fromPushMessage(
                message("12345678", "{\"type\":\"big_picture\"}"), 7));
        PushEventSender.sendOpened(app, AirshipNotification.fromPushMessage(
                message("87654321", "not json"), 8));
        // The broadcasts are delivered on the main looper, so idling it is what makes both
        // tracking calls happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, app.received.size());
        PushProvider.ProviderNotification received = app.received.get(0);
        assertEquals(7, received.getId());
        // The title comes from cid, not from the alert text, and the body comes from the alert.
        assertEquals("12345678", received.getTitle());
        assertEquals("Headline", received.getBody());
        // The received push is reported as read.
        assertTrue(received.isRead());

        assertEquals(1, app.opened.size());
        assertEquals("87654321", app.opened.get(0).getTitle());
        // The opened push, whose style is not JSON, is reported as not read.
        assertFalse(app.opened.get(0).isRead());
    }
}
