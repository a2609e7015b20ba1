package bbc.mobile.news.v3.item.newstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An item needs its id, and it survives a parcel with its nulls. */
@RunWith(RobolectricTestRunner.class)
public class NewstreamItemImplTest {

    private static NewstreamItemImpl.Builder story() {
        return NewstreamItemImpl.builder()
                .id("id").title("title").summary("summary").url("url").shareUrl("share")
                .allowAdvertising(true);
    }

    @Test(expected = IllegalStateException.class)
    public void itemWithoutIdIsRefused() {
        NewstreamItemImpl.builder().title("t").summary("s").url("u").shareUrl("s")
                .allowAdvertising(false).build();
    }

    @Test
    public void parcelRoundTripKeepsValuesAndNulls() {
        NewstreamItemImpl item = story().VPID("p0").contentLength(90).portraitSafe(true)
                .countername("counter").hideSummary(true).build();
        Parcel parcel = Parcel.obtain();
        ((AutoValue_NewstreamItemImpl) item).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NewstreamItemImpl read = AutoValue_NewstreamItemImpl.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(item, read);
        assertNull(read.getImageId());
        assertNull(read.getSection());
    }
}
