/*
 * Builds queueable UAS tasks for adding, batch-adding, removing and fetching follows, all sharing
 * one UASFollowsManager created in the constructor. The manager gets a fetcher factory that
 * returns a new StringFetcher on each call. It also gets a service descriptor whose base URL is
 * read from the UAS config only once, at construction, so a change of environment needs a new
 * factory. createUasFollow turns a FollowModel into a UASFollow: it keeps the topic name as
 * metadata, strips the known id prefix and URL-encodes the id. Topics whose id has no known prefix
 * yield no follow.
 */
package bbc.mobile.news.v3.signin.common.uas;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTask;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskAddFollow;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskBatchAddFollows;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskFetchFollow;
import bbc.mobile.news.v3.signin.common.uas.tasks.UASTaskRemoveFollow;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.quarator.uas.UASServiceDescriptor;
import uk.co.quarator.uas.UASStringFetcher;
import uk.co.quarator.uas.UASStringFetcherFactory;
import uk.co.quarator.uas.filters.UASDomainFilter;
import uk.co.quarator.uas.filters.UASFilter;
import uk.co.quarator.uas.follows.UASFollow;
import uk.co.quarator.uas.follows.UASFollowBuilder;
import uk.co.quarator.uas.follows.UASFollowsManager;

class UASTaskFactory {
    private static final String TAG = UASTaskFactory.class.getSimpleName();

    private static final UASDomainFilter.ResourceDomain RESOURCE_DOMAIN = UASDomainFilter.ResourceDomain.NEWS;
    /**
     * This domain filter is shared by all instances and is the only filter applied to fetches.
     */
    private static final UASDomainFilter FILTER_DOMAIN = new UASDomainFilter(RESOURCE_DOMAIN);

    private final List<UASFilter> mFetchFilters;
    private final UASFollowsManager mFollowsManager;

    public UASTaskFactory() {
        mFetchFilters = new ArrayList<>();

        UASStringFetcherFactory uasStringFetcherFactory = new UASStringFetcherFactory() {
            @Override
            public UASStringFetcher createFetcher() {
                return new StringFetcher();
            }
        };

        PolicyModel.UASConfig uasConfig = UASConfigFactory.getConfig();
        // With no config, the base URL falls back to an empty string.
        String baseUrl = uasConfig != null ? uasConfig.getUrl() : "";
        UASServiceDescriptor uasServiceDescriptor = new UASServiceDescriptor(baseUrl, new ArrayList());

        mFetchFilters.add(FILTER_DOMAIN);

        mFollowsManager = new UASFollowsManager(uasStringFetcherFactory, uasServiceDescriptor, RESOURCE_DOMAIN);
    }

    public UASTask createAddFollowTask(@NonNull FollowModel topic,
                                       @NonNull UASTaskAddFollow.UASTaskAddFollowListener listener) {
        UASFollow follow = createUasFollow(topic);
        // Returns null when the topic id has no recognised prefix or encoding fails.
        // UASTaskQueue.add ignores null tasks.
        return follow != null ? new UASTaskAddFollow(mFollowsManager, follow, listener) : null;
    }

    public UASTask createAddFollowsTask(@NonNull List<FollowModel> topic,
                                        @NonNull UASTaskBatchAddFollows.UASTaskBatchAddFollowsListener listener) {
        // Topics that cannot be converted are skipped, so the batch may be empty, yet the task is
        // still created.
        List<UASFollow> follows = new ArrayList<>();
        for (FollowModel t : topic) {
            UASFollow follow = createUasFollow(t);
            if (follow != null) {
                follows.add(follow);
            }
        }

        return new UASTaskBatchAddFollows(mFollowsManager, follows, listener);
    }

    public UASTask createRemoveFollowTask(@NonNull FollowModel topic,
                                          @NonNull UASTaskRemoveFollow.UASTaskRemoveFollowListener listener) {
        // Removal builds its follow with a doubly encoded id, unlike the add paths.
        UASFollow follow = createUasFollow(topic, true /* use double encoding */);
        return follow != null ? createRemoveFollowTask(follow, listener) : null;
    }

    public UASTask createRemoveFollowTask(@NonNull UASFollow follow,
                                          @NonNull UASTaskRemoveFollow.UASTaskRemoveFollowListener listener) {
        return new UASTaskRemoveFollow(mFollowsManager, follow, listener);
    }

    public UASTask createFetchFollowsTask(@NonNull UASTaskFetchFollow.UASTaskFetchFollowListener listener) {
        return new UASTaskFetchFollow(mFollowsManager, mFetchFilters, listener);
    }

    private UASFollow createUasFollow(@NonNull FollowModel topic) {
        return createUasFollow(topic, false);
    }

    private UASFollow createUasFollow(@NonNull FollowModel topic, boolean isDoubleEncoded) {
        UASFollow follow = null;
        HashMap<String, String> metaData = new HashMap<>();
        metaData.put(UASConstants.META_DATA_KEY_NAME, topic.getName());

        try {
            // use full resource id
            String resourceId = topic.getId();
            // A null result means the id starts with neither /cps/ nor /ldp/, and the method then
            // returns null without building a follow.
            String resourceType = UASUtils.getResourceTypeNameFromId(resourceId);

            if (resourceType != null) {
                // perform UAS encoding
                resourceId = UASUtils.encodeResourceId(resourceId);

                // The second pass sees an id already stripped of its prefix, so it only
                // URL-encodes again. For example, '/ldp/a b' becomes 'a+b' after the first pass
                // and 'a%2Bb' after this one.
                if (isDoubleEncoded) {
                    resourceId = UASUtils.encodeResourceId(resourceId);
                }

                follow = new UASFollowBuilder()
                        .setResourceId(resourceId)
                        .setResourceType(resourceType)
                        .setMetaData(metaData)
                        .build();
            }
        } catch (UnsupportedEncodingException e) {
            // The failure is only logged, and null is returned.
            BBCLog.e(TAG, e.getMessage());
        }

        return follow;
    }
}
