package bbc.mobile.news.v3.model.app.newstream;

/**
 * An ad slot that the ad server left unfilled. It takes no page in the stream and has nothing to
 * show, open or report.
 */
public class NewstreamNoAd extends NewstreamAd {

    public NewstreamNoAd(int position) {
        super(position);
    }

    /**
     * There is nothing to load, so the slot is always ready.
     */
    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void performClick() {
    }

    @Override
    protected void performRecordImpression() {
    }
}
