/*
 * Key strings for the ticker feed header's name and published time.
 */
package bbc.mobile.news.struct;

public class TickerHeaderFields {
	
	public static final String NAME = "name";
	public static final String PUBLISHED = "published";
}
