/*
 * Holds a message text and a type tag, with values fixed at construction. The two-argument
 * constructor accepts any type and sets the id to 0. The push constructor always uses type
 * BREAKING and keeps the source PushNotification and its id.
 */
package bbc.mobile.news.v3.model.app;

import bbc.mobile.news.v3.common.push.PushNotification;

import java.io.Serializable;

/**
 * AmbientNotification model. Can be either a custom one (type) or one based on a PushNotification (type BREAKING)
 */

public class AmbientNotificationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public final static String BREAKING = "BREAKING";
    private String mText;
    private String mType;
    private PushNotification mPushNotification;

    private int mId;

    /**
     * Leaves mPushNotification null, so getPushNotification returns null for models built this
     * way.
     */
    public AmbientNotificationModel(String text, String type) {
        this.mText = text;
        this.mType = type;

        this.mId = 0;
    }

    public AmbientNotificationModel(String text, PushNotification boolPushNotification, int id) {
        this.mText = text;
        this.mType = AmbientNotificationModel.BREAKING;
        this.mPushNotification = boolPushNotification;

        this.mId = id;
    }

    public String getText() {
        return this.mText;
    }

    public String getType() {
        return this.mType;
    }

    public int getId() { return this.mId; }

    public PushNotification getPushNotification() { return this.mPushNotification; }
}
