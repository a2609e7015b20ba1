/*
 * Constant key strings naming the fields read from each entry of the Av feed; ID_URI and UPDATED
 * hold the same key, so both read one field.
 */
package bbc.mobile.news.struct;

public class AvFeedFields {

	public static final String ID_URI = "updated";
	public static final String TITLE = "title";
	public static final String SUMMARY = "summary";
	public static final String CONTENT_URI = "content@url";
	public static final String THUMB_URI = "thumbnail@url";
	public static final String UPDATED = "updated";
	public static final String DC_TYPE = "type";
}
