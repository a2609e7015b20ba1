/*
 * Rewrites article HTML, media URLs and analytics or ad counter names. The content fixers scan the
 * markup with indexOf and copy the text between matches into a StringBuilder. Along the way they
 * swap custom-scheme image and video links for URLs rebuilt by fixImageScheme and fixVideoScheme,
 * using a base URL from GlobalSettings plus a device name. Other helpers fill in device and
 * bandwidth placeholders, take the trailing part of colon-separated ids, and turn category names
 * into lower-case counter or zone strings. All methods are static. The video device name is looked
 * up once, when the class loads, through the application context.
 */
package bbc.mobile.news.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import bbc.mobile.news.R;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.util.GlobalSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkGenerator {

	private static final String TAG = LinkGenerator.class.getSimpleName();

	private static final int NOT_FOUND = -1;

	/**
	 * The leading quote closes the rewritten src value, and the onload handler shows the image's
	 * parent once it has loaded.
	 */
	private static final String IMG_JSCRIPT = "\" onload=\"this.parentNode.style.display='block';\"";

	/**
	 * Together with the end string, wraps a video URL in a link that calls onClickToPlay on the
	 * page's JavaScript interface and shows a play icon from raw resources.
	 */
	private static final String A_HREF_CLICK_TO_PLAY_START = "<a href=\"javascript:window.jsinterface.onClickToPlay('";

	private static final String A_HREF_CLICK_TO_PLAY_END = "')\"><img id=\"cta\" class=\"play\" src=\"file:///android_res/raw/icon_play_button.png\"/></a>";
	
	public static final String CONTENT_CDATA_START = "<content><![CDATA[";

	public static final String CONTENT_CDATA_END = "]]></content>";

	private static final String VIDEO_DEVICE_TYPE;

	private static final String IMG_START_TAG = "<img";

	private static final String IMG_END_TAG = "/>";

	private static final String HREF_START_TAG = "<a href=\"";

	private static final String HREF_END_TAG = "</a>";

	private final static String BBC_IMAGE_SCHEME = "bbcimage";

	private final static String BBC_VIDEO_SCHEME = "bbcvideo";

	public static final String CONNECTION_3G = "3g";

	public static final String CONNECTION_WIFI = "wifi";

	public static final Pattern CONTENT_START_PATTERN = Pattern
			.compile("<content type=\"xhtml\">");

	public static final Pattern CONTENT_END_PATTERN = Pattern
			.compile("</content>");

	/**
	 * Group 0 is the whole link that gets replaced. Group 1 is the path after the first slash that
	 * follows the host prefix, up to an image extension.
	 */
	private static final Pattern WSAV_FIX_LINKS_PATTERN = Pattern
			.compile("bbcimage://urn-news.bbc.co.uk-ws-.*?/(.*?\\.(jpg|gif|png|jpeg))");

	private static final Pattern WSAV_FIX_MEDIA_PATTERN = Pattern
			.compile("bbc.*://urn-news.quarator.co.uk-ws-.*?/(.*)");

	/**
	 * Lower-case, URL-encoded form of {device}. All uses here are case-sensitive, so an upper-case
	 * %7B...%7D is left alone.
	 */
	private static final String DEVICE_ID_MARKER = "%7bdevice%7d";

	private static final String BANDWIDTH_MASK1 = "%7Bbandwidth%7D";

	private static final String BANDWIDTH_MASK2 = "%7bbandwidth%7d";

	private static final String BANDWIDTH_MASK3 = "{bandwidth}";

	/**
	 * setConnectionType replaces each of these three spellings in turn.
	 */
	private static final String[] BANDWIDTH_MASKS = {
			BANDWIDTH_MASK1,
			BANDWIDTH_MASK2,
			BANDWIDTH_MASK3
	};

	static {
		// Resolved once per class load and shared by fixWSAVMediaLinks.
		VIDEO_DEVICE_TYPE = FlashUtilsNew.getMoiraVideoDeviceName(DI
				.getAsApplicationContext());
		 
	}

	/**
	 * Reads an asset as UTF-8 text and ends every line with \n, including the last. On an
	 * IOException it returns the message prefix plus the exception message instead of throwing, so
	 * callers get a string either way.
	 */
	public static String readFileAsString(String filename) {
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;

		String invalidOutput = "Can't load article template: ";
		try {
			AssetManager am = DI.getAsApplicationContext().getResources()
					.getAssets();
			fIn = am.open(filename);
			isr = new InputStreamReader(fIn, "utf-8");
			input = new BufferedReader(isr);

			String line = "";
			while ((line = input.readLine()) != null) {
				returnString.append(line + "\n");
			}
		} catch (IOException e) {
			return invalidOutput + e.getMessage();
		} finally {
			try {
				// Closing the BufferedReader also closes the streams it wraps. The raw stream is
				// closed directly only when the reader was never created.
				if (input != null) {
					input.close();
				} else if (fIn != null) {
					fIn.close();
				}
			} catch (IOException e) {
			}
		}
		return new String(returnString);
	}

	/**
	 * Example: "Science & Environment" becomes "Science and Environment", then
	 * "ScienceandEnvironment", then "scienceandenvironment". Null or empty input gives
	 * "unknown-carousel".
	 */
	public static final String fixDisplayCarousel(String displayCarousel) {
		String result;
		if (TextUtils.isEmpty(displayCarousel)) {
			result = "unknown-carousel";
		} else {
			BBCLog.i("displayCarousel", "oridginal displayCarousel: "
					+ displayCarousel);
			displayCarousel = replaceAnd(displayCarousel).replaceAll(
					"[^a-zA-Z]", "");
			result = displayCarousel.toLowerCase(Locale.UK);
			BBCLog.i("displayCarousel", "displayCarousel: " + result);
		}
		return result;
	}

	/**
	 * Keeps the text before the second slash, removes non-letters and lower-cases the rest.
	 * Example: in "news/world/europe" the second slash is at index 10, giving "news/world" and
	 * then "newsworld". If the string starts with "/", pos is 0 and the whole string is kept.
	 */
	public static final String fixZone(String zoneCaracel) {
		String result;
		if (TextUtils.isEmpty(zoneCaracel)) {
			result = "unknown-zone";
		} else {
			BBCLog.i("adzone", "oridginal zoneCaracel: " + zoneCaracel);
			int start = 0;
			int end = zoneCaracel.length();
			int pos = zoneCaracel.indexOf("/");
			if (pos > 0 && (pos + 1) < end) {
				pos = zoneCaracel.indexOf("/", pos + 1);
				if (pos > 0) {
					end = pos;
				}
			}
			zoneCaracel = zoneCaracel.substring(start, end);
			zoneCaracel = zoneCaracel.replaceAll("[^a-zA-Z]", "");
			result = zoneCaracel.toLowerCase(Locale.UK);
			BBCLog.i("adzone", "zone: " + result);
		}
		return result;
	}

	public final static String fixVideoScheme(String url, boolean check) {
		if (check) {
			Uri videoUri = Uri.parse(url);
			if (!videoUri.getScheme().equals(BBC_VIDEO_SCHEME)) {
				return url;
			}
		}
		StringBuilder newurl = new StringBuilder();
		final String device = DEVICE_ID_MARKER;
		int pos = url.indexOf(DEVICE_ID_MARKER, 0);
		if (pos > 0) {
			Context ctx = DI.getAsApplicationContext();
			newurl.append(GlobalSettings.getVideoBaseUrl(ctx));
			newurl.append(FlashUtilsNew.getMoiraVideoDeviceName(ctx));
			url = url.substring(pos + device.length());

			newurl.append(url);
			url = newurl.toString();
		}
		BBCLog.i(TAG, "fixVideoScheme() new URL: " + url);
		return url;
	}

	/**
	 * Works like fixVideoScheme, but takes the image base URL and the image device type from
	 * GlobalSettings.
	 */
	public static final String fixImageScheme(String url, boolean check) {
		if (check) {
			Uri imageUri = Uri.parse(url);
			if (!imageUri.getScheme().equals(BBC_IMAGE_SCHEME)) {
				return url;
			}
		}
		StringBuilder newurl = new StringBuilder();
		final String device = DEVICE_ID_MARKER;
		int pos = url.indexOf(DEVICE_ID_MARKER, 0);
		if (pos > 0) {
			Context ctx = DI.getAsApplicationContext();
			newurl.append(GlobalSettings.getImageBaseUrl(ctx));
			newurl.append(GlobalSettings.getImageDeviceType(ctx));
			url = url.substring(pos + device.length());

			newurl.append(url);
			url = newurl.toString();
		}
		BBCLog.i(TAG, "fixImageScheme() new URL: " + url);
		return url;
	}

	/**
	 * For each img tag found from pos, copies the text up to an image-scheme link. It then writes
	 * fixImageScheme's result in place of the link and IMG_JSCRIPT in place of its closing quote,
	 * followed by the rest of the tag through "/>". Tags without such a link are copied unchanged.
	 * Once no complete tag is left, the remainder is appended and the loop ends.
	 */
	public static String fixContentImageLinks(String content) {
		StringBuilder result = new StringBuilder();
		boolean hasMoreImages;
		int pos = 0;
		do {
			int start = content.indexOf(IMG_START_TAG, pos);
			int end = (start != NOT_FOUND) ? content.indexOf(IMG_END_TAG,
					start) : NOT_FOUND;

			hasMoreImages = start != NOT_FOUND && end != NOT_FOUND;

			if (hasMoreImages) {
				// The link search starts at the tag but can run past it. The linkStart < end test
				// keeps only links that lie inside this tag.
				int linkStart = content.indexOf(BBC_IMAGE_SCHEME, start);
				int linkEnd = content.indexOf("\"", linkStart);
				boolean linkLocated = linkStart != NOT_FOUND
						&& linkEnd != NOT_FOUND && linkStart < end;
				if (linkLocated) {
					String fixedImgUrl = fixImageScheme(
							content.substring(linkStart, linkEnd), false);

					result.append(content.substring(pos, linkStart));
					result.append(fixedImgUrl);
					result.append(IMG_JSCRIPT);
					result.append(content.substring(linkEnd + 1,
							end + IMG_END_TAG.length()));
					pos = end + IMG_END_TAG.length();
				} else {
					result.append(content.substring(pos, end + IMG_END_TAG.length()));
					pos = end + IMG_END_TAG.length();
				}
			} else {
				result.append(content.substring(pos));
			}
		} while (hasMoreImages);
		return result.toString();
	}

	/*
	 * Replaces each bbcvideo anchor that wraps an image with that image
	 * tagged with the video URL, followed by a click-to-play button.
	 */
	public static String fixContentVideoLinks(String content) {
		StringBuilder result = new StringBuilder();
		boolean hasMoreA;
		int pos = 0; 
		do {
			final int startA = content.indexOf(HREF_START_TAG, pos);
			final int endA = (startA != NOT_FOUND) ? content.indexOf(
					HREF_END_TAG, pos) : NOT_FOUND;

			hasMoreA = startA != NOT_FOUND && endA != NOT_FOUND;

			if (hasMoreA) {

				// The text before the anchor is copied first, whichever branch follows.
				result.append(content.substring(pos, startA));

				final int linkStart = content.indexOf(BBC_VIDEO_SCHEME, startA);
				final int linkEnd = content.indexOf("\"", linkStart);
				boolean linkLocated = linkStart != NOT_FOUND
						&& linkEnd != NOT_FOUND && linkStart < endA;

				if (linkLocated) {
					final String fixedImgUrl = fixVideoScheme(
							content.substring(linkStart, linkEnd), false);

					final int startImg = content.indexOf(IMG_START_TAG,
							startA); 
					final int endImg = (startImg != NOT_FOUND) ? content
							.indexOf(IMG_END_TAG, startImg) : NOT_FOUND;

					boolean hasImageInA = startImg != NOT_FOUND
							&& endImg != NOT_FOUND;
					if (hasImageInA && !TextUtils.isEmpty(fixedImgUrl)) {
						// The new img keeps the original tag's attributes after "<img", with an id
						// and a data-url holding the rewritten video URL in front of them.
						result.append("<img id=\"video\" data-url=\""
								+ fixedImgUrl
								+ "\" ");
						result.append(content.substring(startImg
								+ IMG_START_TAG.length(), endImg
								+ IMG_END_TAG.length()));

						result.append(A_HREF_CLICK_TO_PLAY_START);
						result.append(fixedImgUrl);
						result.append(A_HREF_CLICK_TO_PLAY_END);
					}
					// Set in both outcomes, so the anchor's own markup is never copied. If no img
					// is found or the rewritten URL is empty, the anchor adds nothing to the
					// output.
					pos = endA + HREF_END_TAG.length();

				} else {
					result.append(content.substring(startA, endA + HREF_END_TAG.length()));
					pos = endA + HREF_END_TAG.length();
				}

			} else {
				result.append(content.substring(pos));
			}
		} while (hasMoreA);
		return result.toString();
	}

	/**
	 * Returns the text after the last colon, or the whole id when there is no colon (lastIndexOf
	 * gives -1, so substring(0)). Example: "urn:news:123" gives "123". A trailing colon or null
	 * gives "".
	 */
	public static String fixArticleIds(String rawId) {
		String articleId="";
		if (rawId != null) {
			int pos = rawId.lastIndexOf(':');
			if ((pos + 1) < rawId.length())
				articleId = rawId.substring(pos + 1);
		}
		return articleId;
	}

	public static String fixWSAVImageLinks(String rawId) {
		if (rawId != null) {
			Matcher m = WSAV_FIX_LINKS_PATTERN.matcher(rawId);
			if (m.find()) {
				String old = m.group(0);
				String res = m.group(1);
				if (!res.startsWith("http"))
					res = "http://" + res;
				res = res.replaceAll(DEVICE_ID_MARKER, "android_tablet");
				return rawId.replace(old, res);
			}
		}
		return "";
	}

	/**
	 * Same steps as fixWSAVImageLinks, but the media pattern keeps everything after the first
	 * slash past the host, and the device name comes from the class-load value.
	 */
	public static String fixWSAVMediaLinks(String rawId) {
		if (rawId != null) {
			Matcher m = WSAV_FIX_MEDIA_PATTERN.matcher(rawId);
			if (m.find()) {
				String old = m.group(0);
				String res = m.group(1);
				if (!res.startsWith("http"))
					res = "http://" + res;
				res = res.replaceAll(DEVICE_ID_MARKER, VIDEO_DEVICE_TYPE);
				return rawId.replace(old, res);
			}
		}
		return "";
	}

	/**
	 * Takes the device name from the app's string resources, while transform_device asks
	 * FlashUtilsNew on each call.
	 */
	public static String writeDeviceType(String text) {
		String deviceType = DI.getAsApplicationContext().getResources()
				.getString(R.string.moira_device_name);
		String replaced = text.replaceAll("%7bdevice%7d", deviceType);
		return replaced;
	}

	/**
	 * Removes every anchor whose href starts with the video scheme; lazy matching ends each one at
	 * its first </a>. Without DOTALL, "." does not match line breaks, so an anchor that spans
	 * lines stays in place.
	 */
	public static String deleteVideoLink(String text) {
		String pattern = "<a href=\"bbcvideo.*?>.*?</a>";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(text);
		String replaced = m.replaceAll("");
		return replaced;
	}

	/**
	 * If UnsupportedEncodingException is thrown, the input is returned unencoded.
	 */
	public static String urlEncode(String urnId) {
		try {
			urnId = URLEncoder.encode(urnId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urnId;
	}

	public static String urlDecode(String urlId) {
		try {
			urlId = URLDecoder.decode(urlId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urlId;
	}

	/**
	 * Null article or null category gives "".
	 */
	public static String getArticleVisibleCarouselName(Article article) {
		String result = "";
		if (article != null && article.getCategory() != null) {
			String categoryName = article.getCategoryName();
			categoryName = categoryName.toLowerCase(Locale.UK);
			result = fixCharacters(categoryName);
		}
		return result;
	}

	/**
	 * The greedy ".*:" runs to the last colon, so group 1 is the text after it. Example:
	 * "urn:x:42" gives "42". An id with no colon gives "unknown".
	 */
	public static String getArticleId(Article article) {
		String articleId = "";
		if (article != null && article.getCategory() != null) {
			String urn = article.getId();

			String pattern = ".*:(.*?)$";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(urn);
			articleId = "unknown";
			if (m.find()) {
				articleId = m.group(1);
			}
		}
		return articleId;
	}

	/**
	 * The prefix is "sport" when the category name starts with "SPORT", otherwise "news".
	 * fixCharacters then turns hyphens and slashes into dots and spaces into underscores. Example:
	 * category "UK Politics", container "index", id "123" gives "news.uk_politics.index.123.page".
	 * The full id is used, colons included.
	 */
	public final static String getArticleCounterString(Article article,
			String containerType) {
		String result = "";
		if (article != null && article.getCategory() != null) {

			String prefix = "news";
			if (article.getCategory().getName().startsWith("SPORT")) {
				prefix = "sport";
			}
			String urn = article.getId();

			String categoryName = article.getOriginalCategoryName();
			categoryName = categoryName.toLowerCase(Locale.UK);

			result = fixCharacters(prefix + "." + categoryName + "."
					+ containerType + "." + urn + ".page");
		}
		return result;
	}

	/**
	 * Builds the same shape of string as getArticleCounterString, but uses only the id's part
	 * after the last colon, as getArticleId does.
	 */
	public static String getOmnitureArticleCounterString(Article article,
			String containerType) {
		String prefix = "news";
		if (article.getCategory().getName().startsWith("SPORT")) {
			prefix = "sport";
		}
		String urn = article.getId();

		String pattern = ".*:(.*?)$";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(urn);
		String articleId = "unknown";
		if (m.find()) {
			articleId = m.group(1);
		}

		String result = fixCharacters(prefix + "."
				+ article.getOriginalCategoryName().toLowerCase(Locale.UK)
				+ "." + containerType + "." + articleId + ".page");

		return result;
	}

	public static String getMedialetsArticleCounterString(Article article) {
		String result = "";
		if (article != null && article.getCategoryName() != null) {
			String visibleCarouselName = article.getOriginalCategoryName();
			visibleCarouselName = visibleCarouselName.toLowerCase(Locale.UK);
			result = removeCharacters(visibleCarouselName);
		}
		return result;
	}

	/**
	 * Example: "Science & Tech/UK" loses its whitespace, giving "Science&Tech/UK", then its slash,
	 * giving "Science&TechUK", and the & becomes "-", giving "Science-TechUK".
	 */
	public static String removeCharacters(String counterName) {
		String result = counterName.replaceAll("\\s", "");
		result = result.replaceAll("/", "");
		result = result.replaceAll("&", "-");
		return result;
	}

	public static String fixCharacters(String notFixedValue) {
		return (notFixedValue.replace('-', '.').replace(' ', '_').replace('/',
				'.'));
	}

	/**
	 * The order matters: & is replaced after hyphens have become dots, so its new hyphen survives.
	 * Example: "Arts & Culture-UK" becomes "Arts-Culture.UK".
	 */
	public static String fixAdCharacters(String notFixedValue) {
		return (notFixedValue.replace('-', '.').replaceAll(" ", "").replace('/',
				'.').replace('&', '-'));
	}

	public static final String replaceAnd(String str) {
		str = str.replaceAll("&", "and");
		return str;
	}

	/**
	 * Null input gives null. Otherwise every lower-case device marker is replaced by a device name
	 * looked up on each call.
	 */
	public static String transform_device(String attr_value) {
		String res = null;
		if (attr_value == null)
			return res;
		String deviceType = FlashUtilsNew.getMoiraVideoDeviceName(DI.getAsApplicationContext());
		res = attr_value.replaceAll(DEVICE_ID_MARKER, deviceType);
		return res;
	}

	/**
	 * Replaces each placeholder spelling with connectionType, such as CONNECTION_3G or
	 * CONNECTION_WIFI. A null or empty url gives null.
	 */
	public final static String setConnectionType(String url, String connectionType) {
		if (!TextUtils.isEmpty(url)) {
			for (int x=0; x<BANDWIDTH_MASKS.length; x++) {
				url = url.replace(BANDWIDTH_MASKS[x], connectionType);
			}
		} else {
			url = null;
		}
		return url;
	}
}
