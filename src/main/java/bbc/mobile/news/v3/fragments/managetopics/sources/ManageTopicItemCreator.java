/*
 * Contract for turning a possibly null follow group model into a possibly null list of
 * manage-topics items.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources;

import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ManageTopicItemCreator {
    @Nullable
    List<ManageTopicsItem> fromFollowGroupModel(@Nullable FollowGroupModel followGroupModel);
}
