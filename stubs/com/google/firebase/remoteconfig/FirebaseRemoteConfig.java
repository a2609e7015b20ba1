/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry serves.
 * A local replacement written from the app's calls. fetchAndActivate reads the config document at
 * the address that the system property remote_config_url names ({"entries": {key: value, ...}}, as
 * the service answers a fetch) and makes its entries the values that keys read; with the property
 * unset there is nothing to fetch from, and every key reads its static default.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    /** The value a string key reads when the config holds nothing for it. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    /** The setting that names the config document's address (a system property). */
    public static final String URL_PROPERTY = "remote_config_url";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private final Executor fetches = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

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

    /**
     * Fetches the config document off the calling thread and activates it: its entries replace the
     * values held. The task's result is true when that changed what keys read.
     */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        String address = System.getProperty(URL_PROPERTY);
        if (address == null || address.isEmpty()) {
            return Tasks.forResult(false);
        }
        return Tasks.call(fetches, () -> activate(fetch(address)));
    }

    private static Map<String, String> fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("remote config fetch: HTTP " + connection.getResponseCode() + " from " + address);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
            }
            JSONObject entries = new JSONObject(body.toString(StandardCharsets.UTF_8.name())).optJSONObject("entries");
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = entries == null ? null : entries.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, entries.getString(key));
            }
            return fetched;
        } finally {
            connection.disconnect();
        }
    }

    private synchronized boolean activate(Map<String, String> fetched) {
        if (fetched.equals(new HashMap<>(values))) {
            return false;
        }
        values.keySet().retainAll(fetched.keySet());
        values.putAll(fetched);
        return true;
    }
}
