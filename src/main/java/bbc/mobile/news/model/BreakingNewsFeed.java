/*
 * A Feed that always reports itself as breaking news and keeps an ordered list of article ids. The
 * ids may repeat, and getArticleIds returns the list itself rather than a copy.
 */
package bbc.mobile.news.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class BreakingNewsFeed extends Feed {

    public static final String BREAK_NEWS_FEED_TITLE = "BREAKING NEWS";

    private ArrayList<String> mArticleIds = new ArrayList<String>();

    public BreakingNewsFeed(String title, String url) {
        super(title, -12, url);
    }

    public BreakingNewsFeed(JSONObject breakingNewsfeed, boolean supportsLatin) {
        super(breakingNewsfeed, supportsLatin);
    }

    @Override
    public boolean isBreakingNewsFeed() {
        return true;
    }

    @Override
    protected void initDefaultOtherValues() {
        // Overrides the Feed defaults: the feed is marked default and visible, with moveable set
        // to 1.
        mDefault = true;
        mMoveable = 1;
        mVisible = true;
    }

    public void clearArticleIds() {
        mArticleIds.clear();
    }

    public ArrayList<String> getArticleIds() {
        return mArticleIds;
    }

    public void addArticleId(String articleId) {
        mArticleIds.add(articleId);
    }

}
