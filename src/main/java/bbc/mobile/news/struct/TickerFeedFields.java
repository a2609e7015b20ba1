/*
 * Key strings read from each ticker item: id, headline, url, the isBreaking and isLive flags, and
 * prompt.
 */
package bbc.mobile.news.struct;

public class TickerFeedFields {
	
	public static final String ID_URI = "id";
	public static final String HEADLINE = "headline";
	public static final String URI = "url";
	public static final String IS_BREAKING = "isBreaking";
	public static final String IS_LIVE = "isLive";
	public static final String PROMPT = "prompt";
}
