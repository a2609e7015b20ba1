/*
 * Turns the search screen's text requests into Android string lookups: each SearchStringFactory
 * method maps to one string or plural resource read from the Resources given at construction.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.res.Resources;

import bbc.mobile.news.v3.R;

final class SearchStringResourcesFactory implements SearchStringFactory {

    /**
     * Kept for the object's lifetime and read on every call, so nothing is cached and each result
     * reflects this Resources' configuration at call time.
     */
    private final Resources resources;

    SearchStringResourcesFactory(Resources resources) {
        this.resources = resources;
    }


    @Override
    public String getNoNetworkTitle() {
        return resources.getString(R.string.search_article_red_flagpole);
    }

    @Override
    public String getSearchHint() {
        return resources.getString(R.string.search_more_topics);
    }

    @Override
    public String getArticlesResultTitle(final String searchQuery) {
        // searchQuery fills the resource's format placeholder; getNoResultsForQuery below works
        // the same way with its query.
        return resources.getString(R.string.search_article_title, searchQuery);
    }

    @Override
    public String getErrorTitle() {
        return resources.getString(R.string.search_article_offline);
    }

    @Override
    public String getRetryLabel() {
        return resources.getString(R.string.search_error_retry);
    }

    @Override
    public String getTopicResultTitle(final int numTopics) {
        // numTopics is passed twice: first to choose the plural form, then as the format argument,
        // so 1 picks the singular text and 5 picks the plural text with 5 in it.
        return resources.getQuantityString(R.plurals.search_topics_subheading, numTopics, numTopics);
    }

    @Override
    public String getLoadingLabel() {
        return resources.getString(R.string.search_based_on_what_youve_read_topics);
    }

    @Override
    public String getSearchPlaceholder() {
        return resources.getString(R.string.search_trending_topics);
    }

    @Override
    public String getClearLabel() {
        return resources.getString(R.string.search_my_topics);
    }

    @Override
    public String getNoResultsForQuery(final String query) {
        return resources.getString(R.string.search_no_results, query);
    }
}
