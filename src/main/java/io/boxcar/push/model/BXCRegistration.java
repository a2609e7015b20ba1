package io.boxcar.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Boxcar registration model class
 * 
 */
public class BXCRegistration implements Parcelable {

	/**
	 * Server mode
	 * 
	 */
	public static enum Mode {
		production, development
	}

	/**
	 * Class specific attributes required by server mode, username which is
	 * tipycally some alias or email and server expiration date
	 */
	private Mode mode;
	private String senderIdHash;
	private String username;
	private String deviceName;
	private String udid;
	private Date expires;
	private List<String> tags;
	private boolean push;
	private String sdkVersion;
	private String appVersion;
	private String osVersion;
	/**
	 * Creates a {@link BXCRegistration} object with a username (alias or email)
	 * 
	 * @param username
	 * @param date
	 * @param mode
	 * @param push
	 * @param appVersion
	 * @param osVersion
	 * @param senderIdHash
	 */
	public BXCRegistration(String username, Date date, Mode mode, boolean push,
			String appVersion, String osVersion, String senderIdHash) {
		// No udid and an empty, mutable tag list.
		this(username, null, date, mode, push, new ArrayList<String>(),
				appVersion, osVersion, senderIdHash);
	}

	/**
	 * Creates a {@link BXCRegistration} object with a username (alias or
	 * email),udid (device custom identifier) and date of server expiration
	 * 
	 * @param username
	 * @param udid
	 * @param date
	 * @param mode
	 * @param push
	 * @param appVersion
	 * @param osVersion
	 * @param senderIdHash
	 */
	public BXCRegistration(String username, String udid, Date date, Mode mode,
			boolean push, String appVersion, String osVersion,
			String senderIdHash) {
		// An empty, mutable tag list is used when no tags are given.
		this(username, udid, date, mode, push, new ArrayList<String>(),
				appVersion, osVersion, senderIdHash);
	}

	/**
	 * Creates a {@link BXCRegistration} object with a username (alias or
	 * email),tags (list of tags to subscribe to)
	 * 
	 * @param username
	 * @param date
	 * @param mode
	 * @param push
	 * @param tags
	 * @param appVersion
	 * @param osVersion
	 * @param senderIdHash
	 */
	public BXCRegistration(String username, Date date, Mode mode, boolean push,
			List<String> tags, String appVersion, String osVersion,
			String senderIdHash) {
		// The tag list is kept by reference. A null list is allowed and simply leaves tags out of
		// the JSON and the parcel.
		this(username, null, date, mode, push, tags, appVersion, osVersion,
				senderIdHash);
	}

	/**
	 * Creates a {@link BXCRegistration} object with a username (alias or
	 * email),udid (device custom identifier) and date of server expiration
	 * 
	 * @param username
	 * @param udid
	 * @param date
	 * @param mode
	 * @param push
	 * @param tags
	 * @param appVersion
	 * @param osVersion
	 * @param senderIdHash
	 */
	public BXCRegistration(String username, String udid, Date date, Mode mode,
			boolean push, List<String> tags, String appVersion,
			String osVersion, String senderIdHash) {
		this.username = username;
		this.udid = udid;
		this.expires = date;
		this.mode = mode;
		this.push = push;
		this.tags = tags;
		this.appVersion = appVersion;
		this.osVersion = osVersion;
		this.senderIdHash = senderIdHash;
		// Every constructed registration reports this fixed SDK version. Only the parcel
		// constructor can restore a different value.
		this.sdkVersion = "3.2.0";
	}

	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();

		// mode and push are always sent. mode must not be null, or toString() throws a
		// NullPointerException.
		json.put("mode", mode.toString());
		json.put("push", push);

		// Optional fields are added only when non-null, so the key is absent rather than set to
		// null.
		if (username != null) {
			json.put("alias", username);
		}

		if (deviceName != null) {
			json.put("name", deviceName);
		}

		if (udid != null) {
			json.put("udid", udid);
		}

		if (appVersion != null) {
			json.put("app_version", appVersion);
		}

		if (osVersion != null) {
			json.put("os_version", osVersion);
		}

		if (senderIdHash != null) {
			json.put("sid", senderIdHash);
		}

		if (sdkVersion != null) {
			json.put("sdk_version", sdkVersion);
		}

		// Milliseconds become whole seconds, and integer division drops the remainder: 90,500 ms
		// becomes 90. expires must not be null.
		Long exp = expires.getTime() / 1000;
		json.put("expires", exp);

