package bbc.mobile.news.v3.analytics;

/**
 * Where a laid-out item sits on its page for analytics: the module it belongs to and its slot on
 * the page, both counted from 1. A copy keeps the position at the time it was made.
 */
public class AnalyticsLayoutInformationHolder {

    private int mModuleOnPage = 1;
    private int mSlotInPage = 1;

    public AnalyticsLayoutInformationHolder() {
    }

    public AnalyticsLayoutInformationHolder(AnalyticsLayoutInformationHolder other) {
        mModuleOnPage = other.mModuleOnPage;
        mSlotInPage = other.mSlotInPage;
    }

    public int getModuleOnPage() {
        return mModuleOnPage;
    }

    public int getSlotInPage() {
        return mSlotInPage;
    }

    public void incrementModuleOnPage() {
        mModuleOnPage++;
    }

    public void incrementSlotInPage() {
        mSlotInPage++;
    }
}
