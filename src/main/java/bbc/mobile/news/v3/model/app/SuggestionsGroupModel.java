/*
 * Groups handrail items under a title. addSuggestion appends to a Vector, and getSuggestions
 * returns that same live Vector rather than a copy.
 */
package bbc.mobile.news.v3.model.app;

import java.util.Vector;

public class SuggestionsGroupModel {

    private String mTitle;

    private Vector<HandrailModel> mSuggestionsCollections;

    public SuggestionsGroupModel(String title) {
        mSuggestionsCollections = new Vector<HandrailModel>();
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void addSuggestion(HandrailModel menuItem) {
        mSuggestionsCollections.add(menuItem);
    }

    public Vector<HandrailModel> getSuggestions() {
        return mSuggestionsCollections;
    }
}
