/*
 * Supplies the labels and messages the search screen shows, a few of them built from the query
 * text or a result count.
 */
package bbc.mobile.news.v3.ui.search;

interface SearchStringFactory {
    String getLoadingLabel();
    String getSearchHint();
    String getSearchPlaceholder();
    String getClearLabel();
    String getTopicResultTitle(int resultCount);
    String getNoNetworkTitle();
    String getErrorTitle();
    String getArticlesResultTitle(String query);
    String getRetryLabel();
    String getNoResultsForQuery(String query);
}
