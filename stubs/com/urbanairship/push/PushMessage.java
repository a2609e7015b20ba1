/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A received push: the bundle of strings that the push service delivered.
 */
public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_STYLE = "com.urbanairship.style";

    private final Bundle pushBundle;

    public PushMessage(@NonNull final Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    @Nullable
    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    @Nullable
    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    @Nullable
    public String getStylePayload() {
        return pushBundle.getString(EXTRA_STYLE);
    }

    /**
     * A copy, so callers cannot change the message.
     */
    @NonNull
    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }
}
