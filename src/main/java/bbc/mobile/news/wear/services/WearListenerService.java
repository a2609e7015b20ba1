/*
 * Answers messages from the paired wearable, dispatching on the message path. An all-data request
 * assembles the three news collections and the preferences, sends a copy with low-quality images
 * first, then sends the full bundle as an asset, and starts analytics afterwards. Open requests
 * open an item on the phone, either directly by id or after resolving a push id through the item
 * fetcher. A dismiss request cancels a phone notification by its numeric id. Dependencies are
 * injected and the Wearable API client is created in onCreate, before any message is handled.
 */
package bbc.mobile.news.wear.services;

import android.app.NotificationManager;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.wear.WearCommunicationManagerImpl;
import bbc.mobile.news.wear.content.WearCollectionSource;
import bbc.mobile.news.wear.content.WearContentProvider;
import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;
import bbc.mobile.news.wear.common.domain.WearDataCollection;
import bbc.mobile.news.wear.common.domain.WearItemContentCollection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class WearListenerService extends WearableListenerService {

    static final String logTag = WearListenerService.class.getSimpleName();

    /**
     * Passed to every push-content fetch, setting a fresh lifetime of one minute and a stale
     * lifetime of one day.
     */
    private static final FetchOptions fetchOptions =
            new FetchOptions.Builder()
                    .setStaleLifetimeMs(1, TimeUnit.DAYS)
                    .setFreshLifetimeMs(1, TimeUnit.MINUTES)
                    .createFetchOptions();

    @Inject
    FeatureConfigurationProvider featureConfigurationProvider;

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    @Inject
    WearContentProvider wearContentProvider;

    @Inject
    WearCollectionSource wearCollectionSource;

    @Inject
    @Named("item-resolver")
    ItemFetcher<ItemContent> itemFetcher;

    private GoogleApiClient googleApiClient;
    private WearServiceComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the Dagger component and injects the fields above. This must run before any
        // message arrives, because the handlers read these fields.
        component = DaggerWearServiceComponent.builder().wearServiceModule(new WearServiceModule(getApplication())).build();
        component.inject(this);
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();

        // connect returns before the connection completes. The same client is used by every send
        // in onMessageReceived and is disconnected in onDestroy.
        googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Start time used by the two elapsed-time logs in the all-data branch.
        long startTime = System.currentTimeMillis();

        // The payload is decoded with the platform default charset, both here and in the branches
        // that read it as an id.
        BBCLog.v(logTag, "Received message on path: " + messageEvent.getPath()
                + ", with payload: " + new String(messageEvent.getData()));

        if (messageEvent.getPath().equals("/request/all_data")) {
            // Blocks until the my news collection has been loaded
            WearItemContentCollection myNews =
                    wearCollectionSource.getMyNewsContentCollection()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.from(Runnable::run))
                            .blockingFirst();

            // Most read and top stories come straight from the content provider, my news comes
            // from the blocking call above, and the preferences come from the communication
            // manager.
            WearDataCollection wearDataCollection = WearDataCollection.Builder.wearDataCollectionBuilder()
                    .withMostReadContentCollection(wearContentProvider.getMostReadContentCollection())
                    .withTopStoriesContentCollection(wearContentProvider.getTopStoriesContentCollection())
                    .withMyNewsContentCollection(myNews)
                    .withWearUserPreferences(WearCommunicationManagerImpl.getWearUserPreferences())
                    .build();

            // Send Low Quality image version first
            WearCommunicationUtils.sendMessage("/response/all_data", WearDataCollection.wearDataCollectionToLQImages(wearDataCollection), googleApiClient);
            BBCLog.v(logTag, "All data response (low quality images) sent in: " + (System.currentTimeMillis() - startTime) + "ms");

            // The full-quality bundle follows on the same path as an asset inside a data map. The
            // low-quality conversion left this bundle's images untouched, so the asset carries the
            // original bytes.
            try {

                WearCommunicationUtils.sendAssetAsDataMap(
                        googleApiClient,
                        "/response/all_data",
                        "wear_data_collection",
                        WearCommunicationUtils.createAssetFromObject(wearDataCollection));

                BBCLog.v(logTag, "All data response sent in: " + (System.currentTimeMillis() - startTime) + "ms");

            } catch (IOException e) {
                // A serialization failure is only printed. By this point the low-quality message
                // has already gone out, and the analytics steps below still run.
                e.printStackTrace();
            }

            // Once sent, initialise the analytics manager
            CommonManager.get().getAnalyticsManager().initAnalyticsAndSendStartup(this, appConfigurationProvider, featureConfigurationProvider, true);

            // Both analytics steps run after the two sends, so they add nothing to the time before
            // the wearable gets its data.
            CommonManager.get().getAnalyticsManager().sendAction("load", "wear", Echo.AnalyticsEventsHelper.emptyLabelMap());

        } else if (messageEvent.getPath().equals("/request/open_app")) {
            // The payload is the content id, and an empty payload is ignored.
            String contentId = new String(messageEvent.getData());

            if (!contentId.equals("")) {

                // Tell the analytics manager that the app was opened from the wear device
                CommonManager.get().getAnalyticsManager().setReferringAction("from-wear");

                // The referring action is set before the open call so that the open is attributed
                // to the wearable.
                CommonManager.get().getWearCommunicationManager().openContentOnDevice(contentId);
            }
        } else if (messageEvent.getPath().equals("/request/open_push_app")) {
            // Here the payload is an id that the item fetcher resolves to content before anything
            // opens.
            String contentId = new String(messageEvent.getData());

            if (!contentId.equals("")) {
                // The fetch runs asynchronously on the io scheduler. This method returns before the
                // content is resolved, and the result or error arrives in the callbacks below.
                itemFetcher
                        .fetch(contentId, fetchOptions)
                        .subscribeOn(Schedulers.io())
                        .subscribe(WearListenerService::openPushContentOnDevice, WearListenerService::logPushContentError);
            }
        } else if (messageEvent.getPath().equals("/request/dismiss_notification")) {
            String pushId = new String(messageEvent.getData());

            if (!pushId.equals("")) {
                try {
                    // The payload must be a decimal int notification id; for example, "42" cancels
                    // notification 42. Anything that does not parse is logged as a warning and
                    // ignored.
                    int pushIdInt = Integer.parseInt(pushId);
                    BBCLog.v(logTag, "Dismissing push notification with id: " + pushIdInt);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(pushIdInt);
                } catch (NumberFormatException e) {
                    BBCLog.w(logTag, "Invalid push id to dismiss, ignoring");
                }
            }

        } else {
            // Unknown paths are only logged, and no reply is sent.
            BBCLog.e(logTag, "Received unknown message on path: " + messageEvent.getPath()
                    + ", with payload: " + new String(messageEvent.getData()));
        }
    }

    /**
     * Success callback of the push fetch, which runs on an io thread because no observeOn is
     * applied. A null result, or one without an id, is skipped silently; otherwise the referring
     * action is marked as a wearable push before the item opens.
     */
    static void openPushContentOnDevice(ItemContent result) {
        if (result != null && result.getId() != null) {
            BBCLog.v(logTag, "Resolved push content id: " + result.getId());
            CommonManager.get().getAnalyticsManager().setReferringAction("from-wear-push");
            CommonManager.get().getWearCommunicationManager().openContentOnDevice(result.getId());
        }
    }

    /**
     * Error callback of the push fetch. It logs the failure as a warning, and nothing opens on the
     * phone.
     */
    static void logPushContentError(Throwable e) {
        BBCLog.w(logTag, "Could not open on device.  Message was: " + e.getMessage());
    }

}
