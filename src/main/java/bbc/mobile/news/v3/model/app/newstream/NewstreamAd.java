package bbc.mobile.news.v3.model.app.newstream;

/**
 * View model for an ad shown in the newstream.
 */
public abstract class NewstreamAd {

    /**
     * Fixed at construction; the provider's getAd looks ads up by this index.
     */
    private final int position;
    private boolean impressionRecorded;

    protected NewstreamAd(int position) {
        this.position = position;
    }

    public abstract boolean isCached();

    public abstract void performClick();

    /**
     * Do not call this method directly.
     * Call {@link NewstreamAd#recordImpression()}, which records the impression only once.
     */
    protected abstract void performRecordImpression();

    public final void recordImpression() {
        // The flag is set before the callback runs. If performRecordImpression throws, the
        // impression still counts as recorded and is not retried.
        if(impressionRecorded) return;
        impressionRecorded = true;
        performRecordImpression();
    }

    /**
     * The position of the ad in the feed.
     */
    public int getPosition() {
        return position;
    }

}
