/*
 * Checks that the notification parser turns a push bundle into a notification, and that the SQLite
 * store keeps one copy per notification id. Both tests build their input with push(). The store
 * test parses the same id twice to reach the duplicate path.
 */
package io.boxcar.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.model.parser.NotificationParser;
import io.boxcar.push.storage.AlreadyExistsException;
import io.boxcar.push.storage.sqlite.SQLiteStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxcarNotificationTest {

    /**
     * Builds a push bundle from the given id, fixed reserved keys and one non-reserved key,
     * "story". The url is padded with spaces, so the test can see that parsing trims it.
     */
    private static Bundle push(String id) {
        Bundle in = new Bundle();
        in.putString("i", id);
        in.putString("aps-alert", "Headline");
        in.putString("aps-badge", "3");
        in.putString("f", "1");
        in.putString("u", "  http://example.com/a  ");
        in.putString("story", "123");
        return in;
    }

    @Test
    public void parseMapsReservedKeysAndKeepsTheRestAsExtras() throws Exception {
        BXCNotification n = NotificationParser.parse(push("n1"));
        assertEquals("n1", n.getId());
        assertEquals("Headline", n.getBody());
        assertEquals(3, n.getBadge());
        // With "f" set to "1", the notification reports rich push.
        assertTrue(n.isRichPush());
        assertEquals("http://example.com/a", n.getUrl());
        assertFalse(n.isContentAvailable());
        // Keys the parser does not reserve stay as extras. Reserved keys such as "aps-alert" are
        // removed from them.
        assertEquals("123", n.getExtras().get("story"));
        assertFalse(n.getExtras().containsKey("aps-alert"));

        // Edge cases: a missing alert gives an empty body, a badge that is not a number falls back
        // to 0, and a url of only spaces becomes null rather than an empty string.
        Bundle bare = new Bundle();
        bare.putString("aps-badge", "x");
        bare.putString("u", "  ");
        BXCNotification empty = NotificationParser.parse(bare);
        assertEquals("", empty.getBody());
        assertEquals(0, empty.getBadge());
        assertNull(empty.getUrl());
    }

    @Test
    public void storeKeepsANotificationOnceAndRefusesItsDuplicate() throws Exception {
        SQLiteStore store = new SQLiteStore(RuntimeEnvironment.getApplication(), "test");
        store.saveNotification(NotificationParser.parse(push("n1")));
        try {
            // A second notification parsed with the same id must throw AlreadyExistsException.
            // Reaching fail means the duplicate was stored.
            store.saveNotification(NotificationParser.parse(push("n1")));
            fail("duplicate stored");
        } catch (AlreadyExistsException expected) {
        }
        // The test expects only the first save to be kept, with its parsed body intact.
        List<BXCNotification> stored = store.getNotifications(0);
        assertEquals(1, stored.size());
        assertEquals("Headline", stored.get(0).getBody());
    }
}
