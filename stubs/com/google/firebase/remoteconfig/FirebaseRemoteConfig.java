/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry serves.
 * A local replacement written from the app's calls. The service's part is played by a document of
 * the values it holds, {"entries": {key: value, ...}}, at the address of the system property
 * "remoteconfig.url" (the test runs point it at the content stand-in). The app's code makes no
 * fetch or activate call of its own: each getInstance() (the app's components ask for it as they
 * are built) fetches the document and activates its values; with no address, or when the fetch
 * fails, the config holds no values and every key reads its static default.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    /** The value a string key reads when the config holds nothing for it. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    /** The system property that holds the address of the values document. */
    public static final String URL_PROPERTY = "remoteconfig.url";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        INSTANCE.fetchAndActivate();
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

    private void fetchAndActivate() {
        Map<String, String> fetched = new ConcurrentHashMap<>();
        String address = System.getProperty(URL_PROPERTY);
        if (address != null && !address.isEmpty()) {
            try {
                JSONObject entries = new JSONObject(fetch(address)).getJSONObject("entries");
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, entries.getString(key));
                }
            } catch (Exception e) {
                fetched.clear();
            }
        }
        values.clear();
        values.putAll(fetched);
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("remote config answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
