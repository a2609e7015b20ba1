/*
 * Reuses MostPopularReadFragment's behaviour for the most-watched list, changing only the content
 * id, the statistics counter name and the title.
 */
package bbc.mobile.news.v3.fragments;

import bbc.mobile.news.v3.R;

public class MostPopularWatchedFragment extends MostPopularReadFragment{
    public static MostPopularWatchedFragment newInstance() {
        return new MostPopularWatchedFragment();
    }

    @Override
    protected String getContentId() {
        return "/newsapps/news/most_watched";
    }

    @Override
    protected String getIStatsCounterName() {
        return "news.most_popular.watched.page";
    }

    @Override
    public String getTitle() {
        // The string resource is read only when attached to an activity; otherwise the parent's
        // title is used.
        return getActivity() != null ? getString(R.string.most_watched) : super.getTitle();
    }
}
