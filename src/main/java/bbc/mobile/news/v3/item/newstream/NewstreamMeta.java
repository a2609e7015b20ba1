/*
 * Immutable, parcelable metadata for a newstream: its id, last-update time, counter name and
 * whether advertising is allowed.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NewstreamMeta implements Parcelable {

    public static NewstreamMeta create(final String newstreamId, final long lastUpdated,
                                       final String counterName,
                                       final boolean advertisingAllowed) {
        // Returns the concrete subclass that carries the Parcelable implementation.
        return new AutoValue_NewstreamMeta(newstreamId, lastUpdated, counterName, advertisingAllowed);
    }

    public abstract String getNewstreamId();
    public abstract long getLastUpdated();
    public abstract String getCounterName();
    public abstract boolean isAdvertisingAllowed();

}
