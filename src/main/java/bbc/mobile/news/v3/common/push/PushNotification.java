/*
 * Holds one push message as an asset id, title, URL, numeric push id and a timestamp in epoch
 * milliseconds. It is built from a Boxcar notification, from explicit values, or from a Parcel
 * through CREATOR. Parcelable and Serializable let it travel in Intents and Bundles or be stored,
 * with writeToParcel and the Parcel constructor as a matched pair.
 */
package bbc.mobile.news.v3.common.push;

import android.os.Parcel;
import android.os.Parcelable;

import io.boxcar.push.model.BXCNotification;

import java.io.Serializable;

public class PushNotification implements Parcelable, Serializable {

    private static final long serialVersionUID = 1;

    private int mPushId;
    private String mAssetId;
    private String mAssetTitle;
    private long mDateTime;
    private String mAssetUrl;

    public PushNotification(int pushId, String assetId, String assetTitle, long dateTime, String assetUrl) {
        mPushId = pushId;
        mAssetId = assetId;
        mAssetTitle = assetTitle;
        mDateTime = dateTime;
        mAssetUrl = assetUrl;
    }

    public PushNotification(BXCNotification bxcNotification) {
        // The notification id must be a decimal int string, so "42" gives 42, while a non-numeric
        // id throws NumberFormatException.
        mPushId = Integer.parseInt(bxcNotification.getId());
        // The asset id comes from the "cid" extra parameter, not from the notification id.
        mAssetId = bxcNotification.getExtraParameter("cid");
        mAssetTitle = bxcNotification.getBody();
        // Date.getTime() converts the send date to epoch milliseconds.
        mDateTime = bxcNotification.getDate().getTime();
        mAssetUrl = bxcNotification.getUrl();
    }

    public static Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel source) {
            return new PushNotification(source);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
    
    /**
     * Reads int, string, string, long, string, the exact order writeToParcel writes. Changing
     * either side alone shifts every later field.
     */
    public PushNotification(Parcel parcel){
        mPushId = parcel.readInt();
        mAssetId = parcel.readString(); 
        mAssetTitle = parcel.readString(); 
        mDateTime = parcel.readLong(); 
        mAssetUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPushId);
        dest.writeString(mAssetId);
        dest.writeString(mAssetTitle);
        dest.writeLong(mDateTime);
        dest.writeString(mAssetUrl);
    }

    public int getPushId() {
        return mPushId;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public String getAssetTitle() {
        return mAssetTitle;
    }
    
    public long getDateTime(){
        return mDateTime;
    }

    public String getUrl() {
        return mAssetUrl;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
