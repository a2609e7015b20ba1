package bbc.mobile.news.push;

import io.boxcar.push.model.BXCNotification;

/**
 * Object encapsulating a BreakingNews push notification in something that is easier for us to handle.
 */
public class PushNotification {
    /**
     * The push notification id that we got from P1Push.
     */
    private String mPushId;
    /**
     * The article id of the break news article.
     */
    private String mArticleId;
    /**
     * We cache the article title so that we don't have to query the database.
     */
    private String mArticleTitle;

    /**
     * Creates a new instance of the PushNotification wrapper class using the details from the P1Push notification.
     * @param notification The P1Push notification.
     */
    public PushNotification(final BXCNotification notification) {
        // Values are read once here. The getters never consult the SDK notification again.
        mPushId = notification.getId();
        // The article id comes from the "cid" extra, which toString also prints under the label
        // cid.
        mArticleId = notification.getExtraParameter( "cid" );
        // The notification body is kept as the article title, so showing a breaking-news title
        // needs no database lookup.
        mArticleTitle = notification.getBody();
    }

    /**
     * @return The push id.
     */
    public String getPushId() {
        return mPushId;
    }

    /**
     * @return The article id.
     */
    public String getArticleId() {
        return mArticleId;
    }

    @Override
    public String toString() {
        // The identity hash tells apart two wrappers with identical fields in the logs.
        return getClass().getSimpleName() + System.identityHashCode( this )
                + "{id=" + mPushId + ",cid=" + mArticleId + ",title=" + mArticleTitle + "}";
    }

    /**
     * @return The article title.
     */
    public String getArticleTitle() {
        return mArticleTitle;
    }
}
