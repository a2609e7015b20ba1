/*
 * Holds a short text message with a type tag, optionally linked to a push notification and a
 * numeric id; it is Serializable so the whole object can be stored or passed on.
 */
package bbc.mobile.news.v3.common.model.app;

import bbc.mobile.news.v3.common.push.PushNotification;

import java.io.Serializable;

public class AmbientNotificationModel implements Serializable
{
    public static final String BREAKING = "BREAKING";
    private static final long serialVersionUID = 1L;

    private String mText;
    private String mType;
    private PushNotification mPushNotification;
    private int mId;

    public AmbientNotificationModel(String text, String type) {
        // Messages built this way have id 0 and no push notification, so getPushNotification
        // returns null for them.
        mText = text;
        mType = type;
        mId = 0;
    }

    public AmbientNotificationModel(String headline, PushNotification pushNotification, int id)
    {
        mText = headline;
        // Messages that carry a push notification are always typed BREAKING, whatever the
        // notification holds.
        mType = BREAKING;
        mPushNotification = pushNotification;
        mId = id;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }

    public PushNotification getPushNotification() { return mPushNotification; }

}
