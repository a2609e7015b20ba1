package io.boxcar.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Boxcar notification model class
 *
 */
public class BXCNotification implements Parcelable {

    /**
     * Notification has not been read
     */
    public final static int STATE_UNREAD = 0;

    /**
     * Notification has been read
     */
    public final static int STATE_READ = 1;

    /**
     * Notification has not completed tracking
     */
    public final static int STATE_TRACKING = 2;

    /**
     * Notification could not be tracked
     */
    public final static int STATE_TRACKFAILED = 3;
    /**
     * Notification tracking is complete
     */
    public final static int STATE_TRACKED = 4;

    /**
     * Notification id
     */
    private String id;

    /**
     * Notification badge count
     */
    private int badge;

    /**
     * Notification sound
     */
    private String sound;

    /**
     * Notification category
     */
    private String category;

    /**
     * Rich notification image URL
     */
    private String imageUrl;

    /**
     * Notification title
     */
    private String title;

    /**
     * Notification body body
     */
    private String body;

    /**
     * True if notification is a rich notification
     */
    private boolean richPush;

    /**
     * Notification intent URL
     */
    private String url;

    /**
     * Notification date
     */
    private Date date;

    /**
     * Content-available and Extensions
     */
    private HashMap<String, String> extras;

    /**
     * Notification content-available flag
     */
    private boolean contentAvailable;

    /**
     * Constructor for BXCNotification
     *
     * @param id
     * @param body
     * @param richPush
     * @param url
     * @param badge
     * @param sound
     * @param localMedia
     * @param timestamp
     * @param contentAvailable
     * @param extras
     */
    public BXCNotification(String id, String body, boolean richPush, String url, int badge, String sound, Date timestamp, boolean contentAvailable, HashMap<String, String> extras) {
        this(id, body, richPush, url, badge, sound, null, timestamp, contentAvailable, extras);
    }

    public BXCNotification(String id, String body, boolean richPush, String url, int badge, String sound, String localMedia, Date timestamp, boolean contentAvailable, HashMap<String, String> extras) {
        // Title and category always start as null here. The localMedia argument is stored as the
        // image URL.
        this.id = id;
        this.body = body;
        this.richPush = richPush;
        this.url = url;
        this.badge = badge;
        this.sound = sound;
        this.date = timestamp;
        this.contentAvailable = contentAvailable;
        this.imageUrl = localMedia;
        this.title = null;

        // A null extras map is replaced by an empty one, so getExtraParameter() and toString() can
        // use extras without a null check. A non-null map is kept by reference, not copied.
        if (extras == null) {
            this.extras = new HashMap<String, String>();
        } else {
            this.extras = extras;
        }
    }

    /**
     * Constructor for BXCNotification object when recreated from a parcel
     *
     * @param in
     */
    public BXCNotification(Parcel in) {
        // The reads must follow the exact order and types used in writeToParcel(). Any change to
        // one method must be made in the other.
        this.id = in.readString();
        this.badge = in.readInt();

        String s = in.readString();
        // writeToParcel() writes null as "", so "" is turned back into null. A value that really
        // was "" also comes back as null.
        this.sound = (s.equals("")) ? null : s;

        s = in.readString();
        this.category = (s.equals(("")) ? null : s);

        // id and body are written without the "" substitution, so they come back exactly as
        // written.
        this.body = in.readString();
        this.richPush = in.readInt() == 1;

        s = in.readString();
        this.url = (s.equals("")) ? null : s;

        s = in.readString();
        this.imageUrl = (s.equals("")) ? null : s;

        s = in.readString();
        this.title = (s.equals("")) ? null : s;

        // The date travels as epoch milliseconds.
        long timestamp = in.readLong();
        this.date = new Date(timestamp);

        // The unchecked cast holds because writeToParcel() only ever writes the extras HashMap
        // here.
        this.extras = (HashMap<String, String>) in.readSerializable();
        this.contentAvailable = in.readInt() == 1;
    }

