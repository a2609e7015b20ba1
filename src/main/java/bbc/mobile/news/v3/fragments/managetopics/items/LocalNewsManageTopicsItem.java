package bbc.mobile.news.v3.fragments.managetopics.items;

import com.google.auto.value.AutoValue;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;

/**
 * The local news entry of the add topics list: its group, and whether the user must first grant
 * the location permission or turn location access on, or whether it is still loading.
 */
@AutoValue
public abstract class LocalNewsManageTopicsItem extends ManageTopicsItem {

    public abstract FollowGroupModel getFollowGroupModel();

    public abstract boolean isPermissionRequired();

    public abstract boolean isLoading();

    public abstract boolean isLocationAccessRequired();

    /**
     * A builder for the given group with every flag off.
     */
    public static Builder builder(FollowGroupModel followGroupModel) {
        return new AutoValue_LocalNewsManageTopicsItem.Builder()
                .followGroupModel(followGroupModel)
                .permissionRequired(false)
                .loading(false)
                .locationAccessRequired(false);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder followGroupModel(FollowGroupModel followGroupModel);

        public abstract Builder permissionRequired(boolean permissionRequired);

        public abstract Builder loading(boolean loading);

        public abstract Builder locationAccessRequired(boolean locationAccessRequired);

        public abstract LocalNewsManageTopicsItem build();
    }
}
