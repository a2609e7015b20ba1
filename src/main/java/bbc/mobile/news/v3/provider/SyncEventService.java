/*
 * An IntentService that runs refresh work for the policy, follow topics and layouts on its worker
 * thread, handing each action to the matching manager singleton. Static factories build the
 * intents. Three are wrapped in PendingIntents for refresh alarms, and the policy-updated intent
 * makes PolicyManager schedule its next update. Injected fields are set in onCreate. The class
 * also maps a remote file name to a cache-directory path through an MD5 hex digest.
 */
package bbc.mobile.news.v3.provider;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.managers.FollowTopicsManager;
import bbc.mobile.news.v3.managers.LayoutManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.android.AndroidInjection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import okio.ByteString;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class SyncEventService extends IntentService {
    private static final String TAG = SyncEventService.class.getSimpleName();

    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject ImageIdTransformer imageIdTransformer;
    @Inject EndpointProvider endpointProvider;
    @Inject ImageManager imageManager;
    @Inject FollowManager followManager;
    @Inject @Named("item-fetcher") ItemFetcher<ItemContent> itemFetcher;

    public SyncEventService() {
        super("SyncEventService");
        // With redelivery on, an intent whose onHandleIntent did not finish before the process was
        // killed is delivered again.
        setIntentRedelivery(true);
    }

    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .createFetchOptions();

    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex characters. MD5 support is required on
     * the Java platform, so the checked exception is rethrown as an AssertionError.
     */
    public static String md5Hex(final String inputStr) {
        try {
            final byte[] input = MessageDigest.getInstance("MD5")
                    .digest(inputStr.getBytes(StandardCharsets.UTF_8));
            return ByteString.of(input).hex();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    @Override public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before the worker handles
        // any intent.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    private static final String ACTION_UPDATE_POLICY = "bbc.mobile.news.v3.action.UPDATE_POLICY";
    private static final String ACTION_POLICY_UPDATED = "bbc.mobile.news.v3.action.POLICY_UPDATED";

    /**
     * The policy refresh alarm's intent: fetches the policy from its endpoint.
     */
    public static PendingIntent updatePolicy(Context context) {
        // All three PendingIntents use request code 0 but different actions, so the system keeps
        // them apart. FLAG_UPDATE_CURRENT updates an existing match instead of creating a
        // duplicate.
        return PendingIntent.getService(context, 0, intent(context, ACTION_UPDATE_POLICY),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Started when a newer policy was taken: its endpoint TTL may have changed, so the refresh
     * alarm is set again.
     */
    public static Intent policyUpdated(Context context) {
        return intent(context, ACTION_POLICY_UPDATED);
    }

    private static final String ACTION_UPDATE_FOLLOW_TOPICS = "bbc.mobile.news.v3.action.UPDATE_FOLLOW_TOPICS";

    /**
     * The follow topics refresh alarm's intent: fetches the follow topics from their endpoint.
     */
    public static PendingIntent updateFollowTopics(Context context) {
        return PendingIntent.getService(context, 0, intent(context, ACTION_UPDATE_FOLLOW_TOPICS),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static final String ACTION_UPDATE_LAYOUT = "bbc.mobile.news.v3.action.UPDATE_LAYOUT";

    /**
     * The layout refresh alarm's intent: fetches the layouts from their endpoint.
     */
    public static PendingIntent updateLayout(Context context) {
        return PendingIntent.getService(context, 0, intent(context, ACTION_UPDATE_LAYOUT),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * An explicit intent aimed at this service, told apart only by its action.
     */
    private static Intent intent(Context context, String action) {
        return new Intent(context, SyncEventService.class).setAction(action);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A null intent does nothing.
        if (intent == null) {
            return;
        }
        // Actions are compared by string, and an unknown action is ignored.
        if (ACTION_UPDATE_POLICY.equals(intent.getAction())) {
            PolicyManager.get().update();
        } else if (ACTION_POLICY_UPDATED.equals(intent.getAction())) {
            PolicyManager.get().scheduleUpdate();
        } else if (ACTION_UPDATE_FOLLOW_TOPICS.equals(intent.getAction())) {
            FollowTopicsManager.get().update();
        } else if (ACTION_UPDATE_LAYOUT.equals(intent.getAction())) {
            LayoutManager.get().update();
        }
    }

    public static File getOkHttpCachedFile(final String remoteFileName) {
        // Builds <cacheDir>/<md5 hex of remoteFileName>.1 without checking that the file exists.
        return new File(ContextManager.getContext().getCacheDir() + "/" + md5Hex(remoteFileName) + ".1");
    }
}
