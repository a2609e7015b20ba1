/*
 * Key strings for each feed's id and visible flag in the bootstrap Perso feed.
 */
package bbc.mobile.news.struct;

public class BootstrapPersoFeedFields {

	public static final String FEED_ID = "id";
	public static final String VISIBLE = "visible";

}