		// Tags are left out entirely when the list is null or empty. Otherwise they are sent in
		// list order.
		if (tags != null && tags.size() > 0) {
			JSONArray tagsarry = new JSONArray();
			for (String i : tags) {
				tagsarry.put(i);
			}

			json.put("tags", tagsarry);
		}

		return json;
	}

	public BXCRegistration(Parcel in) {
		// valueOf needs the exact constant name. writeToParcel() writes mode.toString(), which for
		// this enum is that name. The reads below must follow the write order exactly.
		this.mode = Mode.valueOf(in.readString());

		this.push = in.readInt() == 1;

		String s = in.readString();
		// "" was written for null, so it reads back as null. A value that really was "" also
		// becomes null.
		this.username = (s.equals("")) ? null : s;

		s = in.readString();
		this.deviceName = (s.equals("")) ? null : s;

		s = in.readString();
		this.udid = (s.equals("")) ? null : s;

		s = in.readString();
		this.appVersion = (s.equals("")) ? null : s;

		s = in.readString();
		this.osVersion = (s.equals("")) ? null : s;

		s = in.readString();
		this.senderIdHash = (s.equals("")) ? null : s;

		// Epoch milliseconds, as written by writeToParcel().
		this.expires = new Date(in.readLong());

		s = in.readString();
		this.sdkVersion = (s.equals("")) ? null : s;

		// readStringList fills an existing list
		this.tags = new ArrayList<String>();
		in.readStringList(this.tags);
	}

	public static final Parcelable.Creator<BXCRegistration> CREATOR = new Parcelable.Creator<BXCRegistration>() {
		public BXCRegistration createFromParcel(Parcel in) {
			return new BXCRegistration(in);
		}

		public BXCRegistration[] newArray(int size) {
			return new BXCRegistration[size];
		}
	};

	/**
	 * Gets the mode
	 * 
	 * @return the mode
	 */
	public Mode getMode() {
		return mode;
	}

	/**
	 * Gets the username or alias configured in the {@link BXCRegistration}
	 * object
	 * 
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the deviceName
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * @param deviceName
	 *            the deviceName to set
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * @return the udid
	 */
	public String getUdid() {
		return udid;
	}

	/**
	 * @param udid
	 *            the udid to set
	 */
	public void setUdid(String udid) {
		this.udid = udid;
	}

	/**
	 * Gets the expiration date
	 * 
	 * @return the expires
	 */
	public Date getExpires() {
		return expires;
	}

	/**
	 * Gets whether the device has push notifications enabled
	 * 
	 * @return push flag
	 */
	public boolean isPush() {
		return push;
	}

	/**
	 * Gets the list of tags subscribed
	 * 
	 * @return list
	 */
	public List<String> getTags() {
		return tags;
	}

	/**
	 * Gets the app version
	 * 
	 * @return version app
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * Gets the OS version
	 * 
	 * @return version os
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * Gets the Boxcar SDK version
	 * 
	 * @return sdk version
	 */
	public String getSdkVersion() {
		return sdkVersion;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// mode and expires must not be null here, because toString() and getTime() are called on
		// them unguarded.
		dest.writeString(this.mode.toString());

		dest.writeInt((this.push) ? 1 : 0);

		dest.writeString((this.username == null) ? "" : this.username);

		dest.writeString((this.deviceName == null) ? "" : this.deviceName);

		dest.writeString((this.udid == null) ? "" : this.udid);

		dest.writeString((this.appVersion == null) ? "" : this.appVersion);

		dest.writeString((this.osVersion == null) ? "" : this.osVersion);

		dest.writeString((this.senderIdHash == null) ? "" : this.senderIdHash);

		dest.writeLong(this.expires.getTime());

		dest.writeString((this.sdkVersion == null) ? "" : this.sdkVersion);

		// A null or empty list is written as an empty list, so after a round trip tags is never
		// null.
		if (this.tags != null && this.tags.size() > 0) {
			dest.writeStringList(this.tags);
		} else {
			dest.writeStringList(new ArrayList<String>());
		}
	}
	
	@Override
	public boolean equals(Object n) {
		if (!(n instanceof BXCRegistration)) {
			return false;
		}

		BXCRegistration registration = (BXCRegistration) n;

		// Equality depends only on the expiry date; username, tags and every other field are
		// ignored.
		return this.expires.equals(registration.expires);
	}

	@Override
	public int hashCode() {
		return (this.expires == null) ? 0 : this.expires.hashCode();
	}
	
	public String toString () {
		String json = "";
		// Returns "" when toJSON() throws a JSONException. A null mode or expires throws a
		// NullPointerException, which is not caught here.
		try {
			json = this.toJSON().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
