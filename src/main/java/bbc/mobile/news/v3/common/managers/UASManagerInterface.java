package bbc.mobile.news.v3.common.managers;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.model.app.FollowModel;

import java.util.List;

/**
 * The user's followed topics as the user activity service (UAS) holds them for a signed-in user.
 */
public interface UASManagerInterface {
    List<FollowModel> getRemoteTopics();

    void addFollow(@NonNull FollowModel model);

    void addFollows(@NonNull List<FollowModel> models);

    void removeFollow(@NonNull FollowModel model);

    void syncFailedUpdates(@NonNull List<FollowModel> localFollows);

    void clearLocalTopics();

    void syncFollows(@NonNull List<FollowModel> follows);
}
