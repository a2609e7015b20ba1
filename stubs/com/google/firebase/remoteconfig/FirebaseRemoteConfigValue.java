/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry serves:
 * one config value as the app reads it.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public String asString() {
        return value;
    }
}
