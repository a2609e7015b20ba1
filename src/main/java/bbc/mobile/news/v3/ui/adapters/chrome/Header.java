/*
 * Diffable list entry for a section header that pairs one follow model with a list of follow
 * models passed alongside it. Type and fingerprint are both the class name plus the model's name.
 * Two headers with the same name therefore match on both.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.List;

import uk.co.quarator.cubit.adapter.Diffable;

public class Header implements Diffable{

    private final FollowModel followModel;
    private final List<FollowModel> followModels;

    public Header(FollowModel followModel, List<FollowModel> followModels) {
        this.followModel = followModel;
        this.followModels = followModels;
    }

    public String getTitle() {
        return followModel.getName();
    }

    public String getModelId() {
        return followModel.getId();
    }

    /**
     * Package-private; HeaderDelegate's click handler reads it and getFollowModels.
     */
    FollowModel getFollowModel() {
        return followModel;
    }

    List<FollowModel> getFollowModels() {
        return followModels;
    }

    @Override
    public String getType() {
        return Header.class.getName() + getTitle();
    }

    @Override
    public String getFingerprint() {
        return Header.class.getName() + getTitle();
    }
}
