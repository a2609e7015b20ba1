/*
 * Builds a screen for composing a news report with an optional image, video or audio attachment,
 * then hands it to an external email or messaging app. On creation it wires the views and dialogs
 * to shared click listeners, starts a config fetch through a FeedManager, logs launch stats, and
 * reads any text or attachment from the launching intent through getData. Attachments picked later
 * through a chooser come back in onActivityResult and go through the same getData path, so both
 * routes update the shared mAttachment and mMimeType fields. Sending validates the form and builds
 * an ACTION_SEND intent from those fields. It then starts the single matching app directly or
 * shows a share list, and a successful send result finishes the activity.
 */
package bbc.mobile.news;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bbc.mobile.news.dialog.ReportDialog;
import bbc.mobile.news.dialog.ReportSendDialog;
import bbc.mobile.news.dialog.ShareListDialog;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.helper.ConnectivityStatus;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.ImageUtils;
import bbc.mobile.news.util.ShareList;
import bbc.mobile.news.view.ShareItemView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;

public class ReportActivity extends BaseActivity {
	public static final String TAG = ReportActivity.class.getSimpleName();

	/**
	 * Request code for the send intent; onActivityResult finishes the activity only on RESULT_OK
	 * for this code, and treats every other code as an attachment pick.
	 */
	private static final int SEND_ATTACHMENT = 1;

	private static final String IMAGE_TYPE = "image";
	/**
	 * The SELECT_* codes are distinct, but onActivityResult handles all of them alike in its
	 * default branch.
	 */
	private static final int SELECT_IMAGE = 2;

	private static final String VIDEO_TYPE = "video";
	private static final int SELECT_VIDEO = 3;

	private static final String AUDIO_TYPE = "audio";
	private static final int SELECT_AUDIO = 4;

	private static final String TEXT_TYPE = "text";

	private static final String TEXT_PLANE = "text/plain";

	/**
	 * Cursor.getColumnIndex returns -1 when the column is absent.
	 */
	private static final int INVALID_INDEX = -1;

	/**
	 * Binary units used by byteCountToDisplaySize; for example ONE_MB is 1024 * 1024 = 1048576
	 * bytes.
	 */
	public static final long ONE_KB = 1024;
	/** The number of bytes in a megabyte. */
	public static final long ONE_MB = ONE_KB * ONE_KB;
	/** The number of bytes in a gigabyte. */
	public static final long ONE_GB = ONE_KB * ONE_MB;

	/**
	 * Separates the type label from the size text, giving "<type label>, 2 MB".
	 */
	private static final String DELIMITER = ", ";

	private Button mSendButton;

	private EditText mReportMessage;
	private EditText mName;
	private EditText mPhoneNumber;
	private EditText mLocation;
	private ImageView mIconImageView;

	private TextView mAttachmentNameView;
	private TextView mAttachmentTypeAndSizeView;

	private TextView mTOSLink;
	private TextView mFeedbackLink;

	private ReportDialog mReportDialog;
	private ReportSendDialog mReportSendDialog;

	/**
	 * Attachment URI in string form, null when nothing is attached or the report is text only;
	 * together with mMimeType it decides whether getSendIntent adds EXTRA_STREAM.
	 */
	private String mAttachment = null;
	/**
	 * Stays null until an attachment or a clear sets it; TEXT_PLANE means no stream will be
	 * attached.
	 */
	private String mMimeType = null;

	private FeedManager mFeedManager;

	/**
	 * Filled by onConfigSuccess; while null, getSendIntent keeps its built-in recipient defaults.
	 */
	private Config mConfig = null;

	private ShareListDialog mShareList;

