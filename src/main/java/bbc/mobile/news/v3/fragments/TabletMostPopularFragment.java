/*
 * Tablet variant of MostPopularReadFragment that loads the combined most-popular content and
 * reports it under its own statistics counter.
 */
package bbc.mobile.news.v3.fragments;

public class TabletMostPopularFragment extends MostPopularReadFragment{

    public static TabletMostPopularFragment newInstance() {
        return new TabletMostPopularFragment();
    }

    @Override
    protected String getContentId() {
        return "/newsapps/news/most_popular";
    }

    @Override
    protected String getIStatsCounterName() {
        return "news.most_popular.page";
    }
}
