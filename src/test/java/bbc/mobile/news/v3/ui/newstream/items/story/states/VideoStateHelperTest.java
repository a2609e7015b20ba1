/*
 * Checks how VideoStateHelper hands playback history to listeners. A request for a state already
 * stored is answered at once. A request for a state not yet known is queued under the item's VPID
 * until onSuccess delivers fetched states. A listener removed by VPID before that is never called.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.model.VideoHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class VideoStateHelperTest {

    /**
     * The id and the VPID both take the given string, so the keys in the fetched map ("p1") match
     * the items asked for.
     */
    private static NewstreamItemImpl item(String vpid) {
        return NewstreamItemImpl.builder()
                .id(vpid).title("t").summary("s").contentLength(60).url("http://localhost/" + vpid)
                .shareUrl("http://localhost/share").VPID(vpid).portraitSafe(false).allowAdvertising(false)
                .hideSummary(false).build();
    }

    @Test
    public void storedStateAnswersAtOnce() {
        VideoStateHelper helper = new VideoStateHelper();
        VideoHistory history = new VideoHistory(15000L, 60000L);
        helper.putState(item("p1"), history);

        List<VideoHistory> got = new ArrayList<>();
        // The state stored just above is handed back synchronously, as the same object.
        helper.getState(item("p1"), got::add);
        assertEquals(1, got.size());
        assertSame(history, got.get(0));
    }

    @Test
    public void queuedListenersHearTheFetchedStatesOnceAndRemovedOnesDoNot() {
        VideoStateHelper helper = new VideoStateHelper();
        List<VideoHistory> first = new ArrayList<>();
        List<VideoHistory> dropped = new ArrayList<>();
        helper.getState(item("p1"), first::add);
        helper.getState(item("p2"), dropped::add);
        // Removing by VPID drops the queued listener for "p2" before any result arrives.
        helper.removeStateChangedListener("p2");
        // Nothing is delivered while no result has come back.
        assertEquals(0, first.size());

        HashMap<String, VideoHistory> fetched = new HashMap<>();
        VideoHistory history = new VideoHistory(5000L, 60000L);
        fetched.put("p1", history);
        // The fetched map answers the queued "p1" listener with exactly its entry.
        helper.onSuccess(fetched);
        assertEquals(1, first.size());
        assertSame(history, first.get(0));
        assertEquals(0, dropped.size());

        // A second, empty result does not call the answered listener again. Afterwards "p1" is
        // absent from the held states, so each result replaces the previous map.
        helper.onSuccess(new HashMap<>());
        assertEquals(1, first.size());
        assertNull(helper.getVideoStates().get("p1"));
    }
}
