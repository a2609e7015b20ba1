/*
 * Immutable description of one search request: the typed text, flags that steer the presenter's
 * list clearing and debouncing, and a 1-based page.
 */
package bbc.mobile.news.v3.ui.search;

class SearchQuery {
    private final String query;
    private final boolean beginningOfQuery;
    private final boolean immediate;
    private final int page;

    private SearchQuery(String query, boolean beginningOfQuery, boolean immediate, int page) {
        this.query = query;
        this.beginningOfQuery = beginningOfQuery;
        this.immediate = immediate;
        this.page = page;
    }

    public static SearchQuery create(String query, boolean beginningOfQuery, boolean immediate) {
        return new SearchQuery(query, beginningOfQuery, immediate, 1);
    }

    public static SearchQuery createPage(String query, int page) {
        // Further pages are never the start of a query and skip the debounce delay.
        return new SearchQuery(query, false, true, page);
    }

    public int getStartIndex() {
        // 10 results per page: page 1 → 1, page 2 → 11, page 3 → 21.
        return (10 * (page - 1)) + 1;
    }

    public int getPage() {
        return page;
    }

    public String getQuery() {
        return query;
    }

    public boolean isBeginningOfQuery() {
        return beginningOfQuery;
    }

    public boolean isImmediate() {
        return immediate;
    }
}
