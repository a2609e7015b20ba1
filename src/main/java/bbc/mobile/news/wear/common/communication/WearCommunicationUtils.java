package bbc.mobile.news.wear.common.communication;

import android.content.Context;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.util.BBCLog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for the wear communication layer.
 */
public class WearCommunicationUtils {

    private static final String TAG = WearCommunicationUtils.class.getSimpleName();

    private WearCommunicationUtils() {
    }

    /**
     * Send a message to every connected wear node.
     * This does not block the caller; sending runs on a background task.
     *
     * @param path    The path for the message
     * @param message The message to send
     */
    public static void sendMessage(final String path, final String message, final GoogleApiClient mGoogleApiClient) {
        new PriorityRunnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();

                for (Node node : nodes.getNodes()) {

                    MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, message.getBytes()).await();

                    if (result.getStatus().isSuccess()) {
                        BBCLog.d(TAG, "Successfully sent message to node: " + node.getId());
                    } else {
                        // Log an error
                        BBCLog.d(TAG, "Problem sending message to: " + node.getId());
                    }
                }

            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();

    }

    /**
     * Send a NULL message to the wear device.
     * This does not block the caller; sending runs on a background task.
     *
     * @param path The path for the message
     */
    public static void sendMessage(final String path, final GoogleApiClient mGoogleApiClient) {
        new PriorityRunnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();

                for (Node node : nodes.getNodes()) {

                    MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, null).await();

                    if (result.getStatus().isSuccess()) {
                        BBCLog.d(TAG, "Successfully sent message to node: " + node.getId());
                    } else {
                        // Log an error
                        BBCLog.d(TAG, "Problem sending message to: " + node.getId());
                    }
                }

            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();
    }

    /**
     * For sending serialised objects as messages to the device
     *
     * @param path               Path to send the Message on
     * @param serialisableObject The object to add to the message
     */
    public static void sendMessage(final String path, final Object serialisableObject, final GoogleApiClient mGoogleApiClient) {
        new PriorityRunnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
                byte[] serialisedObject = null;

                if (nodes.getNodes().size() > 0) {
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        //noinspection IOResourceOpenedButNotSafelyClosed
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        oos.writeObject(serialisableObject);
                        serialisedObject = baos.toByteArray();

                        BBCLog.d(TAG, "Serialised Object message size: " + serialisedObject.length / 1024 + "kb");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (serialisedObject != null) {
                    for (Node node : nodes.getNodes()) {

                        MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, serialisedObject).await();

                        if (result.getStatus().isSuccess()) {
                            BBCLog.d(TAG, "Successfully sent message to node: " + node.getId());
                        } else {
                            // Log an error
                            BBCLog.d(TAG, "Problem sending message to: " + node.getId() + ", " + result.getStatus());
                        }
                    }
                } else {
                    BBCLog.w(TAG, "Problem sending object message, either no connected nodes or object is not serialisable");
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();
    }

    /**
     * Connect a new client and send a message to the wear device on a background task,
     * keeping the connection open for a while before disconnecting.
     *
     * @param path    The path for the message
     * @param message The message to send
     */
    public static void sendStaticMessage(final Context context, final String path, final String message) {
        new PriorityRunnable() {
            @Override
            public void run() {
                GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addApi(Wearable.API)
                        .build();

                mGoogleApiClient.blockingConnect(10000L, TimeUnit.MILLISECONDS);
                try {
                    WearCommunicationUtils.sendMessage(path, message, mGoogleApiClient);
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    mGoogleApiClient.disconnect();
                }

            }

            @Override
            public Priority getPriority() {
                return Priority.USER_NETWORK;
            }
        }.submitSelf();
    }

    /**
     * Create a PutDataMapRequest for an Asset and send it
     *
     * @param path     Path to send the DataMap on
     * @param assetKey Key for the Asset to put in the DataMap
     * @param asset    The Asset to add to the DataMap
     */
    public static void sendAssetAsDataMap(GoogleApiClient mGoogleApiClient, String path, String assetKey, Asset asset) {

        PutDataMapRequest dataMap = PutDataMapRequest.create(path);
        dataMap.getDataMap().putAsset(assetKey, asset);
        // Add the current time so the data item is always unique.
        dataMap.getDataMap().putLong("time", System.currentTimeMillis());
        PutDataRequest request = dataMap.asPutDataRequest();
        request.setUrgent();
        Wearable.DataApi.putDataItem(mGoogleApiClient, request);

    }

    /**
     * Create a PutDataMapRequest for a DataMap
     *
     * @param path    Path to send the DataMap on
     * @param dataMap The DataMap to send
     */
    public static void sendDataMap(GoogleApiClient mGoogleApiClient, String path, DataMap dataMap) {

        PutDataMapRequest dataMapRequest = PutDataMapRequest.create(path);
        dataMapRequest.getDataMap().putAll(dataMap);
        // Add the current time so the data item is always unique.
        dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
        PutDataRequest request = dataMapRequest.asPutDataRequest();
        request.setUrgent();
        Wearable.DataApi.putDataItem(mGoogleApiClient, request);

    }

    /**
     * Create a Wearable Asset from a generic Object
     *
     * @param asset Object to create an Asset from
     * @return Generated Asset
     * @throws IOException if the object can't be serialised
     */
    public static Asset createAssetFromObject(Object asset) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(asset);
        return Asset.createFromBytes(baos.toByteArray());
    }

    /**
     * Retrieve an Object from a Wearable Asset. This blocks, so it must
     * not be run on the UI thread.
     *
     * @param asset Asset to convert
     * @return The generated Object from the Asset, returns null if not successful, failing objects are logged before being returned
     */
    public static <T> T getObjectFromAsset(GoogleApiClient mGoogleApiClient, Class<T> clazz, Asset asset) {
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }
        T result = null;
        ConnectionResult connectionResult = mGoogleApiClient.blockingConnect(2000, TimeUnit.MILLISECONDS);
        if (connectionResult.isSuccess()) {
            // convert asset into a file descriptor and block until it's ready
            InputStream assetInputStream = Wearable.DataApi.getFdForAsset(
                    mGoogleApiClient, asset).await().getInputStream();

            if (assetInputStream == null) {
                BBCLog.w(TAG, "Requested an unknown Asset.");
            } else {
                try {
                    ObjectInputStream ois = new ObjectInputStream(assetInputStream);
                    Object obj = ois.readObject();

                    if (obj != null) {
                        result = clazz.cast(obj);
                    } else {
                        BBCLog.w(TAG, "Requested object can't be decoded from Asset: read object was null");
                    }
                } catch (Exception e) {
                    BBCLog.w(TAG, "Requested object can't be decoded from Asset: " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    try {
                        assetInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }


    /**
     * Deserialize an object from a byte array
     *
     * @param bytes Serialized bytes of an object
     * @return Deserialized Object, returns null if the input bytes object is null
     */
    public static Object deserializeObject(byte[] bytes) throws IOException, ClassNotFoundException {
        Object obj = null;
        if (bytes == null) {
            obj = null;
        } else {
            ByteArrayInputStream b = new ByteArrayInputStream(bytes);
            ObjectInputStream o = new ObjectInputStream(b);
            obj = o.readObject();
        }
        return obj;
    }
}
