/*
 * Shared machinery for the UI notification strategies. handleNotification calls the subclass's
 * generateNotification, which in the subclasses builds an Intent and then calls
 * prepareNotificationBuilder to configure a NotificationCompat.Builder from this object's settings
 * and the notification. The settings (icon, title, badge, lights, vibration, sound, auto-cancel,
 * image timeouts) live in mutable protected fields that the setters change and the subclasses
 * read. Building a notification may resolve a raw sound resource, download an image on the calling
 * thread, and add action buttons from the delegate's category mapping.
 */
package io.boxcar.push.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import io.boxcar.push.Boxcar;
import io.boxcar.push.BoxcarAppDelegate;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.util.ResUtils;
import io.boxcar.push.util.ResourceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FilenameUtils;

public abstract class BaseUINotificationStrategy implements BXCNotificationStrategy {
	public BaseUINotificationStrategy() {
		super();
	}

	@Override
	public void handleNotification(Context context, BXCNotification notification, BoxcarAppDelegate delegate) {
		generateNotification(context, notification, delegate);
	}

	public int getLedARGB() {
		return ledARGB;
	}

	public void setLedARGB(int ledARGB) {
		this.ledARGB = ledARGB;
	}

	public int getLedOnMS() {
		return ledOnMS;
	}

	public void setLedOnMS(int ledOnMS) {
		this.ledOnMS = ledOnMS;
	}

	public int getLedOffMS() {
		return ledOffMS;
	}

	public void setLedOffMS(int ledOffMS) {
		this.ledOffMS = ledOffMS;
	}

	public long[] getVibratePattern() {
		return vibratePattern;
	}

	public void setVibratePattern(long[] vibratePattern) {
		this.vibratePattern = vibratePattern;
	}

	public boolean isShowLights() {
		return showLights;
	}

