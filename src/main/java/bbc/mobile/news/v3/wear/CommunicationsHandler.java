/*
 * Bridges the watch and the paired handheld through the Wearable data, message and node APIs,
 * passing decoded news collections and preference updates to one registered listener.
 * setGoogleApiClient must be called first, and a listener must be registered before requestAllData
 * sends anything. Replies arrive either as data items under /response/all_data or as serialized
 * messages. A connected-peer count is seeded on a background thread by setInitialConnectedNodes
 * and adjusted by peer events under mLock, and onNoConnections fires when it reaches zero. Each
 * data-item reply stamps mLastMessageReceivedTime, and message replies arriving within five
 * seconds after that are dropped.
 */
package bbc.mobile.news.v3.wear;

import android.os.Bundle;

import bbc.mobile.news.common.communication.WearCommunicationUtils;
import bbc.mobile.news.common.domain.WearDataCollection;
import bbc.mobile.news.common.domain.WearUserPreferences;
import bbc.mobile.news.common.utils.BBCLog;
import bbc.mobile.news.v3.wear.ui.WearCommunicationListener;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.util.List;

public class CommunicationsHandler implements GoogleApiClient.ConnectionCallbacks,
        DataApi.DataListener, NodeApi.NodeListener, MessageApi.MessageListener  {

    private static final String TAG = CommunicationsHandler.class.getSimpleName();
    /**
     * Nothing here creates it; requestAllData, onDataChanged and setInitialConnectedNodes all use
     * whatever setGoogleApiClient stored.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * A single listener. While it is null, requestAllData sends nothing, and received content is
     * still decoded but not delivered.
     */
    private WearCommunicationListener mWearCommunicationListener;
    /**
     * Guarded by mLock because the background node query and the peer callbacks both write it.
     */
    private int mConnectedNodes = 0;
    /**
     * Written only when a data-item reply is decoded, and read by onMessageReceived to suppress
     * message replies that follow it.
     */
    private long mLastMessageReceivedTime = 0;
    private final Object mLock = new Object();

    public void setGoogleApiClient(GoogleApiClient googleApiClient){
        this.mGoogleApiClient = googleApiClient;
    }

    public void setWearContentReceivedCallback(WearCommunicationListener callback){
        mWearCommunicationListener = callback;
    }

    public void removeWearContentReceivedCallback(){
        mWearCommunicationListener = null;
    }

    /**
     * The request is sent only when a listener is registered, because otherwise the reply could
     * not be delivered anywhere.
     */
    public void requestAllData(){
        if(mWearCommunicationListener != null){
            WearCommunicationUtils.sendMessage("/request/all_data",mGoogleApiClient);
        }else{
            BBCLog.w(TAG,"Got request to get all data but no callback registered, ignoring request");
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        //Intentionally empty
    }

    @Override
    public void onConnectionSuspended(int i) {
        //Intentionally empty
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // Frozen copies are taken so the events stay usable apart from the buffer that delivered
        // them.
        List<DataEvent> events = FreezableUtils
                .freezeIterable(dataEventBuffer);

        for (DataEvent event : events) {
            // Deletions are only logged, and the listener is not told about them.
            if (event.getType() == DataEvent.TYPE_DELETED) {
                BBCLog.d(TAG, "Received deleted event for " + event.getDataItem().getUri());
            } else {
                BBCLog.d(TAG, "Received data from URI " + event.getDataItem().getUri());
                DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());

                // Prefix matching, so paths with further segments after /response/all_data also
                // count as replies.
                if(event.getDataItem().getUri().getPath().startsWith("/response/all_data")) {
                    Asset asset = dataMapItem.getDataMap().getAsset("wear_data_collection");
                    WearDataCollection wearDataCollection = WearCommunicationUtils.getObjectFromAsset(mGoogleApiClient,WearDataCollection.class,asset);
                    // The stamp is set even when decoding yields null, so a failed data-item
                    // decode still blocks message replies for the next five seconds.
                    mLastMessageReceivedTime = System.currentTimeMillis();
                    handleAllDataResponse(wearDataCollection);
                }else if(event.getDataItem().getUri().getPath().startsWith("/request/update_preferences")){
                    handleWearUpdatePreferencesRequest(dataMapItem);
                }
            }
        }
    }

    /**
     * Nothing is delivered if the asset decodes to null or no listener is registered.
     */
    private void handleWearUpdatePreferencesRequest(DataMapItem dataMapItem){
        Asset asset = dataMapItem.getDataMap().getAsset("wear_user_preferences");
        WearUserPreferences wearPreferences = WearCommunicationUtils.getObjectFromAsset(mGoogleApiClient,WearUserPreferences.class,asset);
        if(wearPreferences != null && mWearCommunicationListener != null ){
            mWearCommunicationListener.wearPreferencesChanged(wearPreferences);
        }
    }

    /**
     * A null collection is dropped. Any section that is absent is logged as 0 items rather than
     * causing a failure.
     */
    private void handleAllDataResponse(WearDataCollection wearDataCollection){
        if(wearDataCollection != null) {
            BBCLog.d(TAG, "Got wear data collection with: " +
                    (wearDataCollection.getTopStoriesContentCollection() != null ? wearDataCollection.getTopStoriesContentCollection().getWearItemContentList().size() : "0") + " top story items," +
                    (wearDataCollection.getMyNewsContentCollection() != null ? wearDataCollection.getMyNewsContentCollection().getWearItemContentList().size() : "0") + " my news items," +
                    (wearDataCollection.getMostReadContentCollection() != null ? wearDataCollection.getMostReadContentCollection().getWearItemContentList().size() : "0") + " most read items"
            );
            if(mWearCommunicationListener != null){
                mWearCommunicationListener.wearAllDataChanged(wearDataCollection);
            }
        }
    }

    /**
     * await() blocks, so the query runs on a new thread. Its result overwrites, rather than adds
     * to, whatever the peer callbacks counted so far. A result of zero reports onNoConnections
     * from that background thread.
     */
    public void setInitialConnectedNodes(){
        //seperate thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult result =
                        Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
                synchronized (mLock) {
                    mConnectedNodes = result.getNodes().size();
                    if(mConnectedNodes == 0 && mWearCommunicationListener != null){
                        mWearCommunicationListener.onNoConnections();
                    }
                }
            }
        }).start();
    }
    @Override
    public void onPeerConnected(Node node) {
        BBCLog.d(TAG,"Node connected");
        synchronized (mLock){
            mConnectedNodes ++;
        }
    }

    @Override
    public void onPeerDisconnected(Node node) {
        BBCLog.d(TAG,"Node disconnected");
        synchronized (mLock){
            // Only a step down to exactly zero notifies. For example, one peer connected and then
            // disconnected gives 0, which calls onNoConnections.
            mConnectedNodes --;
            if(mConnectedNodes == 0 && mWearCommunicationListener != null){
                mWearCommunicationListener.onNoConnections();
            }
        }
    }

    /**
     * Until the background query finishes, this reflects only the peer events seen since the
     * object was created.
     */
    public boolean isConnectedNodes(){
        synchronized (mLock){
            return mConnectedNodes > 0;
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        BBCLog.d(TAG, "Received message on path: "+messageEvent.getPath());
        try {
            // The payload is read as a serialized WearDataCollection whatever the message path is.
            WearDataCollection collection = (WearDataCollection)WearCommunicationUtils.deserializeObject(messageEvent.getData());
            // Example: after a data reply at 10000 ms, a message at 14000 is dropped (not above
            // 15000), while one at 15001 is passed on. With the initial 0, any message before the
            // first data reply is accepted.
            if (System.currentTimeMillis() > mLastMessageReceivedTime + 5000) {
                handleAllDataResponse(collection);
            } else {
                BBCLog.d(TAG, "Ignoring data collection - out of order");
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

    }
}
