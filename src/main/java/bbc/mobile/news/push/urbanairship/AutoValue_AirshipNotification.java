/*
 * Parcelable form of AirshipNotification. CREATOR rebuilds instances from a Parcel through the
 * private constructor. writeToParcel writes the five values with writeValue in the same order that
 * constructor reads them back.
 */
package bbc.mobile.news.push.urbanairship;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AirshipNotification extends $AutoValue_AirshipNotification {
  
  
  
  public static final Parcelable.Creator<AutoValue_AirshipNotification> CREATOR = new Parcelable.Creator<AutoValue_AirshipNotification>() {
    @Override
    public AutoValue_AirshipNotification createFromParcel(Parcel in) {
      return new AutoValue_AirshipNotification(in);
    }

    @Override
    public AutoValue_AirshipNotification[] newArray(int size) {
      return new AutoValue_AirshipNotification[size];
    }
  };

  public AutoValue_AirshipNotification(
      final int getPushId,
      final String getAssetId,
      final String getAssetTitle,
      final long getDateTime,
      final boolean containsImage) {
    super(getPushId, getAssetId, getAssetTitle, getDateTime, containsImage);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order matters: each writeValue must line up with the matching readValue below, or a value
    // lands in the wrong parameter or fails its cast.
    dest.writeValue(getId());
    dest.writeValue(getTitle());
    dest.writeValue(getBody());
    dest.writeValue(getTimestamp());
    dest.writeValue(isRead());
  }

  private static final ClassLoader classLoader = AutoValue_AirshipNotification.class.getClassLoader();

  /**
   * readValue returns boxed Integer, String, Long and Boolean objects, which are unboxed into the
   * int, long and boolean parameters.
   */
  private AutoValue_AirshipNotification(Parcel in) {
    this(
      (Integer) in.readValue(classLoader),
      (String) in.readValue(classLoader),
      (String) in.readValue(classLoader),
      (Long) in.readValue(classLoader),
      (Boolean) in.readValue(classLoader));
  }

}
