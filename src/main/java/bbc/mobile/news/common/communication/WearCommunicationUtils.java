/*
 * Moves data between connected Wearable nodes through a GoogleApiClient, either as one-off
 * messages or as data items and assets. Each send method starts its own background thread, so it
 * returns at once and reports results only in the log. The message variants first fetch the
 * connected nodes and then send to each node in turn. Objects travel as Java-serialised bytes:
 * createAssetFromObject and the object sendMessage write them, and getObjectFromAsset and
 * deserializeObject read them back.
 */
package bbc.mobile.news.common.communication;

import android.content.Context;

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

public class WearCommunicationUtils {

    private static final String TAG = WearCommunicationUtils.class.getSimpleName();

    /**
     * Milliseconds; used both as the connect timeout and as the time sendStaticMessage keeps its
     * client open after handing off the send.
     */
    private static final int WAIT_TIME = 10000;

    private WearCommunicationUtils() {
        //NOP
    }

    /**
     * Sends the string's bytes, encoded with the platform default charset by getBytes, to every
     * connected node; with no nodes the loop does nothing. The await calls block only the worker
     * thread, never the caller.
     */
    public static void sendMessage(final String path, final String message, final GoogleApiClient mGoogleApiClient) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
                for (Node node : nodes.getNodes()) {
                    MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, message.getBytes()).await();

                    if (result.getStatus().isSuccess()) {
                        BBCLog.d(TAG, "Successfully sent message to node: " + node.getId());
                    } else {
                        BBCLog.d(TAG, "Problem sending message to: " + node.getId());
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * Same fan-out as the string variant but with a null payload, so only the path carries meaning
     * to the receiver.
     */
    public static void sendMessage(final String path, final GoogleApiClient mGoogleApiClient) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
                for (Node node : nodes.getNodes()) {
                    MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, null).await();

                    if (result.getStatus().isSuccess()) {
                        BBCLog.d(TAG, "Successfully sent message to node: " + node.getId());
                    } else {
                        BBCLog.d(TAG, "Problem sending message to: " + node.getId());
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * Serialises the object once and sends the same bytes to each node; serialising is skipped
     * when no nodes are connected.
     */
    public static void sendMessage(final String path, final Object serialisableObject, final GoogleApiClient mGoogleApiClient) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();

                byte[] b = null;
                // b stays null when there are no nodes or writeObject throws (for instance
                // NotSerializableException), and the null check below then logs one warning
                // instead of sending.
                if (nodes.getNodes().size() > 0) {
                    try {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        ObjectOutputStream os = new ObjectOutputStream(bos);
                        os.writeObject(serialisableObject);
                        b = bos.toByteArray();

                        // Integer division rounds down, so a 1,500-byte payload logs as 1kb and
                        // anything under 1,024 bytes as 0kb.
                        BBCLog.d(TAG, "Serialised Object message size: " + (b.length / 1024) + "kb");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (b != null) {
                    for (Node node : nodes.getNodes()) {
                        MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, b).await();

                        if (result.getStatus().isSuccess()) {
                            BBCLog.d(TAG, "Successfully sent message to node: " + node.getId());
                        } else {
                            BBCLog.d(TAG, "Problem sending message to: " + node.getId() + ", " + result.getStatus());
                        }
                    }
                } else {
                    BBCLog.w(TAG, "Problem sending object message, either no connected nodes or object is not serialisable");
                }
            }
        });

