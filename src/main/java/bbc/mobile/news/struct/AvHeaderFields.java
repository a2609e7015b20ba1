/*
 * Constant key strings for the Av feed's header fields.
 */
package bbc.mobile.news.struct;

public class AvHeaderFields {

	public static final String ID_URI = "id";
	public static final String UPDATED = "updated";
	public static final String TITLE = "title";
}
