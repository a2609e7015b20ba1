/*
 * Keeps one selected feed and a list of registered checkables that act as a single-choice group.
 * onChecked unchecks every registered item, then checks the given one, even if it was never
 * registered.
 */
package bbc.mobile.news.view;

import android.widget.Checkable;

import bbc.mobile.news.model.Feed;

import java.util.ArrayList;

public class OnFeedSelectedListener {

    private ArrayList<Checkable> mCheckables = new ArrayList<Checkable>();

    private Feed mSelectedObject;

    public void setSelectedFeed(Feed object) {
        mSelectedObject = object;
    }

    public Feed getSelectedFeed() {
        return mSelectedObject;
    }

    public void registerCheckable(Checkable checkable) {
        mCheckables.add(checkable);
    }

    public void onChecked(Checkable checked) {
        for (Checkable checkable : mCheckables) {
            checkable.setChecked(false);
        }
        checked.setChecked(true);
    }

}
