/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This device's channel: an id made on first registration and kept, and its tags. Every change
 * that alters the channel is reported to the listeners as an update once the channel exists.
 */
public class AirshipChannel {

    private static final String PREFERENCES = "com.urbanairship.channel";
    private static final String KEY_ID = "channel_id";
    private static final String KEY_TAGS = "tags";

    private final SharedPreferences preferences;
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public AirshipChannel(final Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Creates the channel id on first use and tells the listeners; a kept id is reported as an
     * update.
     */
    public void register() {
        String id = getId();
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelCreated(id);
            }
        } else {
            notifyUpdated();
        }
    }

    /**
     * Null until the channel has been registered.
     */
    @Nullable
    public String getId() {
        return preferences.getString(KEY_ID, null);
    }

    @NonNull
    public Set<String> getTags() {
        return new HashSet<>(preferences.getStringSet(KEY_TAGS, new HashSet<>()));
    }

    public void setTags(@NonNull final Set<String> tags) {
        if (getTags().equals(tags)) {
            return;
        }
        preferences.edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        notifyUpdated();
    }

    @NonNull
    public TagEditor editTags() {
        return new TagEditor(this);
    }

    public void addChannelListener(@NonNull final AirshipChannelListener listener) {
        listeners.add(listener);
    }

    /**
     * Called by the push manager when the channel's opt-in changes.
     */
    public void notifyUpdated() {
        final String id = getId();
        if (id == null) {
            return;
        }
        for (AirshipChannelListener listener : listeners) {
            listener.onChannelUpdated(id);
        }
    }
}
