/*
 * Carries a deep-link target between Android components as a Parcelable: item id, optional title,
 * whether it came from a push notification, and referral source. Apart from the parcel path,
 * instances come only from two factories. fromPushNotification takes the notification's asset id
 * and title and marks the link as notification-sourced. fromId keeps just the id, with no title.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.app.Navigation.ReferralSource;
import bbc.mobile.news.v3.common.push.PushNotification;

class DeepLinkingViewModel implements Parcelable {

    public static final Creator<DeepLinkingViewModel> CREATOR = new Creator<DeepLinkingViewModel>() {
        @Override public DeepLinkingViewModel createFromParcel(final Parcel in) {
            return new DeepLinkingViewModel(in);
        }

        @Override public DeepLinkingViewModel[] newArray(final int size) {
            return new DeepLinkingViewModel[size];
        }
    };

    private final String id;
    private final String title;
    private final boolean fromNotification;
    private final ReferralSource referralSource;

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // The flag is written as a single byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.fromNotification ? (byte) 1 : (byte) 0);
        // The enum is stored by ordinal, with -1 standing for null. Reordering the ReferralSource
        // constants changes what a stored ordinal decodes to.
        dest.writeInt(this.referralSource == null ? -1 : this.referralSource.ordinal());
    }

    private DeepLinkingViewModel(final String id, final String title, final boolean fromPushNotifications,
                                 final ReferralSource referralSource) {
        this.id = id;
        this.title = title;
        fromNotification = fromPushNotifications;

        this.referralSource = referralSource;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: id, title, flag byte,
     * referral ordinal.
     */
    protected DeepLinkingViewModel(final Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.fromNotification = in.readByte() != 0;
        final int tmpReferralSource = in.readInt();
        this.referralSource = tmpReferralSource == -1 ? null : ReferralSource.values()[tmpReferralSource];
    }

    public static DeepLinkingViewModel fromPushNotification(final PushNotification notification,
                                                            final ReferralSource referralSource) {
        return new DeepLinkingViewModel(notification.getAssetId(), notification.getAssetTitle(),
                true, referralSource);
    }

    public static DeepLinkingViewModel fromId(String id, final ReferralSource referralSource) {
        return new DeepLinkingViewModel(id, null, false, referralSource);
    }

    ReferralSource getReferralSource() {
        return referralSource;
    }

    boolean isFromNotification() {
        return fromNotification;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Null when fromId was given null, which makes the presenter open the home screen instead of
     * fetching.
     */
    @Nullable String getId() {
        return id;
    }

    @Nullable String getTitle() {
        return title;
    }
}
