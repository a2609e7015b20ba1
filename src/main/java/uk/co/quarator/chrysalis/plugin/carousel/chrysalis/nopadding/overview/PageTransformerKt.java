package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview;

public final class PageTransformerKt {
    /**
     * Indicates if the given position in the carousel is on the first page.
     *
     * @param position       Current position in the data source.
     */
    static final boolean isFirstPage(int position) {
        return position == 0;
    }

    /**
     * Indicates if the given position in the carousel is on the last page.
     *
     * @param position       Current position in the data source.
     * @param itemCount      Number of items in the data source.
     */
    static final boolean isLastPage(int position, int itemCount) {
        // For itemCount 3 the last page is position 2. With itemCount 0 this compares against -1,
        // so no valid position counts as last.
        return position == itemCount - 1;
    }
}