	// Extra name for passing the address information
	private static final String EXTRA_ADDRESS = "address";
	/**
	 * Values passed to setSendMethod, which only dismisses the send dialog and does not keep them.
	 */
	private static final int EMAIL_SEND_METHOD = 1;
	private static final int TEXT_SEND_METHOD = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already in place during the base class
		// setup.
		mHasActionBar = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.report_activity_layout);

		Resources res = getResources();

		// Buttons
		mReportMessage = (EditText) findViewById(R.id.reportMessage);
		mName = (EditText) findViewById(R.id.reportName);
		mPhoneNumber = (EditText) findViewById(R.id.reportPhoneNumber);
		mLocation = (EditText) findViewById(R.id.reportLocation);
		mIconImageView = (ImageView) findViewById(R.id.reportImageView);
		mSendButton = (Button) findViewById(R.id.reportSendButton);
		mSendButton.setOnClickListener(mClickListener);
		mAttachmentNameView = (TextView) findViewById(R.id.reportAttachmentName);
		mAttachmentTypeAndSizeView = (TextView) findViewById(R.id.reportAttachmentTypeAndSize);

		mTOSLink = (TextView) findViewById(R.id.reportTermsOfServiceLink);
		mTOSLink.setOnClickListener(mClickListener);
		mFeedbackLink = (TextView) findViewById(R.id.reportFeedbackLink);
		mFeedbackLink.setOnClickListener(mClickListener);

		// Setup the dialog.
		mReportDialog = new ReportDialog(ReportActivity.this);

		// initSelector returns the dialog it was given, so the reassignment keeps the same
		// instance.
		mReportDialog = initSelector(mReportDialog,
				R.id.reportDialogVideoButton, R.drawable.playvideo_selector,
				res);
		mReportDialog = initSelector(mReportDialog,
				R.id.reportDialogAudioButton, R.drawable.playaudio_selector,
				res);

		// Every dialog button shares mClickListener, which dispatches on the clicked view's id.
		mReportDialog.setOnClickListener(mClickListener);

		mReportSendDialog = new ReportSendDialog(ReportActivity.this);
		mReportSendDialog.setOnClickListener(mClickListener);

		mShareList = new ShareListDialog(ReportActivity.this);
		// The share list's toggle control and its item taps use separate listeners.
		mShareList.setOnClickListener(mShareToggleListener);
		mShareList.setOnItemClickListener(mItemClickListener);

		mFeedManager = new FeedManager("ReportActivity-FeedManager");

		// Starts the config fetch; the result is stored by onConfigSuccess when it arrives.
		requestConfig(2);

		Intent i = getIntent();

		Stats stats = GlobalSettings.get().getStats();
		String connnectionType = ConnectivityStatus
				.getConnectionTypeAsString(this);
		Omniture3 omnitureStats = stats.getOmniture();

		// The stat logged depends on how the screen was launched, VIEW versus SEND from another
		// app; any other action logs neither.
		if (android.content.Intent.ACTION_VIEW.equals(i.getAction())) {
			stats.logSendToBBCNewsClickACTION(connnectionType);
		} else if (android.content.Intent.ACTION_SEND.equals(i.getAction())) {
			stats.logSendToBBCNewsGalleryACTION(connnectionType);
		}

		if (omnitureStats != null) {
			omnitureStats.logSendToBBCNewsClick(this);
		}

		// Must be called after the mIconImageView is initialised
		getData(i);
	}

	/**
	 * Helper method to initialise images for the buttons in the dialog
	 * 
	 * @param res
	 *            Resources object for using the assets
	 */
	private ReportDialog initSelector(ReportDialog r, int layoutID,
			int drawableRed, Resources res) {
		// Finds the row inside the dialog by id, then the icon child within that row, and sets its
		// background drawable.
		View row = r.findViewById(layoutID);
		View icon = row.findViewById(R.id.reportDialogIcon);
		icon.setBackgroundDrawable(res.getDrawable(drawableRed));

		return r;
	}

	/**
	 * Gets the data from the intent.
	 * 
	 * @param intent
	 */
	private void getData(final Intent intent) {
		ContentResolver cr = getContentResolver();
		String stream = null;
		String mimeType = intent.getType();
		String text = null;

		Bundle extras = intent.getExtras();
		if (extras != null) {
			text = extras.getString(Intent.EXTRA_TEXT);
			Object rawStream = extras.get(Intent.EXTRA_STREAM);
			// toString turns either a Uri or a plain string extra into the one string form that
			// setAttachment works with.
			stream = rawStream != null ? rawStream.toString() : null;
		}
		Uri uri = intent.getData();

		// When no branch accepts the data, the screen falls back to a text-only report with the
		// attachment views hidden.
		if (!setAttachment(cr, mimeType, stream, uri, text)) {
			clearAttachment();
		}
	}

	/**
	 * Clears the manager, queues only the config feed with the given read strategy, then fetches.
	 */
	private void requestConfig(final int readStrategy) {
		mFeedManager.clear();

		mFeedManager.addConfigFeed(this, mHandler, readStrategy, 0);

		mFeedManager.fetch();

	}

	/**
	 * Sets the attachment that has been sent
	 * 
	 * @return Whether or not the attachment was successfully set
	 */
	private boolean setAttachment(ContentResolver cr, String mimeType,
			String stream, Uri uri, String text) {
		boolean success = false;
		// Text takes priority: when EXTRA_TEXT is present, the stream and data URI are ignored and
		// the text fills the message field.
		if (text != null) {
			success = setTextAttachment(text, mimeType);
		} else {

			// EXTRA_STREAM is preferred over the intent's data URI.
			String data = getStreamOrData(stream, uri);

			// File URIs that resolve inside this app's own data directory are refused and leave
			// success false.
			if (data != null && !isApplicationDataFile(data)) {

				// Generic "application/..." types are dropped so the guesses below can find a
				// media type; "application/octet-stream" on "clip.mp4" becomes a video type from
				// the extension.
				if(mimeType!=null && mimeType.contains("application"))
					mimeType = null;

				// Try to calculate mime type

				// First try to calculate mime type from file extension

				if (mimeType == null)
					mimeType = URLConnection.guessContentTypeFromName(data);

				// If still the mimetype is null try with the content resolver

				if (mimeType == null)
					mimeType = cr.getType(Uri.parse(data));

				// A type matching none of the prefixes leaves success false, and the caller then
				// clears the attachment.
				if (mimeType != null) {
					if (mimeType.equals(TEXT_TYPE)) {
						success = setTextAttachment(text, mimeType);
					} else if (mimeType.startsWith(IMAGE_TYPE)) {
						success = setImageAttachment(data, mimeType);
					} else if (mimeType.startsWith(VIDEO_TYPE)) {
						success = setVideoAttachment(data, mimeType);
					} else if (mimeType.startsWith(AUDIO_TYPE)) {
						success = setAudioAttachment(data, mimeType);
					}

				}

			}
		}
		return success;
	}

	/**
	 * Returns true when a file: URI resolves to this app's data directory or anything under it.
	 * Other schemes return false, while a missing path or a failed canonicalisation returns true
	 * so the file is refused. Canonical paths collapse ".." segments before comparing, and
	 * appending File.separator stops a sibling directory such as "<dataDir>2" from matching as a
	 * prefix.
	 */
	private boolean isApplicationDataFile(final String data) {
		Uri uri = Uri.parse(data);
		if (!ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
			return false;
		}
		String path = uri.getPath();
		if (path == null) {
			return true;
		}
		try {
			String filePath = new File(path).getCanonicalPath();
			String dataDir = new File(getApplicationInfo().dataDir)
					.getCanonicalPath();
			return filePath.equals(dataDir)
					|| filePath.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			return true;
		}
	}

	/**
	 * Returns the stream string when present, otherwise the data URI's string, otherwise null.
	 */
	private String getStreamOrData(String stream, Uri data) {
		if (stream == null) {
			if (data != null) {
				stream = data.toString();
			}
		}
		return stream;
	}

	/**
	 * Stores TEXT_PLANE and clears mAttachment so that no stream is sent, puts the text into the
	 * message field, and hides the preview views.
	 */
	private boolean setTextAttachment(String text, String mimeType) {
		// If there is no text do not try and set attachment
		if (text != null) {
			mAttachment = null;
			mMimeType = TEXT_PLANE;
			mReportMessage.setText(text);
			mIconImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.icon));
			setAttachmentVisiblity(View.GONE, View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Accepts any non-null URI: the generic icon stays hidden while the name and type/size views
	 * are shown.
	 */
	private boolean setAudioAttachment(String audio, String mimeType) {
		boolean success = false;
		if (audio != null) {
			mIconImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.icon));
			mAttachment = audio;
			mMimeType = mimeType;
			setAttachmentDetails(mAttachment, mMimeType);
			setAttachmentVisiblity(View.GONE, View.VISIBLE);
			success = true;
		}
		return success;

	}

	/**
	 * Handled the same way as audio: the icon stays hidden and only the name and type/size views
	 * are shown.
	 */
	private boolean setVideoAttachment(String video, String mimeType) {
		boolean success = false;
		if (video != null) {
			mIconImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.icon));
			mAttachment = video;
			mMimeType = mimeType;
			setAttachmentDetails(mAttachment, mMimeType);
			setAttachmentVisiblity(View.GONE, View.VISIBLE);
			success = true;
		}
		return success;

	}

	/**
	 * An image is accepted only if a thumbnail decodes; otherwise the fields stay unchanged and
	 * false is returned, so the caller clears the attachment.
	 */
	private boolean setImageAttachment(String imageUri, String mimeType) {
		boolean success = false;
		if (imageUri != null) {
			Bitmap bmp = createThumbnail(imageUri);
			if (bmp != null) {
				mAttachment = imageUri;
				mMimeType = mimeType;
				setAttachmentDetails(mAttachment, mMimeType);
				mIconImageView.setImageBitmap(bmp);
			} else {
				// return to method to handle null;
				return success;
			}
			setAttachmentVisiblity(View.VISIBLE, View.VISIBLE);
			success = true;
		}
		return success;
	}

	/**
	 * Resets to a text-only report; whatever the user typed in the form stays.
	 */
	private void clearAttachment() {
		mAttachment = null;
		mMimeType = TEXT_PLANE;
		setAttachmentVisiblity(View.GONE, View.GONE);
	}

	/**
	 * Fills the name and "type, size" views. For file: URIs the name and length come from the file
	 * itself; other URIs query the display name and size columns and fall back to the descriptor's
	 * stat size. A size of zero or less is left out of the text.
	 */
	private void setAttachmentDetails(final String stringUri,
			final String mimeType) {
		if (stringUri != null) {
			String name = null;
			StringBuilder typeSize = new StringBuilder();
			long size = -1;
			Uri uri = Uri.parse(stringUri);

			if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
				try {
					File file = new File(new URI(stringUri));
					if (file != null) {
						name = file.getName();
						size = file.length();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String[] proj = { MediaStore.MediaColumns.DISPLAY_NAME,
						MediaStore.MediaColumns.SIZE };

				Cursor c = managedQuery(uri, proj, null, null, null);
				if (c != null) {
					int index = c
							.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
					int sizeIndex = c
							.getColumnIndex(MediaStore.MediaColumns.SIZE);
					boolean hasRow = c.moveToFirst();

					// moveToFirst returns false on an empty result, leaving name null and the name
					// view blank.
					if (hasRow && index != INVALID_INDEX) {
						name = c.getString(index);
					}

					if (hasRow && sizeIndex != INVALID_INDEX) {
						size = c.getLong(sizeIndex);
					}
					// Covers both a missing SIZE column, where size stays -1, and a reported size
					// of zero.
					if (size <= 0) {
						try {
							ParcelFileDescriptor fd = getContentResolver()
									.openFileDescriptor(uri, "r");
							if (fd != null) {
								size = fd.getStatSize();
								fd.close();
							}

						} catch (FileNotFoundException e) {

						} catch (IOException e) {

						}
					}

				}

			}
			// Unknown types get the generic file label, and a null type adds no label at all.
			if (mimeType != null) {
				if (mimeType.startsWith(IMAGE_TYPE)) {
					typeSize.append(getString(R.string.report_image_attachment));
				} else if (mimeType.startsWith(VIDEO_TYPE)) {
					typeSize.append(getString(R.string.report_video_attachment));
				} else if (mimeType.startsWith(AUDIO_TYPE)) {
					typeSize.append(getString(R.string.report_audio_attachment));
				} else {
					typeSize.append(getString(R.string.report_file_attachment));
				}
			}

			if (name != null) {
				mAttachmentNameView.setText("Attachment: " + name);
			} else {
				mAttachmentNameView.setText("");
			}

			// For example, 2500000 bytes appends ", 2 MB".
			if (size > 0) {
				typeSize.append(DELIMITER).append(byteCountToDisplaySize(size));
			}

			mAttachmentTypeAndSizeView.setText(typeSize.toString());
		}

	}

	/**
	 * The first argument controls only the preview icon; the second sets both attachment text
	 * views together.
	 */
	private void setAttachmentVisiblity(int icon, int name) {
		mIconImageView.setVisibility(icon);
		mAttachmentNameView.setVisibility(name);
		mAttachmentTypeAndSizeView.setVisibility(name);
	}

	/**
	 * Decodes in two passes against the preview dimension: the first pass reads only the bounds,
	 * the second decodes with a sample size from ImageUtils. Returns null when decoding fails.
	 */
	private Bitmap createThumbnail(final String imageUri) {
		// The new size we want to scale to.
		final int REQUIRED_SIZE = getResources().getDimensionPixelOffset(
				R.dimen.report_image_preview_dimen);

		Bitmap thumb = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		ContentResolver cr = getContentResolver();

		// With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
		// allocating pixels.
		options.inJustDecodeBounds = true;
		try {
			InputStream inputStream = cr.openInputStream(Uri.parse(imageUri));
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = ImageUtils.getWidthAndHeightFactor(
				options.outWidth, options.outHeight, REQUIRED_SIZE,
				REQUIRED_SIZE);
		try {
			// The stream is opened again because the first pass consumed the previous one.
			InputStream inputStream = cr.openInputStream(Uri.parse(imageUri));
			thumb = BitmapFactory.decodeStream(inputStream, null, options2);
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return thumb;
	}

	/*
	 * End utility methods
	 */

	/*
	 * Start click actions
	 */

	private OnClickListener mClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Each attach option dismisses the dialog before opening its chooser.
			if (v.getId() == R.id.reportDialogVideoButton) {
				showReportDialog(mReportDialog, false);
				openChooser(VIDEO_TYPE, SELECT_VIDEO);
			} else if (v.getId() == R.id.reportDialogAudioButton) {
				showReportDialog(mReportDialog, false);
				openChooser(AUDIO_TYPE, SELECT_AUDIO);
			} else if (v.getId() == R.id.reportDialogImageButton) {
				showReportDialog(mReportDialog, false);
				openChooser(IMAGE_TYPE, SELECT_IMAGE);
			} else if (v.getId() == R.id.reportDialogClearAttachement) {
				showReportDialog(mReportDialog, false);
				clearAttachment();
			} else if (v.getId() == R.id.reportSendDialogEmail) {
				setSendMethod(EMAIL_SEND_METHOD);
			} else if (v.getId() == R.id.reportSendDialogText) {
				setSendMethod(TEXT_SEND_METHOD);
			} else if (v.getId() == R.id.reportSendButton) {
				// Passing null means validate the form and pick an app; a non-null intent is
				// started directly.
				showReportDialog(mReportDialog, false);
				sendMessage(null);
			} else if (v.getId() == R.id.reportTermsOfServiceLink) {
				startTermsAndConditionsActivity();
			} else if (v.getId() == R.id.reportFeedbackLink) {
				startFeedbackEmail();
			}
		}
	};

	// Handles the results of the attachment choosers and of the send intent
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		switch (requestCode) {
		default:
			if (resultCode == RESULT_OK) {
				// A new pick replaces the current attachment through the same parsing as the
				// launch intent, and a failed parse clears it.
				getData(i);
			} else if (mAttachment == null) {
				// A cancelled pick reopens the attach dialog only when nothing is attached yet.
				showReportDialog(mReportDialog, true);
			}
			break;
		case SEND_ATTACHMENT:
			if (resultCode == RESULT_OK) {
				// A cancelled send keeps the form open so the user can try again.
				finish();
			}
			break;

		}

	}

	private void setSendMethod(final int sendMethod) {
		// dismiss the send method dialog
		showReportDialog(mReportSendDialog, false);
	}

	private void openChooser(final String type, final int requestID) {
		Intent chooser = new Intent();
		chooser.setType(type + "/*");
		chooser.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(
				Intent.createChooser(chooser, getString(R.string.report_select_app)),
				requestID);
	}

	private Intent getSendIntent(String packageName, String className) {
		Intent email = new Intent(Intent.ACTION_SEND);
		// The intent is pinned to one activity only when both names are non-empty; otherwise it
		// stays implicit for querying matching apps.
		if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
			email.setComponent(new ComponentName(packageName, className));
		}

		// The default is written to the field, so later calls also see TEXT_PLANE.
		if (mMimeType == null) {
			mMimeType = TEXT_PLANE;
		}

		StringBuilder builder = new StringBuilder();

		String emailAddress = "reports@news.example";

		String sms = "+440000000000";

		if (mConfig != null) {
			// Text-only and media reports take different config addresses, and empty config values
			// keep the defaults; the SMS number is overridden on its own.
			if (mMimeType.equals(TEXT_PLANE)) {
				if (!TextUtils.isEmpty(mConfig.getUgcEmail())) {
					emailAddress = mConfig.getUgcEmail();
				}
			} else {
				if (!TextUtils.isEmpty(mConfig.getUgcImagesEmail())) {
					emailAddress = mConfig.getUgcImagesEmail();
				}

			}

			if (!TextUtils.isEmpty(mConfig.getUgcSmsNumber())) {
				sms = mConfig.getUgcSmsNumber();
			}
		}

		String subject = getString(R.string.report_subject);
		// Body layout: the message, a blank line, then Name, Phone number and Location lines, and
		// finally the subject string.
		builder.append(mReportMessage.getText()).append("\n\n")
				.append("Name: ").append(mName.getText()).append("\n")
				.append("Phone number: ").append(mPhoneNumber.getText())
				.append("\n").append("Location: ").append(mLocation.getText())
				.append("\n").append(subject);

		email.setType(mMimeType);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
		// The SMS number travels under the "address" extra beside EXTRA_EMAIL, so email and
		// messaging apps each find a recipient.
		email.putExtra(EXTRA_ADDRESS, sms);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, builder.toString());
		// The stream is added only for media types; text-only reports send the body alone.
		if (mAttachment != null && !mMimeType.equals(TEXT_PLANE)) {
			email.putExtra(Intent.EXTRA_STREAM, Uri.parse(mAttachment));
		}

		return email;
	}

	/**
	 * Works in two modes. A non-null intent, from a share list tap, is started directly; null
	 * validates the form and queries apps, launching the only match, listing several, or toasting
	 * when there are none. The submit stat is logged only when an intent is actually started.
	 */
	private void sendMessage(final Intent email) {
		String connnectionType = ConnectivityStatus
				.getConnectionTypeAsString(this);

		if (email != null) {

			GlobalSettings.get().getStats()
					.logSendToBBCNewsSubmitACTION(connnectionType);
			startActivityForResult(email, SEND_ATTACHMENT);
		} else if (isValidated()) {

			// Passing false returns the whitelisted subset of the matching apps.
			final List<ResolveInfo> list = getShareList(getSendIntent(null,
					null), false);
			if (list != null) {
				if (list.size() == 1) {
					final ResolveInfo info = list.get(0);
					if (info != null) {
						GlobalSettings.get().getStats()
								.logSendToBBCNewsSubmitACTION(connnectionType);
						startActivityForResult(getSendIntent(
								info.activityInfo.packageName,
								info.activityInfo.name), SEND_ATTACHMENT);
					}
				} else if (list.size() > 1) {
					mShareList.setShowingAll(false);
					mShareList.setData(list);
					mShareList.show();
				} else if (list.size() <= 0) {
					showToastError(getString(R.string.report_no_email_apps));
				}
			}
		}
	}

	private OnClickListener mShareToggleListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Switches between the whitelisted subset and the filtered full list, querying apps
			// again on each toggle.
			if (mShareList.isShowingAllShared()) {
				mShareList.setShowingAll(false);
				mShareList.setData(getShareList(getSendIntent(null, null),
						false));
			} else {
				mShareList.setShowingAll(true);
				mShareList.setData(getShareList(getSendIntent(null, null), true));
			}
		}
	};

	private OnClickListener mItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final ShareItemView view = (ShareItemView) v;
			final ResolveInfo info = view.getResolveInfo();
			// Sends to the tapped app and hides the list; items without a ResolveInfo are ignored.
			if (info != null) {
				sendMessage(getSendIntent(info.activityInfo.packageName,
						info.activityInfo.name));
				mShareList.hide();
			}
		}
	};

	/*
	 * End click actions
	 */

	private void showReportDialog(Dialog r, boolean show) {
		// Null dialogs are ignored; true opens a hidden dialog, and false dismisses it.
		if (r != null) {
			if (show && !r.isShowing()) {
				r.show();
			} else {
				r.dismiss();
			}
		}
	}

	/**
	 * Validates it is okay to send. Fields must not be empty
	 * 
	 * @return Returns whether the fields are validated
	 */
	private boolean isValidated() {
		// Checks the message, then the name, then the location, and only the first empty field
		// gets a toast; the phone number is optional.
		if (mReportMessage.getText().length() <= 0) {
			Toast.makeText(this,
					getString(R.string.report_comments_error),
					Toast.LENGTH_SHORT).show();
		} else if (mName.getText().length() <= 0) {
			Toast.makeText(this, getString(R.string.report_name_error),
					Toast.LENGTH_SHORT).show();
		}

		else if (mLocation.getText().length() <= 0) {
			Toast.makeText(this, getString(R.string.report_location_error),
					Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}

		return false;
	}

	@Override
	public void onAttachButtonClicked() {
		// Opens the attachment type dialog; the options menu's attach item calls this as well.
		showReportDialog(mReportDialog, true);

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.report_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.attach_button) {
			onAttachButtonClicked();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Left empty because this screen is already the report screen.
	 */
	@Override
	public void startReportActivity() {
		// enter current activity so do not need to start activity

	}

	/**
	 * Picks the largest unit with a non-zero quotient, and integer division truncates: 1536 bytes
	 * gives "1 KB", and 1048575 gives "1023 KB".
	 */
	private String byteCountToDisplaySize(final long size) {
		String displaySize;

		if (size / ONE_GB > 0) {
			displaySize = String.valueOf(size / ONE_GB) + " GB";
		} else if (size / ONE_MB > 0) {
			displaySize = String.valueOf(size / ONE_MB) + " MB";
		} else if (size / ONE_KB > 0) {
			displaySize = String.valueOf(size / ONE_KB) + " KB";
		} else {
			displaySize = String.valueOf(size) + " bytes";
		}
		return displaySize;
	}

	/**
	 * true returns all matching apps with the blacklisted ones filtered out; false returns only
	 * the whitelisted ones.
	 */
	private List<ResolveInfo> getShareList(final Intent intent,
			final boolean showBlackList) {
		List<ResolveInfo> apps;
		final List<ResolveInfo> list = getPackageManager()
				.queryIntentActivities(intent, 0);

		if (showBlackList) {
			apps = ShareList.getInstance().getFilteredBlackListedApps(list);
		} else {
			apps = ShareList.getInstance().getWhiteListedApps(list);
		}

		return apps;
	}

	@Override
	public void onConfigSuccess(final Config config, final int readStrategy,
			final int priority) {
		mConfig = config;

	}

	@Override
	protected void onDestroy() {
		// After quit the field is nulled, so the manager must not be used past this point.
		mFeedManager.quit();
		mFeedManager = null;

		super.onDestroy();
	}

	/**
	 * Opens an ACTION_SENDTO mailto from settings; if no app handles it, a toast is shown in place
	 * of the exception.
	 */
	private void startFeedbackEmail() {
		Uri uri = GlobalSettings.getFeedbackMailToUri(this);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			showToastError(getString(R.string.report_no_email_apps));
		}

	}

	/**
	 * Errors use a long toast, while validation messages use short ones.
	 */
	private void showToastError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

	}

	
}
