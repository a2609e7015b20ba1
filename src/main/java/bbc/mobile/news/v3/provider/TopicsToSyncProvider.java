/*
 * Builds the ordered stream of topic ids to sync: the default content ids, minus
 * "/newsapps/news/my_news", followed by the ids of every followed topic, capped by a limit from
 * the app configuration. maxIndexes picks the 3G or the normal limit, and getTopicsToSync joins
 * the two sources and cuts the joined stream at that limit.
 */
package bbc.mobile.news.v3.provider;

import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;

import io.reactivex.Observable;

class TopicsToSyncProvider {

    private final DefaultContentProvider contentProvider;
    private final AppConfigurationProvider configProvider;
    private final FollowManager followManager;

    TopicsToSyncProvider(DefaultContentProvider contentProvider, AppConfigurationProvider configProvider, FollowManager followManager) {
        this.contentProvider = contentProvider;
        this.configProvider = configProvider;
        this.followManager = followManager;
    }

    /**
     * A null limit in the configuration means no cap, so Integer.MAX_VALUE lets take pass every id
     * through.
     */
    private int maxIndexes(boolean isOn3G) {
        if (isOn3G) {
            return configProvider.getMaxIndexesToSync3G() != null ? configProvider.getMaxIndexesToSync3G() : Integer.MAX_VALUE;
        } else {
            return configProvider.getMaxIndexesToSync() != null ? configProvider.getMaxIndexesToSync() : Integer.MAX_VALUE;
        }
    }

    /**
     * concat reads the followed topics only after default content completes, so default ids use up
     * the limit first: with a limit of 3 and four default ids, no followed id is emitted.
     */
    Observable<String> getTopicsToSync(boolean isOn3G) {
        return Observable.concat(contentProvider.getDefaultContent()
                                         .map(PolicyModel.DefaultContent.Content::getId)
                                         .filter(s -> !s.equals("/newsapps/news/my_news")),
                                 followManager.getFollowed().flatMapIterable(FollowManager.Followed::getFollowed).map(FollowModel::getId))
                         .take(maxIndexes(isOn3G));
    }
}
