/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry serves.
 * A local replacement written from the app's calls: no remote fetch, so every key reads its
 * static default until a value is held for it.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    /** The value a string key reads when the config holds nothing for it. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    @NonNull
    public String getString(@NonNull String key) {
        return getValue(key).asString();
    }

    @NonNull
    public FirebaseRemoteConfigValue getValue(@NonNull String key) {
        String value = values.get(key);
        return new FirebaseRemoteConfigValue(value != null ? value : DEFAULT_VALUE_FOR_STRING);
    }
}
