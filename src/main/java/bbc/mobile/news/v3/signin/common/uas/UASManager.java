/*
 * Keeps the user's followed topics in step with a remote follows service while the feature is
 * enabled and the user is signed in. The request factory builds add, remove and fetch requests,
 * the request queue runs them, and the queue reports results through the listener methods of this
 * class. A failed remove is kept in memory for retry. A failed add sets a stored preference flag,
 * and the next sync then re-adds every local follow. A successful fetch rebuilds the cached remote
 * topic list. The sync entry points enqueue retries before fetching.
 */
package bbc.mobile.news.v3.signin.common.uas;

import android.content.Context;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.UASManagerInterface;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.signin.common.R;
import bbc.mobile.news.v3.signin.common.SignInManager;
import bbc.mobile.news.v3.signin.common.uas.requests.AddFollowRequest;
import bbc.mobile.news.v3.signin.common.uas.requests.RemoveFollowRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import uk.co.quarator.uas.follows.UASFollow;

public class UASManager implements UASManagerInterface, UASRequestQueue.UASRequestListener {
    private static final String TAG = UASManager.class.getSimpleName();

    /**
     * Created by the first get call; later calls ignore their arguments.
     */
    private static UASManager instance;

    private final SignInManager signInManager;

    private final UASConfig uasConfig;

    /**
     * Preference key, read from resources, under which the add-failure flag is stored.
     */
    private final String addFollowErrorKey;

    private final UASRequestFactory requestFactory;

    private final UASRequestQueue requestQueue;

    /**
     * Follows whose remove request failed; onRemoveError keeps it free of duplicates and
     * onRemoveSuccess drops entries.
     */
    private final List<UASFollow> failedRemoves = Collections.synchronizedList(new ArrayList<UASFollow>());

    /**
     * Rebuilt from each successful fetch; getRemoteTopics hands out this same list object.
     */
    private final List<FollowModel> remoteTopics = Collections.synchronizedList(new ArrayList<FollowModel>());

    private UASManager(SignInManager signInManager, FeatureConfigurationProvider featureProvider, OkHttpClientFactory clientFactory) {
        super();

        final Context context = ContextManager.getContext();

        this.signInManager = signInManager;

        uasConfig = new UASConfig(featureProvider);

        addFollowErrorKey = context.getString(R.string.pref_key_uas_add_follow_failed);

        requestFactory = new UASRequestFactory(signInManager, uasConfig, clientFactory);

        // The queue gets this manager as its listener, so request results come back to the on*
        // methods below.
        requestQueue = new UASRequestQueue(this);
    }

    public static UASManager get(SignInManager signInManager, FeatureConfigurationProvider featureProvider, OkHttpClientFactory clientFactory) {
        if (instance == null) {
            instance = new UASManager(signInManager, featureProvider, clientFactory);
        }

        return instance;
    }

    private boolean hasAddFollowError() {
        // The flag lives in shared preferences rather than a field, so it can outlast this
        // instance.
        return SharedPreferencesManager.getHasAddFollowError(addFollowErrorKey);
    }

    private void setHasAddFollowError(boolean hasError) {
        SharedPreferencesManager.setHasAddFollowError(addFollowErrorKey, hasError);
    }

    @Override
    public List<FollowModel> getRemoteTopics() {
        // Callers get the live synchronized list, so they see later fetches and removals.
        return remoteTopics;
    }

    private boolean isSyncEnabled() {
        // Both the remote feature flag and a signed-in session are required; every network path
        // checks this first.
        return uasConfig.isEnabled() && signInManager.isSignedIn();
    }

    @Override
    public void addFollow(@NonNull FollowModel model) {
        if (isSyncEnabled()) {
            // The queue itself is passed as the request callback, so results flow back through the
            // queue to this manager.
            requestQueue.enqueue(requestFactory.createAddFollowRequest(model, (AddFollowRequest.Callback) requestQueue));
        }
    }

    @Override
    public void addFollows(@NonNull List<FollowModel> models) {
        // An empty list is skipped, so no request is sent.
        if (isSyncEnabled() && models.size() != 0) {
            requestQueue.enqueue(requestFactory.createAddFollowsRequest(models, requestQueue));
        }
    }