        thread.start();
    }

    /**
     * For callers without their own client: builds a Wearable client, connects it for up to
     * WAIT_TIME, and sends the string message to all nodes.
     */
    public static void sendStaticMessage(final Context context, final String path, final String message) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                        .addApi(Wearable.API)
                        .build();

                mGoogleApiClient.blockingConnect(WAIT_TIME, TimeUnit.MILLISECONDS);
                try {
                    WearCommunicationUtils.sendMessage(path, message, mGoogleApiClient);

                    // sendMessage runs on yet another thread, so this sleep keeps the client
                    // connected while that thread sends; disconnecting straight away could cut the
                    // send short.
                    Thread.sleep(WAIT_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the sleep is interrupted, so the client created here is
                    // always disconnected.
                    mGoogleApiClient.disconnect();
                }

            }
        });

        thread.start();
    }

    /**
     * Publishes one asset under assetKey at path as a data item; the put is not awaited, so its
     * result is never checked.
     */
    public static void sendAssetAsDataMap(final GoogleApiClient mGoogleApiClient, final String path, final String assetKey, final Asset asset) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PutDataMapRequest dataMap = PutDataMapRequest.create(path);

                dataMap.getDataMap().putAsset(assetKey, asset);
                // The current time makes each put differ from the previous one, even when the
                // asset itself is unchanged.
                dataMap.getDataMap().putLong("time", System.currentTimeMillis());

                final PutDataRequest request = dataMap.asPutDataRequest();
                Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            }
        });

        thread.start();
    }

    public static void sendDataMap(final GoogleApiClient mGoogleApiClient, final String path, final DataMap dataMap) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PutDataMapRequest dataMapRequest = PutDataMapRequest.create(path);
                // Any "time" entry copied from dataMap is overwritten by the timestamp put below,
                // as in sendAssetAsDataMap; the put is not awaited.
                dataMapRequest.getDataMap().putAll(dataMap);

                dataMapRequest.getDataMap().putLong("time", System.currentTimeMillis());
                final PutDataRequest request = dataMapRequest.asPutDataRequest();
                Wearable.DataApi.putDataItem(mGoogleApiClient, request);
            }
        });

        thread.start();
    }

    /**
     * Runs on the calling thread, and serialisation failures propagate as IOException. The bytes
     * are in the format that getObjectFromAsset and deserializeObject read back.
     */
    public static Asset createAssetFromObject(Object object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);

        Asset asset = Asset.createFromBytes(byteArrayOutputStream.toByteArray());
        return asset;
    }

    /**
     * Blocks the caller for up to two seconds to connect, then until the asset's file descriptor
     * arrives. It returns null when the connection fails, the asset is unknown, the stream holds
     * null, or reading or casting fails, since every exception in the read is caught and logged. A
     * null asset is rejected before any connect.
     */
    public static <T> T getObjectFromAsset(final GoogleApiClient mGoogleApiClient, final Class<T> clazz, final Asset asset) {
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }

        T object = null;
        ConnectionResult result = mGoogleApiClient.blockingConnect(2000, TimeUnit.MILLISECONDS);
        if (result.isSuccess()) {
            // Convert asset into a file descriptor and block until it's ready
            InputStream assetInputStream = Wearable.DataApi.getFdForAsset(mGoogleApiClient, asset)
                    .await()
                    .getInputStream();

            if (assetInputStream == null) {
                BBCLog.w(TAG, "Requested an unknown Asset.");
            } else {
                try {
                    ObjectInputStream ois = new ObjectInputStream(assetInputStream);
                    Object readObject = ois.readObject();

                    if (readObject != null) {
                        object = clazz.cast(readObject);
                    } else {
                        BBCLog.w(TAG, "Requested object can't be decoded from Asset: read object was null");
                    }
                } catch (Exception e) {
                    BBCLog.w(TAG, "Requested object can't be decoded from Asset: " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    try {
                        // Closed in finally so the descriptor stream is released whether decoding
                        // succeeded or threw.
                        assetInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return object;
    }

    /**
     * A null array returns null; an empty array makes the ObjectInputStream constructor throw
     * EOFException because it cannot read the stream header.
     */
    public static Object deserializeObject(final byte[] bytes) throws IOException, ClassNotFoundException {
        Object object = null;
        if (bytes == null) {
            return object;
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

        object = objectInputStream.readObject();
        return object;
    }

}
