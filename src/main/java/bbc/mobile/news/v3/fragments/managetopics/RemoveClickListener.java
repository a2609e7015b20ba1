package bbc.mobile.news.v3.fragments.managetopics;

import android.view.View;

import bbc.mobile.news.v3.model.app.FollowModel;

/**
 * Told when the add or remove button of a topic row is tapped.
 */
public interface RemoveClickListener {
    void handleClick(View v, FollowModel model);
}
