package bbc.mobile.news.v3.layout.providers;

/**
 * Handed to the item actions of collection and item screens, so that an opened item can be paged
 * through in the order of its collection's layout.
 */
public class PageableProvider {

    private final LayoutModelProvider layoutModelProvider;

    public PageableProvider(LayoutModelProvider layoutModelProvider) {
        this.layoutModelProvider = layoutModelProvider;
    }
}
