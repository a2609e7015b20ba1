/*
 * Reads and writes the account holder's sign-in data in a SimpleStore under fixed keys such as
 * ACCESS_TOKEN, REFRESH_TOKEN and TOKEN_REFRESH_TIMESTAMP. Each read fetches its keys one at a
 * time. A SimpleStoreException becomes a StorageResult.Failure instead of being thrown, while a
 * null read is returned as Success. A write gathers all present tokens into one map and hands it
 * to storeObjects in a single call.
 */
package uk.co.quarator.iDAuth.v5.refresh;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import uk.co.quarator.authtoolkit.enums.UserType;
import uk.co.quarator.authtoolkit.profiles.storage.AccessTokenStore;
import uk.co.quarator.authtoolkit.profiles.storage.RefreshTokenStore;
import uk.co.quarator.iDAuth.AuthUser;
import uk.co.quarator.iDAuth.StorageException;
import uk.co.quarator.iDAuth.V4AndV5AuthUser;
import uk.co.quarator.iDAuth.storage.AuthUserStore;
import uk.co.quarator.iDAuth.storage.StorageResult;
import uk.co.quarator.iDAuth.v5.AuthenticationTokens;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenWithRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.accesstoken.IDToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreException;
import uk.co.quarator.iDAuth.v5.usercore.UserCore;

/**
 * The account holder's tokens and details in the simple store, under the keys without the
 * PROFILE_ prefix that ActiveProfileStorage uses.
 */
public class AdminStorage implements AuthUserStore, AccessTokenStore, RefreshTokenStore, AuthenticationTokensStorage {
    private final SimpleStore simpleStore;

    public AdminStorage(SimpleStore simpleStore) {
        this.simpleStore = simpleStore;
    }

    /**
     * A null access token gives Success(null). A token with no stored timestamp is paired with
     * TokenRefreshTimestamp(0), the epoch, so a returned token always has a timestamp.
     */
    @Override
    public StorageResult<AccessTokenWithRefreshTimestamp> getAccessTokenResult() {
        try {
            AccessToken accessToken = simpleStore.retrieveObjectForClass("ACCESS_TOKEN", AccessToken.class);
            TokenRefreshTimestamp timestamp = simpleStore.retrieveObjectForClass("TOKEN_REFRESH_TIMESTAMP", TokenRefreshTimestamp.class);
            return new StorageResult.Success<>(accessToken == null ? null
                    : new AccessTokenWithRefreshTimestamp(accessToken, timestamp != null ? timestamp : new TokenRefreshTimestamp(0)));
        } catch (SimpleStoreException e) {
            // The raw SimpleStoreException is kept, and StorageResult.valueOrThrow wraps it in a
            // StorageException when a caller asks for the value.
            return new StorageResult.Failure(e);
        }
    }

    /**
     * Whatever the store returns for REFRESH_TOKEN, null included, is passed through as Success.
     */
    @Override
    public StorageResult<RefreshToken> getRefreshTokenResult() {
        try {
            return new StorageResult.Success<>(simpleStore.retrieveObjectForClass("REFRESH_TOKEN", RefreshToken.class));
        } catch (SimpleStoreException e) {
            return new StorageResult.Failure(e);
        }
    }

    /**
     * Without an access token there is no signed-in account holder: Success(null).
     */
    @Override
    public StorageResult<AuthUser> getAuthUserResult() {
        try {
            AccessToken accessToken = simpleStore.retrieveObjectForClass("ACCESS_TOKEN", AccessToken.class);
            if (accessToken == null) {
                return new StorageResult.Success<>(null);
            }
            // Read only after the token check, so a store with no access token costs one lookup.
            TokenRefreshTimestamp timestamp = simpleStore.retrieveObjectForClass("TOKEN_REFRESH_TIMESTAMP", TokenRefreshTimestamp.class);
            // The user core, hashed id and ID token may each be null. A missing timestamp passes
            // null here, not 0 as in getAccessTokenResult. The user is always tagged
            // UserType.ACCOUNT.
            return new StorageResult.Success<>(new V4AndV5AuthUser(
                    accessToken,
                    simpleStore.retrieveObjectForClass("USER_CORE", UserCore.class),
                    simpleStore.retrieveObjectForClass("COMSCORE_HASHED_USER_ID", ComscoreHashedUserID.class),
                    simpleStore.retrieveObjectForClass("ID_TOKEN", IDToken.class),
                    timestamp != null ? timestamp.getValue() : null,
                    UserType.ACCOUNT));
        } catch (SimpleStoreException e) {
            // Wrapped here, so this method's Failure already holds a StorageException.
            return new StorageResult.Failure(new StorageException(e));
        }
    }

    /**
     * Missing optional tokens are left out, so earlier values under those keys stay.
     */
    @Override
    public StorageResult<Unit> storeAuthenticationTokensForResult(AuthenticationTokens tokens) {
        Map<String, Object> map = new HashMap<>();
        // The access token, refresh token and refresh time are written on every call.
        map.put("ACCESS_TOKEN", tokens.getAccessToken());
        map.put("REFRESH_TOKEN", tokens.getRefreshToken());
        map.put("TOKEN_REFRESH_TIMESTAMP", tokens.getTokenRefreshTimestamp());
        // For example, a refresh that returns no ID token leaves the earlier ID_TOKEN entry beside
        // the new access token.
        if (tokens.getIdToken() != null) map.put("ID_TOKEN", tokens.getIdToken());
        if (tokens.getUserCore() != null) map.put("USER_CORE", tokens.getUserCore());
        if (tokens.getHashedUserId() != null) map.put("COMSCORE_HASHED_USER_ID", tokens.getHashedUserId());
        try {
            simpleStore.storeObjects(map);
            // The Kotlin interface returns StorageResult<Unit>, so Java must supply the Unit
            // object.
            return new StorageResult.Success<>(Unit.INSTANCE);
        } catch (SimpleStoreException e) {
            return new StorageResult.Failure(e);
        }
    }
}
