package bbc.mobile.news.v3.model.content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import bbc.mobile.news.v3.common.util.GsonUtils;

import static org.junit.Assert.assertEquals;

/** How a media rendition picks one of its connections by their distribution weights. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectorModelTest {

    @Test
    public void aConnectionWithoutWeightListedFirstGetsOnlyTheRemainder() {
        MediaSelectorModel media = GsonUtils.getGsonBuilder().create().fromJson("{\"bitrate\":\"1500\",\"connection\":["
                + "{\"priority\":\"10\",\"href\":\"a\"},"
                + "{\"priority\":\"20\",\"dpw\":\"60\",\"href\":\"b\"},"
                + "{\"priority\":\"30\",\"dpw\":\"30\",\"href\":\"c\"}]}", MediaSelectorModel.class);
        Random lowestDraw = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };

        media.getBestConnection(lowestDraw);

        // The weights sum to 100 (60, 30 and the remainder 10), so the lowest draw still goes to b.
        assertEquals("10", media.getConnections()[0].getDpw());
        assertEquals("b", media.getBestConnection(lowestDraw).getHref());
    }
}
