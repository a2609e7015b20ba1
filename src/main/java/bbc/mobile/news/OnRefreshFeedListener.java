package bbc.mobile.news;

import bbc.mobile.news.model.Feed;

/**
 * Interface definition for a callback to refresh a feed.
 */
public interface OnRefreshFeedListener {
    /**
     * Refresh a feed.
     *
     * @param feed feed to refresh
     */
    public void refreshFeed(Feed feed);

    /**
     * Refresh a category.
     */
    public void refreshSelectedCategory();
}
