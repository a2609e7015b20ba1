package bbc.mobile.news.v3.wear;

import android.os.Bundle;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.wear.ui.WearDataListener;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;
import bbc.mobile.news.wear.common.communication.WearCommunicationUtils;
import bbc.mobile.news.wear.common.domain.WearDataCollection;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The watch's side of the talk with the phone. It asks the phone for its stories, and passes on the
 * collection that the phone answers with: first as a message with low quality images, then as a
 * data item with the full collection. Once the full collection has come, a late low quality message
 * is ignored until the state is reset. A phone that cannot be reached is reported to the listener.
 */
public class WearCommunicator implements GoogleApiClient.ConnectionCallbacks, DataApi.DataListener,
        MessageApi.MessageListener, CapabilityApi.CapabilityListener {

    private static final String TAG = WearCommunicator.class.getSimpleName();
    private static final long NODES_TIMEOUT_SECONDS = 10;

    private volatile GoogleApiClient client;
    private volatile WearDataListener listener;
    private volatile boolean connected;
    private volatile boolean fullCollectionReceived;

    public void setClient(GoogleApiClient client) {
        this.client = client;
    }

    public void setListener(WearDataListener listener) {
        this.listener = listener;
    }

    /** Forgets that a full collection came, so the next answer is passed on whole. */
    public void resetState() {
        fullCollectionReceived = false;
    }

    /** Stops passing anything on until a listener is set again. */
    public void clear() {
        listener = null;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Asks the phone for all its stories, from a background thread once the connected nodes are
     * known. With no phone connected, the listener hears that the connection is lost instead.
     */
    public void requestData() {
        final GoogleApiClient requestClient = client;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(requestClient)
                        .await(NODES_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                connected = nodes.getStatus().isSuccess() && !nodes.getNodes().isEmpty();
                if (connected) {
                    WearCommunicationUtils.sendMessage(WearCommunicationConstants.PATH_REQUEST_ALL, requestClient);
                } else {
                    connectionLost();
                }
            }
        }).start();
    }

    private void connectionLost() {
        WearDataListener current = listener;
        if (current != null) {
            current.onConnectionLost();
        }
    }

    private void collectionLoaded(WearDataCollection wearDataCollection) {
        WearDataListener current = listener;
        if (wearDataCollection != null && current != null) {
            current.onDataCollectionLoaded(wearDataCollection);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connected = false;
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        connected = !capabilityInfo.getNodes().isEmpty();
        if (!connected) {
            connectionLost();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if (!WearCommunicationConstants.PATH_RESPONSE_ALL.equals(messageEvent.getPath()) || fullCollectionReceived) {
            return;
        }
        try {
            collectionLoaded((WearDataCollection) WearCommunicationUtils.deserializeObject(messageEvent.getData()));
        } catch (IOException | ClassNotFoundException e) {
            BBCLog.w(TAG, "Could not read the collection message: " + e.getMessage());
        }
    }

    /**
     * The full collection comes as an asset, which is read off the main thread because reading it
     * blocks.
     */
    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        final List<DataEvent> events = FreezableUtils.freezeIterable(dataEventBuffer);
        for (DataEvent event : events) {
            if (event.getType() == DataEvent.TYPE_CHANGED
                    && event.getDataItem().getUri().getPath().startsWith(WearCommunicationConstants.PATH_RESPONSE_ALL)) {
                final Asset asset = DataMapItem.fromDataItem(event.getDataItem()).getDataMap()
                        .getAsset(WearCommunicationConstants.WEAR_DATA_COLLECTION);
                final GoogleApiClient readClient = client;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WearDataCollection collection = WearCommunicationUtils.getObjectFromAsset(readClient, WearDataCollection.class, asset);
                        if (collection != null) {
                            fullCollectionReceived = true;
                            collectionLoaded(collection);
                        }
                    }
                }).start();
            }
        }
    }
}
