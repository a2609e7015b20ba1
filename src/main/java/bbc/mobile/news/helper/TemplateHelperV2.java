/*
 * Splits the article HTML template once into literal pieces and marker pieces, then builds pages
 * by swapping each marker piece for the matching caller value. Only the first occurrence of each
 * marker in MARKERS is split out. Other markers, such as font class and orientation, stay as text
 * for fixActiveContent to replace in the finished HTML.
 */
package bbc.mobile.news.helper;

import android.content.Context;
import android.content.res.Resources;

import bbc.mobile.news.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Arrays;

public final class TemplateHelperV2 {

	/**
	 * This order sets which data index fills each marker in buildArticleContent: font size, user
	 * agent, title, date, content, year.
	 */
	private static final String[] MARKERS = {
		"{{font-size}}",
		"{{user-agent}}",		
		"{{title}}",
		"{{date}}",
		"{{content}}",
		"{{year}}",
	};
	
	public static final String MARKER_FONT_SIZE = "{{font-size}}";
	public static final String MARKER_USER_AGENT = "{{user-agent}}";
	public static final String MARKER_TITLE = "{{title}}";
	public static final String MARKER_DATE = "{{date}}";
	public static final String MARKER_CONTENT = "{{content}}";
	public static final String MARKER_YEAR = "{{year}}";
	
	public static final String MARKER_FONT_CLASS = "{{font-class}}";
	public static final String MARKER_ORIENTATION = "{{orientation}}";
	
	private static final String START_MARKER = "{{";
	
	private static final String TAG = TemplateHelperV2.class.getSimpleName();

	private static TemplateHelperV2 sInstance;

	public static final synchronized TemplateHelperV2 getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new TemplateHelperV2(context);
		}

		return sInstance;
	}

	private String mHtml;
	private String[] mTemplateParts;
	
	private TemplateHelperV2(Context context) {
		Resources resources = context.getResources();
		mHtml = readResource(resources, R.raw.article_html);
		
		// Room for one text piece and one marker per entry, plus the tail, 13 slots in all; the
		// array is trimmed to the used count.
		mTemplateParts = new String[1 + 2 * MARKERS.length];
		
		int j = 0;
		int lastIndex = 0;
		for (int i = 0; i < MARKERS.length; i++) {
			// Searches the whole template, so the substring bounds hold only when markers first
			// appear in array order. Markers that are absent are skipped.
			int ndx = mHtml.indexOf(MARKERS[i]);
			if (ndx > -1) {
				mTemplateParts[j++] = mHtml.substring(lastIndex, ndx);
				mTemplateParts[j++] = MARKERS[i];
				lastIndex = ndx + MARKERS[i].length();
			}
		}
		mTemplateParts[j++] = mHtml.substring(lastIndex);
		mTemplateParts = Arrays.copyOf(mTemplateParts, j);
	}
	
	public String buildArticleContent(String... data) {
		// Six values are needed even when some markers are absent; any extra values only add to
		// the capacity.
		if (data.length < MARKERS.length) {
			throw new IllegalArgumentException("data arg must have at least " + MARKERS.length + " elements");
		}
		
		int capacity = mHtml.length();
		
		for (int i = 0; i < data.length; i++) {
			capacity += data[i].length();
		}
		
		StringBuilder sb = new StringBuilder(capacity);
		for (String p : mTemplateParts) {
			boolean filled = false;
			// A piece that starts with "{{" but is not in MARKERS, such as text beginning with
			// {{font-class}}, is copied as is.
			if (p.startsWith(START_MARKER)) {
				for (int i = 0; i < MARKERS.length; i++) {
					if (p.equals(MARKERS[i])) {
						sb.append(data[i]);
						filled = true;
						break;
					}
				}
			}
			if (!filled) {
				sb.append(p);
			}
		}
		
		return sb.toString();
	}
	
	public static String fixActiveContent(String html, String fontClass, String orientation) {
		// Replaces every occurrence in HTML that was already built, since these two markers
		// survive buildArticleContent.
		return html.replace(MARKER_FONT_CLASS, fontClass).replace(MARKER_ORIENTATION, orientation);
	}

	private String readResource(Resources resources, int rawResId) {
		StringWriter writer = new StringWriter();
		InputStream is = null;

		try {
			is = resources.openRawResource(rawResId);
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");

			char[] buffer = new char[4096];
			int len;

			// Reads in 4096-character chunks and keeps the original line endings. On IOException
			// it returns whatever was read so far, possibly "".
			while ((len = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, len);
			}
		} catch (IOException e) {
			BBCLog.e(TAG, "failed to read raw resource " + rawResId, e);
		} finally {
			if (is != null) {
				try { is.close(); } catch (IOException e1) { }
			}
		}

		return writer.toString();
	}
}
