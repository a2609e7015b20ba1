/*
 * Checks that Config.fromJSONObject flattens nested "feeds" groups into one list of feeds, and
 * that membership of the nested group marks a feed as international.
 */
package bbc.mobile.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bbc.mobile.news.uk.app.BBCNewsUkApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older app's configuration, read from the grouped "feeds" JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BBCNewsUkApp.class)
public class ConfigTest {

    @Test
    public void feedsOfANestedGroupAreReadAsInternational() throws Exception {
        // The group "More" holds UK directly, plus a nested group titled "News in Other Languages"
        // that holds Arabic.
        JSONObject json = new JSONObject("{\"feeds\":[{\"title\":\"More\",\"type\":\"group\",\"feeds\":["
                + "{\"id\":1,\"title\":\"UK\",\"feed_url\":\"http://localhost/uk\"},"
                + "{\"title\":\"News in Other Languages\",\"type\":\"group\",\"feeds\":["
                + "{\"id\":2,\"title\":\"Arabic\",\"feed_url\":\"http://localhost/arabic\"}]}]}]}");

        // The fully qualified name is needed because Robolectric's Config annotation, imported
        // above, has the same simple name.
        bbc.mobile.news.model.Config config =
                bbc.mobile.news.model.Config.fromJSONObject(RuntimeEnvironment.getApplication(), json);

        assertEquals(2, config.getFeeds().size());
        assertEquals("UK", config.getFeeds().get(0).getTitle());
        assertFalse(config.getFeeds().get(0).isInternational());
        // Arabic's title comes back upper-cased and marked international, while UK, outside the
        // nested group, is not. Groups are not counted as feeds, so the size is 2.
        assertEquals("ARABIC", config.getFeeds().get(1).getTitle());
        assertTrue(config.getFeeds().get(1).isInternational());
    }
}