	public void setShowLights(boolean showLights) {
		this.showLights = showLights;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Bitmap getLargeIcon() {
		return largeIcon;
	}

	public void setLargeIcon(Bitmap largeIcon) {
		this.largeIcon = largeIcon;
	}

	public boolean isShowBadge() {
		return showBadge;
	}

	public void setShowBadge(boolean showBadge) {
		this.showBadge = showBadge;
	}

	public boolean isVibrateOn() {
		return this.vibrate;
	}

	public void setVibrateOn(boolean turnOn) {
		this.vibrate = turnOn;
	}

	/**
	 * The notification's own title wins; the strategy-wide title is only a fallback when the
	 * notification has none.
	 */
	public String getTitle(BXCNotification notification) {
		if ( notification.getTitle() != null ) {
			return notification.getTitle();
		}
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Uri getDefaultSound() {
		return defaultSound;
	}

	public boolean isAutoCancel() {
		return autoCancel;
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}

	public int getImgConnTimeoutMs() {
		return imgConnTimeoutMs;
	}

	public void setImgConnTimeoutMs(int imgConnTimeoutMs) {
		this.imgConnTimeoutMs = imgConnTimeoutMs;
	}

	public int getImgFetchTimeoutMs() {
		return imgFetchTimeoutMs;
	}

	public void setImgFetchTimeoutMs(int imgFetchTimeoutMs) {
		this.imgFetchTimeoutMs = imgFetchTimeoutMs;
	}

	/**
	 * Set default sound.
	 * @param soundUri Uri of a sound file to use as default.
	 */
	public void setDefaultSound(Uri soundUri) {
		// A null uri is ignored, so the default sound cannot be cleared through this method.
		if (soundUri != null) {
			defaultSound = soundUri;
		}
	}

	/**
	 * Set default sound from a raw resource; the resulting uri is
	 * android.resource://$PACKAGE_ID/$RESOURCE_ID.
	 * @param context used by builder
	 * @param soundResId Resource id of a sound file to use as default.
	 */
	public void setDefaultSound(Context context, int soundResId) {
		StringBuffer path = new StringBuffer("android.resource");
		path.append("://").append(context.getPackageName()).append("/").append(soundResId);
		Uri soundUri = Uri.parse(path.toString());
		if (soundUri != null) {
			new StringBuilder("Using sound uri: ").append(path);
			this.defaultSound = soundUri;
		}
	}

	public static final String TAG = "BXCF";
	protected static final long[] DEFAULT_VIBRATE_PATTERN = new long[] { 200, 700, 200, 700 };
	protected static final int DEFAULT_IMG_CONN_TIMEOUT_MS = 5000;
	protected static final int DEFAULT_IMG_FETCH_TIMEOUT_MS = 10000;

	protected abstract void generateNotification(Context context, BXCNotification notification, BoxcarAppDelegate delegate);

	/**
	 * Delegates to Boxcar.buildUrl. A non-null result is what the subclasses use to choose the
	 * rich activity.
	 */
	protected String extractURL(Context context, BXCNotification notification) {
		return Boxcar.buildUrl(context, notification);
	}

	/**
	 * Returns null when the notification names no sound (null or empty), so the builder applies no
	 * sound uri. A name that cannot be resolved to a raw resource falls back to defaultSound
	 * instead.
	 */
	protected Uri getSoundUri(Context context, BXCNotification notification) {
		Uri sound = null;
		String soundFile = notification.getSound();
		if (soundFile != null && !soundFile.equals("")) {
			sound = buildSoundUri(context, soundFile);
			if (sound == null) {
				sound = this.getDefaultSound();
			}
		}
		return sound;
	}

	/**
	 * Looks the name up as a raw resource after passing it through FilenameUtils. A
	 * ResourceException is logged as a warning and yields null, which getSoundUri replaces with
	 * the default sound.
	 */
	protected Uri buildSoundUri(Context context, String filename) {
		Uri sound = null;
		filename = FilenameUtils.d(filename);
		try {
			int resId = ResUtils.getRawResIdByName(context, filename);
			StringBuffer path = new StringBuffer("android.resource");
			path.append("://").append(context.getPackageName()).append("/").append(resId);
			new StringBuilder("Using sound uri: ").append(path);
			sound = Uri.parse(path.toString());
		}
		catch (ResourceException error) {
			Log.w(TAG, error.getMessage());
		}
		return sound;
	}

	/**
	 * Settings are read through the getters, so a subclass that overrides a getter changes the
	 * result here. The pending intent is attached last.
	 */
	protected NotificationCompat.Builder prepareNotificationBuilder(Context context, BXCNotification notification, long when, PendingIntent pendingIntent, BoxcarAppDelegate delegate) {
		final NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context);
		// The badge count is passed only when showBadge is true; zero or negative counts are
		// passed as they are.
		if ( isShowBadge() ) {
			final int unread = notification.getBadge();
			notifyBuilder.b(unread);
		}
		notifyBuilder.a((CharSequence) getTitle(notification));
		notifyBuilder.b(notification.getBody());
		notifyBuilder.a(getIcon());
		if ( getLargeIcon() != null ) {
			notifyBuilder.a(getLargeIcon());
		}
		notifyBuilder.a(when);

		notifyBuilder.c(true);
		// With lights off, a zero-alpha color with zero on and off durations is passed instead of
		// the configured LED values.
		if ( isShowLights() ) {
			notifyBuilder.a(getLedARGB(), getLedOnMS(), getLedOffMS());
		}
		else {
			notifyBuilder.a(0x00ffffff, 0, 0);
		}
		if ( isVibrateOn() ) {
			// A null custom pattern falls back to DEFAULT_VIBRATE_PATTERN.
			notifyBuilder.a((getVibratePattern() != null) ? getVibratePattern() : DEFAULT_VIBRATE_PATTERN);
		}
		notifyBuilder.c(isAutoCancel());

        // Path to sound file
        Uri sound = getSoundUri(context, notification);
        if (sound != null) {
            notifyBuilder.a(sound);
        }

		// The image download runs synchronously at this point, so this call can block while it
		// connects and reads.
		tryFetchImage(context, notification, notifyBuilder);

		// Action buttons come from the delegate's mapping for the category. A null category or a
		// null mapping adds none. Otherwise the actions go in the order that getActionBuilders
		// returns them.
		String category = notification.getCategory();
		if (category != null) {
			NotificationCategoryMapping notifCat = delegate.getNotificationCategoryMapping(category, context);
			if (notifCat != null) {
				for (ActionBuilder actionBuilder : notifCat.getActionBuilders()) {
					NotificationCompat.Action action = actionBuilder.build(context, notification);
					notifyBuilder.a(action.b, action.c, action.d);
				}
			}
		}

		notifyBuilder.a(pendingIntent);
		return notifyBuilder;
	}

	@Override
	public int getNotificationIdFor(BXCNotification notification) {
		// Needs a numeric id. For example, "17" gives id 17, while a null or non-numeric id makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(notification.getId());
	}

	/**
	 * Every exception is caught and logged, so a missing or broken image never propagates out of
	 * this method. A stream that decodes to null leaves the style untouched.
	 */
	protected void tryFetchImage(Context context, BXCNotification notification, NotificationCompat.Builder notifyBuilder) {
		String stringUrl = notification.getImageURL();
		if ( stringUrl != null ) {
			// SocketTimeoutException and MalformedURLException are subclasses of IOException, so
			// their catch blocks must come before the IOException block.
			try {
				URL url = new URL(stringUrl);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(imgConnTimeoutMs);
				conn.setReadTimeout(imgFetchTimeoutMs);
				InputStream is = conn.getInputStream();
				Bitmap b;
				try {
					b = BitmapFactory.decodeStream(is);
				}
				finally {
					// Closing in finally releases the stream even if decoding throws.
					is.close();
				}

				if ( b != null ) {
					NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
					notificationStyle.a(b);
					notificationStyle.a(notification.getBody());
					notifyBuilder.a(notificationStyle);
				}
			}
			catch (MalformedURLException e) {
				Log.e(TAG, "Malformed image URL: " + stringUrl, e);
			}
			catch (SocketTimeoutException e) {
				Log.e(TAG, "Timeout fetching notification image: " + stringUrl, e);
			}
			catch (IOException e) {
				Log.e(TAG, "Error fetching notification image", e);
			}
			catch (Exception e) {
				Log.e(TAG, "Unknown error fetching notification image", e);
			}
		}
	}

	protected int icon;
	protected Bitmap largeIcon = null;
	protected boolean showBadge = true;
	protected boolean vibrate = true;
	protected String title;
	protected boolean showLights = true;
	protected int ledARGB = 0xffff00ff;
	protected int ledOnMS = 300;
	protected int ledOffMS = 1000;
	protected long[] vibratePattern = null;
	/**
	 * Starts as the system's default notification sound uri; getSoundUri uses it when a named
	 * sound cannot be resolved.
	 */
	protected Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	protected boolean autoCancel = true;
	protected int imgConnTimeoutMs = DEFAULT_IMG_CONN_TIMEOUT_MS;
	protected int imgFetchTimeoutMs = DEFAULT_IMG_FETCH_TIMEOUT_MS;
}
