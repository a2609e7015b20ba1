/*
 * Serves the policy's default content in two ways. The reactive methods call PolicyFetcher.fetch
 * on each call and map its models. The blocking methods wait through blockUntilPopulated, then
 * read the list that onUpdate stored from the last policy given to this observer.
 */
package bbc.mobile.news.v3.common.provider.policy;

import bbc.mobile.news.v3.common.fetchers.LazyModelFetcherObserver;
import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PolicyDefaultContentProvider extends LazyModelFetcherObserver<PolicyModel> implements DefaultContentProvider {

    private final PolicyFetcher policyFetcher;
    private List<PolicyModel.DefaultContent.Content> defaultContent;

    @Inject
    PolicyDefaultContentProvider(PolicyFetcher dataModelFetcher) {
        super(dataModelFetcher);
        policyFetcher = dataModelFetcher;
    }

    @Override
    public Observable<PolicyModel.DefaultContent.Content> getDefaultContent() {
        // Flattens each list into single items. An empty list emits no items.
        return getDefaultContentAsList().switchMap(Observable::fromIterable);
    }

    @Override
    public Observable<List<PolicyModel.DefaultContent.Content>> getDefaultContentAsList() {
        return policyFetcher.fetch().map(PolicyModel::getDefaultContent);
    }

    @Override
    public List<PolicyModel.DefaultContent.Content> getDefaultContentBlocking() {
        blockUntilPopulated();
        List<PolicyModel.DefaultContent.Content> defaultContent = this.defaultContent;
        if (defaultContent != null) {
            // Returns a read-only view, so callers cannot change the stored list. A later update
            // replaces the field, not the list behind an earlier view.
            return Collections.unmodifiableList(defaultContent);
        } else {
            return null;
        }
    }

    @Override
    public Single<String> getStartingContentId() {
        // Single.fromObservable takes the only item. It errors if fetch emits none or more than
        // one.
        return Single.fromObservable(policyFetcher.fetch().map(PolicyModel::getStartingContent));
    }

    @Override
    public boolean isInDefaultContent(String id) {
        // Calls getDefaultContentBlocking twice, each time waiting as that method does. The match
        // ignores case, so an id ABC matches a content id abc.
        if (getDefaultContentBlocking() == null) {
            return false;
        }
        for (PolicyModel.DefaultContent.Content content : getDefaultContentBlocking()) {
            if (content.getId().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onUpdate(PolicyModel result) {
        defaultContent = result.getDefaultContent();
    }
}
