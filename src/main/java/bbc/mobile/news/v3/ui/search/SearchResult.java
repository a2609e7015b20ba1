/*
 * Mutable holder that travels through the presenter's streams, pairing a result list with its
 * query, the article count used to decide paging, and the diff later applied to the adapter.
 */
package bbc.mobile.news.v3.ui.search;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;

public class SearchResult<T> {
    private T result;
    @NonNull
    private final SearchQuery searchQuery;
    private int articlesFetched;
    /**
     * Null until the presenter's calculateResultDiff stores the diff for the current list.
     */
    private DiffResultWrapper<T> diffResult;

    private SearchResult(T result, @NonNull SearchQuery searchQuery, int articlesFetched) {
        this.result = result;
        this.searchQuery = searchQuery;
        this.articlesFetched = articlesFetched;
    }

    public static <T> SearchResult<T> create(@NonNull SearchQuery searchQuery) {
        // -1 marks a count not yet known; the search delegate later sets the count and the list on
        // this same object.
        return new SearchResult<>(null, searchQuery, -1);
    }

    public static <T> SearchResult<T> create(T result, SearchQuery searchQuery) {
        // Also -1; browse results are built this way, so they never reach the paging threshold of
        // 10.
        return new SearchResult<>(result, searchQuery, -1);
    }

    public static <T> SearchResult<T> create(T result, SearchQuery searchQuery, int articlesFetched) {
        return new SearchResult<>(result, searchQuery, articlesFetched);
    }

    public int getArticlesFetched() {
        return articlesFetched;
    }

    public DiffResultWrapper<T> getDiffResult() {
        return diffResult;
    }

    public T getResult() {
        return result;
    }

    public SearchQuery getSearchQuery() {
        return searchQuery;
    }

    public void setArticlesFetched(int articlesFetched) {
        this.articlesFetched = articlesFetched;
    }

    public void setDiffResult(DiffResultWrapper<T> diffResult) {
        this.diffResult = diffResult;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
