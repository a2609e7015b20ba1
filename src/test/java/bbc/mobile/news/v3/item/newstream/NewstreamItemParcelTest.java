package bbc.mobile.news.v3.item.newstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

/**
 * Newstream items and their meta travel between the newstream screens as parcels: what is read
 * back must equal what was written, unset optional fields included.
 */
@RunWith(RobolectricTestRunner.class)
public class NewstreamItemParcelTest {

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T value) throws Exception {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parcelable.Creator<T> creator = (Parcelable.Creator<T>) value.getClass().getField("CREATOR").get(null);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void itemWithoutVideoComesBackEqualWithItsUnsetFieldsNull() throws Exception {
        NewstreamItem item = NewstreamItemImpl.builder()
                .id("/cps/news/uk-1").title("Title").summary("Summary").url("http://localhost/1")
                .shareUrl("http://localhost/1").contentLength(0).allowAdvertising(true)
                .build();

        NewstreamItem read = roundTrip(item);

        assertEquals(item, read);
        assertNull(read.getVPID());
        assertNull(read.getSection());
        assertFalse(read.isPortraitSafe());
        assertFalse(read.getHideSummary());
    }

    @Test
    public void itemWithVideoAndMetaComeBackEqual() throws Exception {
        NewstreamItem item = NewstreamItemImpl.builder()
                .id("/cps/news/uk-2").title("T").summary("S").imageId("img").url("u").shareUrl("s")
                .contentLength(90).VPID("p0abc").holderImageId("holder").portraitSafe(true)
                .section("UK").pageType("story").allowAdvertising(false).countername("news.uk.story")
                .hideSummary(true)
                .build();
        NewstreamMeta meta = NewstreamMeta.create("newstream", 1500000000000L, "news.newstream", true);

        assertEquals(item, roundTrip(item));
        assertEquals(meta, roundTrip(meta));
    }

    @Test(expected = IllegalStateException.class)
    public void itemWithoutIdCannotBeBuilt() {
        NewstreamItemImpl.builder().title("T").summary("S").url("u").shareUrl("s").contentLength(0)
                .allowAdvertising(false).build();
    }
}
