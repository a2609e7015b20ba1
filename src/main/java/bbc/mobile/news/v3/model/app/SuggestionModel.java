/*
 * Adds to a handrail item, built from a title and id, the name of the suggestions group it belongs
 * to.
 */
package bbc.mobile.news.v3.model.app;

import bbc.mobile.news.v3.content.model.app.HandrailModel;

public class SuggestionModel extends HandrailModel {

    private String mSuggestionsGroupName;

    public SuggestionModel(String title, String id, String suggestionsGroupName) {
        super(title, id);

        mSuggestionsGroupName = suggestionsGroupName;
    }

    public String getSuggestionsGroupName() {
        return mSuggestionsGroupName;
    }
}
