/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.channel;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects tag changes; apply() writes them to the channel in one update.
 */
public class TagEditor {

    private final AirshipChannel channel;
    private final Set<String> tagsToAdd = new HashSet<>();
    private boolean clear;

    TagEditor(final AirshipChannel channel) {
        this.channel = channel;
    }

    @NonNull
    public TagEditor addTag(@NonNull final String tag) {
        tagsToAdd.add(tag);
        return this;
    }

    @NonNull
    public TagEditor clear() {
        clear = true;
        tagsToAdd.clear();
        return this;
    }

    public void apply() {
        final Set<String> tags = clear ? new HashSet<>() : channel.getTags();
        tags.addAll(tagsToAdd);
        channel.setTags(tags);
    }
}
