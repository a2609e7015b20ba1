/*
 * Implements every Boxcar push callback by only logging it. Each method passes its event name,
 * along with any notification, tag list or Throwable, to BBCLog.v under the class-name tag. It
 * keeps no state and takes no further action, so registration failures and received notifications
 * go no further than the log.
 */
package bbc.mobile.news.v3.push;

import bbc.mobile.news.v3.common.util.BBCLog;

import io.boxcar.push.BXCCallback;
import io.boxcar.push.model.BXCNotification;

import java.util.List;

public class SimpleBXCCallback implements BXCCallback {

    private static final String TAG = SimpleBXCCallback.class.getSimpleName();

    @Override
    public void registrationSuccess() {
        BBCLog.v(TAG, "registrationSuccess");
    }

    @Override
    public void registrationFailed(Throwable e) {
        // The Throwable goes to the logger as a separate argument rather than being joined into
        // the message.
        BBCLog.v(TAG, "registrationFailed", e);
    }

    @Override
    public void unregisterSuccess() {
        BBCLog.v(TAG, "unregisterSuccess");
    }

    @Override
    public void unregisterFailed(Throwable e) {
        BBCLog.v(TAG, "unregisterFailed", e);
    }

    @Override
    public void notificationReceived(BXCNotification notification) {
        // The notification's own toString() is appended to the message text.
        BBCLog.v(TAG,  "notificationReceived: " + notification);
    }

    @Override
    public void badgeResetSuccess() {
        BBCLog.v(TAG, "badgeResetSuccess");
    }

    @Override
    public void badgeResetFailed(Throwable e) {
        BBCLog.v(TAG, "badgeResetFailed", e);
    }

    @Override
    public void trackNotificationSuccess(BXCNotification notification) {
        BBCLog.v(TAG, "trackNotificationSuccess: " + notification);
    }

    @Override
    public void trackNotificationFailed(BXCNotification notification,
            Throwable e) {
        BBCLog.v(TAG, "trackNotificationFailed: "+notification , e);
    }

    @Override
    public void getTagsSuccess(List<String> tags) {
        // The list is appended with no separator, giving for example "getTagsSuccess[a, b]".
        BBCLog.v(TAG, "getTagsSuccess" + tags);
    }

    @Override
    public void getTagsFailed(Throwable e) {
        BBCLog.v(TAG, "getTagsFailed", e);
    }

}
