/*
 * Runs the push service end to end on Robolectric with the Airship library. PushServiceFactory
 * builds it from a MapStore of preferences, an empty legacy provider list and fixed credentials,
 * and setUp takes off with the UIConfigurator below. The test goes through enable, test mode,
 * delivery of a push to a registered BaseEventReceiver, and disable. After each step it checks the
 * channel tags, the stored preference and the enabled flag. Each Rx result is read through last,
 * which first drains the main looper.
 */
package uk.co.quarator.news.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import uk.co.quarator.news.push.urbanairship.AirshipCredentials;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Keeps values by their string resource id, as the app's preferences-backed store does. */
    private static class MapStore implements PushService.ConfigurationStore {
        /**
         * Keys are string resource ids; a key with no entry returns the default passed in.
         */
        final Map<Integer, Object> values = new HashMap<>();

        /**
         * The casts throw ClassCastException on a value of the wrong type, so Booleans and Strings
         * must go under the keys that are read as such.
         */
        @Override public boolean getBoolean(int key, boolean def) { return (Boolean) values.getOrDefault(key, def); }
        @Override public String getString(int key, String def) { return (String) values.getOrDefault(key, def); }
        @Override public void setBoolean(int key, boolean value) { values.put(key, value); }
    }

    private final PushService.UIConfigurator ui = new PushService.UIConfigurator() {
        @Override public PendingIntent pendingIntent(PushProvider.ProviderNotification n) {
            // The push id becomes the request code, and the asset id travels as the cid extra.
            return PendingIntent.getActivity(context, n.getPushId(), new Intent("open").putExtra("cid", n.getAssetId()), PendingIntent.FLAG_IMMUTABLE);
        }
        @Override public Uri notificationSoundFile() { return Uri.EMPTY; }
        @Override public String channelIdNoSound() { return "news"; }
        @Override public String channelIdWithSound() { return "news_sound"; }
        @Override public int icon() { return android.R.drawable.stat_notify_chat; }
        @Override public int colourInt() { return Color.RED; }
    };

    /**
     * Idles the main looper so that posted work runs, fails on any error, and returns the most
     * recent value; with no value emitted, the get throws.
     */
    private static <T> T last(TestObserver<T> observer) {
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertNoErrors();
        List<T> values = observer.values();
        return values.get(values.size() - 1);
    }

    @Test
    public void optInTagsAndReceivedPushesFollowTheServiceAndTestMode() {
        // The app's own push service may have taken off in an earlier test of this process.
        UAirship.land();
        MapStore store = new MapStore();
        PushService service = new PushServiceFactory().create(context,
                (legacy, legacyConfigurator) -> Collections.emptyList(),
                testConfigurator -> new AirshipCredentials("pk", "ps", "dk", "ds"),
                store);
        service.setUp(context, false, ui);
        // setUp must leave the channel with an id before enabling is tried.
        assertTrue(UAirship.shared().getChannel().getId() != null);

        // Enabling opts in with the breaking-news tag and records the choice.
        assertTrue(last(service.enable().test()));
        assertTrue(service.getConfigurator().isEnabled());
        assertEquals(Collections.singleton("breaking-news"), UAirship.shared().getChannel().getTags());
        assertEquals(true, store.values.get(R.string.pref_key_push_notifications));

        // Test mode needs the switch and every test value; it then adds the sandbox tag.
        store.values.put(R.string.pref_key_internal_enable_push_notifications, true);
        // The switch alone is not enough; with the test values still missing, test mode stays off.
        assertFalse(service.getTestConfigurator().isTestMode());
        // Each of the four values is set to x; only their presence matters here, not their
        // content.
        for (int key : new int[]{R.string.pref_key_notification_client_key, R.string.pref_key_notification_secret,
                R.string.pref_key_fcm_id, R.string.pref_key_notification_tag}) {
            store.values.put(key, "x");
        }
        assertTrue(last(service.enable().test()));
        assertEquals(new HashSet<>(Arrays.asList("sandbox-test", "breaking-news")), UAirship.shared().getChannel().getTags());

        // A received push reaches the app's receivers with its story id and url.
        final PushProvider.ProviderNotification[] received = new PushProvider.ProviderNotification[1];
        // Registered as not exported, this receiver still gets the app's own PUSH_RECEIVED
        // broadcast.
        context.registerReceiver(new BaseEventReceiver() {
            @Override protected void onPushOpened(Context c, PushProvider.ProviderNotification n) { }
            @Override protected void onPushReceived(Context c, PushProvider.ProviderNotification n) { received[0] = n; }
        }, new IntentFilter("uk.co.quarator.news.push.PUSH_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);
        Bundle bundle = new Bundle();
        bundle.putString(PushMessage.EXTRA_ALERT, "Headline");
        bundle.putString("cid", "12345");
        bundle.putString("url", "https://example.org/story");
        // deliverPush returns the id the notification was posted under, and it must equal the push
        // id the receiver saw.
        int id = UAirship.shared().getPushManager().deliverPush(new PushMessage(bundle));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12345", received[0].getAssetId());
        assertEquals("Headline", received[0].getAssetTitle());
        assertEquals("https://example.org/story", received[0].getAssetUrl());
        assertEquals(id, received[0].getPushId());

        // Disabling opts out, clears every tag and records the choice; later pushes are not posted.
        assertFalse(last(service.disable().test()));
        assertFalse(service.getConfigurator().isEnabled());
        assertTrue(UAirship.shared().getChannel().getTags().isEmpty());
        assertEquals(false, store.values.get(R.string.pref_key_push_notifications));
        // Once push is disabled, deliverPush returns -1 instead of an id.
        assertEquals(-1, UAirship.shared().getPushManager().deliverPush(new PushMessage(bundle)));
    }
}
