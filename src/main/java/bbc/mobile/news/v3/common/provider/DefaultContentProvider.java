/*
 * Gives access to default content as a stream of items, a stream of lists or a blocking,
 * deprecated list. It also gives the starting content id and a check of whether an id belongs to
 * the default content.
 */
package bbc.mobile.news.v3.common.provider;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DefaultContentProvider {
    Observable<PolicyModel.DefaultContent.Content> getDefaultContent();

    Observable<List<PolicyModel.DefaultContent.Content>> getDefaultContentAsList();

    @Nullable
    @Deprecated
    List<PolicyModel.DefaultContent.Content> getDefaultContentBlocking();

    Single<String> getStartingContentId();

    boolean isInDefaultContent(String contentId);
}
