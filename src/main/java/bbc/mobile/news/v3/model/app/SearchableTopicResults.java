/*
 * Wraps a list of topic search results, and its getter returns that list as-is.
 */
package bbc.mobile.news.v3.model.app;

import java.util.List;

public class SearchableTopicResults
{
    private List<SearchableTopic> mResults;

    public List<SearchableTopic> getResults()
    {
        return mResults;
    }
}
