/*
 * Defines the persistence contract for received notifications and the push client's own state:
 * registration and enabled flags, registration id, token, channel, user id, tags, secret, and last
 * sync and update times. Every data operation can throw the checked StorageException. Listeners
 * register through subscribe and unsubscribe.
 */
package io.boxcar.push.storage;

import io.boxcar.push.model.BXCNotification;

import java.util.Date;
import java.util.List;

public interface NotificationStorage {
    /**
     * Listener type for subscribe; run carries no arguments.
     */
    public static abstract class Callback {
        public abstract void run();
    }

    /**
     * Returns at most limit notifications.
     */
    public List<BXCNotification> getNotifications(int limit) throws StorageException;
    /**
     * Like getNotifications, but restricted by the since date.
     */
    public List<BXCNotification> getNotificationsSince(int limit, Date since) throws StorageException;

    public void saveNotification(BXCNotification notification) throws StorageException;

    public void setStatus(String notificationId, int status) throws StorageException;

    public void clearAll() throws StorageException;

    public void setLastSync(Date lastUpdate) throws StorageException;

    public Date getLastSync() throws StorageException;
    
    public void setLastUpdate(Date lastUpdate) throws StorageException;

    public Date getLastUpdate() throws StorageException;

    public void setRegistered(boolean registered) throws StorageException;

    public boolean isRegistered() throws StorageException;

    public void setEnabled(boolean enabled) throws StorageException;

    public boolean isEnabled() throws StorageException;

    public void setRegistrationId(String registrationId) throws StorageException;

    public String getRegistrationId() throws StorageException;

    public void setToken(String token) throws StorageException;

    public String getToken() throws StorageException;

    public void setChannel(String channel) throws StorageException;

    public String getChannel() throws StorageException;

    public void setUserId(String userId) throws StorageException;

    public String getUserId() throws StorageException;

    public void setTags(List<String> tags) throws StorageException;

    public List<String> getTags() throws StorageException;

    public void setSecret(String secret) throws StorageException;

    public String getSecret() throws StorageException;

    public void reset() throws StorageException;

    /**
     * Returns the Callback handle that must later be passed to unsubscribe. The flag asks for
     * delivery on the main thread.
     */
    public Callback subscribe(boolean runOnMainThread);
    public void unsubscribe(Callback callback);
}
