/*
 * Checks when a BBC delegate keeps, drops or caches events. Every delegate writes into one shared
 * EventCache, so each assertion reads the total size of that cache. Config reaches the delegate as
 * key-value strings, covering cache mode, whether it is enabled and AV reporting.
 */
package uk.co.quarator.echo.delegate.bbc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityEvent;
import uk.co.quarator.echo.delegate.bbc.eventmodel.BBCMessage;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.exceptions.EventCacheOutOfBoundsException;

@RunWith(RobolectricTestRunner.class)
public class BBCDelegateTest {

    /**
     * Shared by every delegate in a test, so cache sizes add up across delegates.
     */
    private final EventCache cache = new EventCache(RuntimeEnvironment.getApplication());

    /**
     * Arguments alternate key then value; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private BBCDelegate delegate(String... config) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < config.length; i += 2) map.put(config[i], config[i + 1]);
        return new BBCDelegate("client", ApplicationType.MOBILE_APP, map, new BBCUser(), cache);
    }

    private static HashMap<String, String> labels() {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("bbc_url", "https://news.example/story");
        return labels;
    }

    @Test
    public void eventsAreKeptWhileCachingAllOrWhileDisabledAreDropped() {
        delegate("cache_mode", "all").viewEvent("news.story.page", labels());
        assertEquals(1, cache.size());

        // The disabled delegate drops its own event, and its flush leaves the first delegate's
        // event in place, so the size stays 1.
        BBCDelegate disabled = delegate("cache_mode", "all", "bag.enabled", "false");
        disabled.viewEvent("news.story.page", labels());
        disabled.flushCache();
        assertEquals(1, cache.size());
    }

    @Test
    public void aDisabledDelegateSendsNoHeartbeat() {
        BBCDelegate disabled = delegate("cache_mode", "all", "bag.enabled", "false", "bag.avReportingEnabled", "true");
        disabled.setMedia(new Media(MediaAvType.VIDEO, MediaConsumptionMode.ON_DEMAND));
        disabled.avUserActionEvent("echo_hb", "echo_hb_3", 3000L, labels());
        assertEquals(0, cache.size());
    }

    @Test
    public void aNewDeviceIdKeepsTheEventsNotYetSaved() {
        // One event is saved to storage and one is only in memory, so reloading on a new device id
        // must keep both.
        cache.addEvent(new ActivityEvent("saved", "t", "load", null, "", "", null));
        cache.saveToStorage();
        cache.addEvent(new ActivityEvent("pending", "t", "load", null, "", "", null));

        // Disabled, so the reloaded cache is not posted.
        delegate("bag.enabled", "false").updateDeviceId("device");
        assertEquals(2, cache.size());
    }

    @Test
    public void serverErrorsAndLostConnectionsCacheTheMessagesEventsButClientErrorsDoNot() {
        BBCDelegate delegate = delegate("cache_mode", "all");
        ActivityEvent event = new ActivityEvent("id", "t", "load", null, "", "", null);
        BBCMessage message = new BBCMessage("m", "d", "type", "1", null, null, new ActivityEvent[]{event}, null, null, null);

        // A 404 is not cached, while a 503 and a lost connection ("0") each add the event, giving
        // 2.
        delegate.onError("404", message);
        assertEquals(0, cache.size());
        delegate.onError("503", message);
        delegate.onError("0", message);
        assertEquals(2, cache.size());

        // With caching set to never, even a server error adds nothing.
        delegate.setCacheMode(uk.co.quarator.echo.enumerations.EchoCacheMode.NEVER);
        delegate.onError("503", message);
        assertEquals(2, cache.size());
    }

    @Test(expected = EventCacheOutOfBoundsException.class)
    public void poppingMoreThanTheCacheHoldsFailsAndKeepsItsEvents() throws Exception {
        cache.addEvent(new ActivityEvent("a", "t", "load", null, "", "", null));
        try {
            cache.popEvents(2);
        } finally {
            // Runs after the failed pop, checking the one event is still there.
            assertEquals(1, cache.size());
        }
    }
}