    /**
     * Write BXCNotification to Parcel
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeInt(this.badge);
        // Optional strings are written as "" when null. The constructor above maps "" back to
        // null.
        out.writeString((this.sound == null) ? "" : this.sound);
        out.writeString((this.category == null) ? "" : this.category);
        out.writeString(this.body);
        out.writeInt((this.richPush) ? 1 : 0);
        out.writeString((this.url == null) ? "" : this.url);
        out.writeString((this.imageUrl == null) ? "" : this.imageUrl);
        out.writeString((this.title == null) ? "" : this.title);
        // The date must not be null when parcelling, or getTime() throws a NullPointerException.
        out.writeLong(this.date.getTime());
        out.writeSerializable(this.extras);
        out.writeInt((this.contentAvailable) ? 1 : 0);
    }

    public int describeContents() {
        // There are no file descriptors in the parcel, so no content flags are set.
        return 0;
    }

    public static final Parcelable.Creator<BXCNotification> CREATOR =
            new Parcelable.Creator<BXCNotification>() {
                public BXCNotification createFromParcel(Parcel in) {
                    return new BXCNotification(in);
                }

                public BXCNotification[] newArray(int size) {
                    return new BXCNotification[size];
                }
            };

    /**
     * Get the notification badge count
     *
     * @return int
     */
    public int getBadge() {
        return badge;
    }

    /**
     * Get the notification message
     *
     * @return a {@link String} object
     */
    public String getBody() {
        return body;
    }

    /**
     * Get custom notification sound
     *
     * @return String
     */
    public String getSound() {
        return sound;
    }

    /**
     * Get notification id
     *
     * @return a {@link String} object
     */
    public String getId() {
        return id;
    }

    /**
     * Get target URL
     *
     * @return a {@link String} object
     */
    public String getUrl() {
        return url;
    }

    /**
     * Get the creation date of the notification
     *
     * @return a {@link Date} object
     */
    public Date getDate() {
        return date;
    }

    /**
     * Return whether the notification is a rich notification
     *
     * @return a boolean
     */
    public boolean isRichPush() {
        return richPush;
    }

    /**
     * Return whether the notification is a content-available notification
     *
     * @return boolean
     */
    public boolean isContentAvailable() {
        return contentAvailable;
    }

    /**
     * Get the custom parameter
     *
     * @param key
     * @return a {@link String} object
     */
    public String getExtraParameter(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return extras.get(key);
    }

    /**
     * Get the custom parameters
     *
     * @return a {@link Map} object
     */
    public Map<String, String> getExtras() {
        // Returns the internal map itself, so changes made by the caller change this notification.
        return extras;

    }

    /**
     * Gets the category of the notification, if any
     *
     * @return the category, or null
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the category of the notification
     *
     * @param category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Get URL of an image to present as a rich notification
     *
     * @return URL or null
     */
    public String getImageURL() {
        return imageUrl;
    }

    /**
     * Set URL of an image to present as a rich notification
     *
     * @param imageUrl
     */
    public void setImageURL(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Get the title of the rich notification. Only applies to Android
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title of the rich notification. Only applies to Android
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Transform the notification as a string
     */
    public String toString() {
        // Fields that are null are left out. Example: "id: 7 - body: hi - badge: 1 - richPush:
        // false - timestamp: <date>". Extras appear as "key: value" entries just before the
        // timestamp, which has no trailing separator.
        StringBuilder buffer = new StringBuilder();
        String separator = " - ";
        buffer.append("id: ").append(this.id).append(separator);
        if (this.title != null) {
            buffer.append("title: ").append(this.title).append(separator);
        }
        buffer.append("body: ").append(this.body).append(separator);
        buffer.append("badge: ").append(this.badge).append(separator);
        if (this.sound != null) {
            buffer.append("sound: ").append(this.sound).append(separator);
        }
        if (this.category != null) {
            buffer.append("category: ").append(this.category).append(separator);
        }
        buffer.append("richPush: ").append(this.richPush).append(separator);
        if (this.url != null) {
            buffer.append("url: ").append(this.url).append(separator);
        }
        for (Map.Entry<String, String> e : this.extras.entrySet()) {
            buffer.append(e.getKey()).append(": ").append(e.getValue()).append(separator);
        }
        buffer.append("timestamp: ").append(this.date);
        return buffer.toString();
    }

    /**
     * Overload the equals operator
     */
    public boolean equals(Object n) {
        // This also returns false for null, because instanceof is false for null.
        if (!(n instanceof BXCNotification)) {
            return false;
        }

        BXCNotification note = (BXCNotification) n;

        // Identity is the id alone; every other field is ignored. The id of this object must not
        // be null, or equals throws a NullPointerException.
        return this.id.equals(note.id);
    }

    /**
     * Hash code consistent with equals, based on the id alone
     */
    public int hashCode() {
        return (this.id == null) ? 0 : this.id.hashCode();
    }
}