    @Override
    public void removeFollow(@NonNull FollowModel model) {
        if (isSyncEnabled()) {
            requestQueue.enqueue(requestFactory.createRemoveFollowRequest(model, (RemoveFollowRequest.Callback) requestQueue));
            // Removed from the cached remote list right away, before the request's outcome is
            // known.
            remoteTopics.remove(model);
        }
    }

    @Override
    public void syncFailedUpdates(@NonNull List<FollowModel> localFollows) {
        if (isSyncEnabled()) {
            // Retries are enqueued before the fetch.
            retryFailedUpdates(localFollows);
            fetchFollows();
        }
    }

    @Override
    public void clearLocalTopics() {
        // Resets all in-memory and stored sync state without any network call, whether or not sync
        // is enabled.
        failedRemoves.clear();
        setHasAddFollowError(false);
        remoteTopics.clear();
    }

    @Override
    public void syncFollows(@NonNull List<FollowModel> follows) {
        if (isSyncEnabled()) {
            // Pushes every local follow, then fetches the remote list.
            addFollows(follows);
            fetchFollows();
        }
    }

    private void retryRemove(@NonNull UASFollow follow) {
        // Retries with the stored remote follow object rather than a local model.
        requestQueue.enqueue(requestFactory.createRemoveUasFollowRequest(follow, requestQueue));
    }

    private void fetchFollows() {
        requestQueue.enqueue(requestFactory.createFetchFollowsRequest(requestQueue));
    }

    private void retryFailedUpdates(@NonNull List<FollowModel> localFollows) {
        if (isSyncEnabled()) {
            if (this.failedRemoves.size() > 0) {
                //If the same failedRemove is mutated during iteration, before the next call to an iterator method, traversal will be "tainted" and errors ensue.
                synchronized (failedRemoves) {
                    //Retry the offending follows to see if it has now been fixed
                    for (UASFollow follow : this.failedRemoves) {
                        // Each failed remove is retried once per sync; the entry stays in the list
                        // until onRemoveSuccess removes it.
                        retryRemove(follow);
                    }
                }
            }

            //Re-add all the topics if the last add didn't succeed
            if (hasAddFollowError()) {
                // The whole local list is re-sent; the flag stays set until some add succeeds.
                addFollows(localFollows);
            }
        }
    }

    @Override
    public void onAddSuccess() {
        // Any successful add clears the flag.
        setHasAddFollowError(false);
    }

    @Override
    public void onAddError() {
        setHasAddFollowError(true);
    }

    @Override
    public void onRemoveSuccess(UASFollow follow) {
        // Removes the follow only if it was recorded as failed.
        if (this.failedRemoves.contains(follow)) {
            this.failedRemoves.remove(follow);
        }
    }

    @Override
    public void onRemoveError(UASFollow follow) {
        // The contains check keeps repeated failures of the same follow from being queued twice.
        if (!this.failedRemoves.contains(follow)) {
            this.failedRemoves.add(follow);
        }
    }

    @Override
    public void onFetchSuccess(List<UASFollow> follows) {
        // Cleared first, so the list always reflects only the latest fetch.
        remoteTopics.clear();

        // Walks the fetched list from last to first, so remoteTopics ends up reversed: fetched [A,
        // B, C] becomes [C, B, A].
        for (int i = follows.size() - 1; i >= 0; i--) {
            UASFollow follow = follows.get(i);
            // Only topic and alternate-topic resource types are kept; every other type is skipped.
            if (UASResourceType.TOPIC.getValue().equals(follow.getResourceType()) ||
                    UASResourceType.ALTERNATE_TOPIC.getValue().equals(follow.getResourceType())) {
                HashMap<String, String> metaDataMap = follow.getMetaData();
                // A follow without a non-empty topic_name entry is skipped.
                if (metaDataMap != null && metaDataMap.containsKey("topic_name") && metaDataMap.get("topic_name") != null && metaDataMap.get("topic_name").length() > 0) {
                    String name = metaDataMap.get("topic_name");
                    try {
                        // If building the model throws an encoding error, the follow is logged and
                        // skipped, and the loop goes on.
                        FollowModel model = new FollowModel(name, UASResourceType.getTopicId(follow));
                        remoteTopics.add(model);
                    } catch (UnsupportedEncodingException e) {
                        BBCLog.d(TAG, "onFetchSuccess (encoding error): " + follow.getResourceId());
                    }
                }
            }
        }
    }
}
