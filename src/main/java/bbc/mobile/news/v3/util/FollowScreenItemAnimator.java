package bbc.mobile.news.v3.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.fragments.FollowScreenMyTopicsFragment;
import bbc.mobile.news.v3.model.app.FollowModel;

/**
 * Item animator of the follow screens' lists. A row's removal carries out the user's choice once
 * its animation has finished: on Add topics the tapped row holds its topic under
 * R.id.tag_follow_model, which is then followed; on My topics the fragment unfollows the topic it
 * has committed for removal.
 */
public class FollowScreenItemAnimator extends DefaultItemAnimator {

    private final boolean adding;
    private final Fragment fragment;

    public FollowScreenItemAnimator(boolean adding, Fragment fragment) {
        this.adding = adding;
        this.fragment = fragment;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        super.onRemoveFinished(item);
        if (adding) {
            final Object model = item.itemView.getTag(R.id.tag_follow_model);
            if (model instanceof FollowModel) {
                // Cleared first, so a recycled row never follows the same topic twice.
                item.itemView.setTag(R.id.tag_follow_model, null);
                BBCNewsApp.get().getFollowManager().follow(-1, (FollowModel) model);
            }
        } else if (fragment instanceof FollowScreenMyTopicsFragment) {
            ((FollowScreenMyTopicsFragment) fragment).unfollowCommittedModel();
        }
    }
}
