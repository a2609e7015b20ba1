/*
 * Stores auth objects as JSON strings in a shared in-memory cache and writes the whole cache,
 * encrypted, to the file after every write or delete. Reads come only from the cache. Writes first
 * make sure the file has been loaded into the cache, then update the cache and save its full
 * contents. Only listed classes, or classes with a registered type adapter, can be stored or read.
 * The refresh token, pseudonym and last refresh time can also be handed to a login provider writer
 * so that sign-in can be shared.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import android.content.ContentValues;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import uk.co.quarator.authtoolkit.Reporter;
import uk.co.quarator.authtoolkit.autoSignIn.AutoSignInUserDataDTO;
import uk.co.quarator.authtoolkit.autoSignIn.interfaces.LoginProviderWriter;
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationDetails;
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId;
import uk.co.quarator.authtoolkit.AutoSignInOption;
import uk.co.quarator.iDAuth.Cryptography.Encryption;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestampTypeAdapter;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenHelpersKt;
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken;
import uk.co.quarator.iDAuth.v5.accesstoken.IDTokenHelpersKt;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshTokenHelpersKt;
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID;
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserIDHelpersKt;
import uk.co.quarator.iDAuth.v5.usercore.UserCore;
import uk.co.quarator.iDAuth.v5.usercore.UserCoreHelpersKt;

final class DefaultSimpleStore implements SimpleStore {
    /**
     * Classes allowed to be stored; putValue converts all of them except
     * NotificationsRegistrationDetails to DTOs before serializing.
     */
    private final static List<Class<?>> STORABLE_CLASSES = CollectionsKt.listOf(
            AccessToken.class,
            RefreshToken.class,
            UserCore.class,
            IDToken.class,
            ComscoreHashedUserID.class,
            NotificationsRegistrationDetails.class
    );

    /**
     * Types with custom Gson adapters; these are storable too, and the constructor registers each
     * adapter on this store's Gson.
     */
    private static final Map<Class<?>, TypeAdapter<?>> TYPE_ADAPTERS = MapsKt.mapOf(
            new Pair<Class<?>, TypeAdapter<?>>(ActiveProfileId.class, new ActiveProfileIdTypeAdapter()),
            new Pair<Class<?>, TypeAdapter<?>>(TokenRefreshTimestamp.class, new TokenRefreshTimestampTypeAdapter())
    );
    private final Gson gson;
    private final MapStorage mapStorage;
    private final Reporter reporter;
    private final StoreCache cache;
    private final LoginProviderWriter loginWriter;
    private final SimpleStoreHelpers helpers;
    /**
     * True once the cache holds the file's contents or a retry has been made; while it is false,
     * the next write loads first.
     */
    private boolean loaded;
    /**
     * Reused across shareSignIn calls, so each call overwrites its single "refreshToken" entry
     * before inserting.
     */
    ContentValues contentValues = new ContentValues();

    public DefaultSimpleStore(BinaryStore store, Encryption encryption, Reporter reporter, StoreCache storeCache, LoginProviderWriter loginWriter) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        for(Map.Entry<Class<?>, TypeAdapter<?>> entry : TYPE_ADAPTERS.entrySet()) {
            gsonBuilder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        gson = gsonBuilder.create();
        // The helpers share this Gson, so reads decode with the same adapters used for writes.
        helpers = new SimpleStoreHelpers(gson);
        mapStorage = new EncryptedMapStore(store, encryption, reporter);
        this.reporter = reporter;
        this.cache = storeCache;
        this.loginWriter = loginWriter;

        // Only the first store in a process with an empty cache reads the file. Later stores reuse
        // the cache. A load failure is only printed and leaves the cache empty, so the next store
        // built tries again, and this one tries once more before its next change is written.
        if(cache.isEmpty()) {
            try {
                cache.setMap(mapStorage.load());
                loaded = true;
            } catch (SimpleStoreException e) {
                e.printStackTrace();
            }
        } else {
            loaded = true;
        }
    }

    /**
     * Runs before each write so the full save that follows doesn't drop entries the file held but
     * the cache never received. loaded is set before the attempt, so a failure here is not
     * retried.
     */
    private void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            // A file that still cannot be read (for example, encrypted under another key) is
            // replaced by the write, as before, so that new tokens can still be stored.
            try {
                cache.setMap(mapStorage.load());
            } catch (SimpleStoreException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A class passes only if it is listed or has an adapter; the check uses the exact runtime
     * class, so a subclass of a listed class is rejected.
     */
    private void ensureStorable(Class<?> clz) throws SimpleStoreException {
        if (!STORABLE_CLASSES.contains(clz) && !TYPE_ADAPTERS.containsKey(clz)) {
            if (reporter != null) {
                reporter.reportError(4212);
            }
            throw new SimpleStoreException("Cannot store object of class " + clz);
        }
    }

    /**
     * Returns null when no refresh token is stored; shareSignIn then sends an empty string.
     */
    private String getRefreshTokenValue() throws SimpleStoreException {
        RefreshToken refreshToken = retrieveObjectForClass("REFRESH_TOKEN", RefreshToken.class);
        return refreshToken != null ? refreshToken.getTokenValue() : null;
    }

    /**
     * A missing timestamp becomes 0L rather than null.
     */
    private Long getTokenRefreshTimestamp() throws SimpleStoreException {
        TokenRefreshTimestamp refreshTokenTimestamp = retrieveObjectForClass("TOKEN_REFRESH_TIMESTAMP", TokenRefreshTimestamp.class);
        return refreshTokenTimestamp != null ? refreshTokenTimestamp.getValue() : 0L;
    }

    private String getPseudonym() throws SimpleStoreException {
        UserCore userCore = retrieveObjectForClass("USER_CORE", UserCore.class);
        return userCore != null ? userCore.pseudonym() : null;
    }

    /**
     * Listed token and user types become DTOs before serialization, so the stored JSON follows the
     * DTO shape; other values are serialized as they are, through any registered adapter. Only the
     * cache changes here, and the caller saves.
     */
    private void putValue(final String key, Object value) {
        final Object dto;
        if (value instanceof AccessToken) {
            dto = AccessTokenHelpersKt.toDto((AccessToken) value);
        } else if (value instanceof RefreshToken) {
            dto = RefreshTokenHelpersKt.toDto((RefreshToken) value);
        } else if (value instanceof UserCore) {
            dto = UserCoreHelpersKt.toDto((UserCore) value);
        } else if (value instanceof IDToken) {
            dto = IDTokenHelpersKt.toDto((IDToken) value);
        } else if (value instanceof ComscoreHashedUserID) {
            dto = ComscoreHashedUserIDHelpersKt.toDto((ComscoreHashedUserID) value);
        } else {
            dto = null;
        }

        if (dto != null) {
            cache.put(key, gson.toJson(dto));
        } else {
            cache.put(key, gson.toJson(value));
        }
    }

    @Override
    public void clearStore(Boolean forceClear) {
        mapStorage.clear();
        cache.clearCache();
    }

    @Override
    public void deleteEntries(Collection<String> keys) throws SimpleStoreException {
        ensureLoaded();
        for (String key : keys) {
            cache.remove(key);
        }

        mapStorage.save(cache.getMap());
    }

    @Override
    public void deleteEntry(String key) throws SimpleStoreException {
        ensureLoaded();
        cache.remove(key);
        mapStorage.save(cache.getMap());
    }

    @Override
    public <T> T retrieveObjectForClass(String key, Class<T> clazz) throws SimpleStoreException {
        ensureStorable(clazz);
        String serializedObject = cache.get(key);
        if (serializedObject == null) {
            clazz.getCanonicalName();
            serializedObject = cache.get(clazz.getCanonicalName());
            if (serializedObject == null) {
                // Fall back to entries stored under class-name keys
                switch (key) {
                    case "ACCESS_TOKEN":
                        serializedObject = cache.get("uk.co.quarator.iDAuth.g.a.a");
                        break;
                    case "REFRESH_TOKEN":
                        serializedObject = cache.get("uk.co.quarator.iDAuth.g.a.c");
                        break;
                    case "USER_CORE":
                        serializedObject = cache.get("uk.co.quarator.iDAuth.g.g.c");
                        break;
                    case "COMSCORE_HASHED_USER_ID":
                        serializedObject = cache.get("uk.co.quarator.iDAuth.g.c.a");
                        break;
                    case "ID_TOKEN":
                        serializedObject = cache.get("uk.co.quarator.iDAuth.g.a.b");
                        break;
                    default:
                        // An unknown key is only logged, so the result is null rather than an
                        // exception.
                        Log.e("TOKENSTORE", "Unknown key: " + key);
                }
            }
        }
        return serializedObject != null ? helpers.genericReturn(serializedObject, clazz) : null;
    }

    @Override
    public void shareSignIn(AutoSignInOption shareOption) throws SimpleStoreException {
        // For any option other than ENABLE, an empty string replaces the refresh token, so the
        // token is not shared.
        String refreshToken = shareOption == AutoSignInOption.ENABLE ? getRefreshTokenValue() : "";
        String pseudonym = getPseudonym();
        Long lastRefreshTimestamp = getTokenRefreshTimestamp();
        AutoSignInUserDataDTO data = new AutoSignInUserDataDTO(refreshToken != null ? refreshToken : "", lastRefreshTimestamp, pseudonym, shareOption, false);
        String json = gson.toJson(data);
        // The whole DTO, including pseudonym and timestamp, goes in as JSON under the single
        // "refreshToken" column.
        contentValues.put("refreshToken", json);
        loginWriter.insert(contentValues);

    }

    @Override
    public void storeObject(String key, Object object) throws SimpleStoreException {
        if (object != null) {
            ensureStorable(object.getClass());
            ensureLoaded();
            putValue(key, object);
            mapStorage.save(cache.getMap());
        } else {
            deleteEntry(key);
        }
    }

    @Override
    public void storeObjects(final Map<String, Object> objects) throws SimpleStoreException {
        // Every non-null value is checked before anything changes, so one rejected class stops the
        // whole batch with the cache unchanged.
        for (Object object : objects.values()) {
            if (object != null) {
                ensureStorable(object.getClass());
            }
        }

        ensureLoaded();
        for (Map.Entry<String, Object> pair : objects.entrySet()) {
            final String key = pair.getKey();
            Object value = pair.getValue();
            if (value != null) {
                putValue(key, value);
            } else {
                // A null value deletes its key, as in storeObject, but within the same single
                // save.
                cache.remove(key);
            }
        }

        mapStorage.save(cache.getMap());
    }
}
