/*
 * Checks how TokenStore and ActiveAuthUserStore choose between the account holder's tokens and a
 * child profile's. The SimpleStore is backed by a file in a temporary folder. setUp empties the
 * shared V5StoreCacheSingleton cache and then stores the admin access and refresh tokens. The test
 * then uses ActiveProfileStorage to move from no profile, to a profile with no tokens, to a
 * profile with tokens, and back after clearing.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.quarator.authtoolkit.enums.UserType;
import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId;
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage;
import uk.co.quarator.authtoolkit.profiles.storage.TokenStore;
import uk.co.quarator.iDAuth.ActiveAuthUserStore;
import uk.co.quarator.iDAuth.Cryptography.SymmetricEncryption;
import uk.co.quarator.iDAuth.v5.AuthenticationTokens;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;

@RunWith(RobolectricTestRunner.class)
public class ProfileTokenStoreTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private SimpleStore store;

    @Before
    public void setUp() throws Exception {
        // The cache is one process-wide instance handed to the store, so it is emptied before a
        // store is built on a fresh file.
        V5StoreCacheSingleton.getInstance().clearCache();
        store = SimpleStoreFactory.createStore(new FileBinaryStore(new File(folder.getRoot(), "authstore")),
                new SymmetricEncryption(() -> new SecretKeySpec(new byte[32], "AES")), V5StoreCacheSingleton.getInstance(), null);
        Map<String, Object> admin = new HashMap<>();
        admin.put("ACCESS_TOKEN", new AccessToken("admin", 10L));
        admin.put("REFRESH_TOKEN", new RefreshToken("refresh"));
        store.storeObjects(admin);
    }

    @Test
    public void theActiveProfileTokenWinsUntilTheProfileDataIsCleared() {
        TokenStore tokens = new TokenStore(store);
        ActiveProfileStorage profile = new ActiveProfileStorage(store);
        assertEquals("admin", tokens.getActiveUserAccessTokenResult().getValueOrThrow().getAccessToken().getTokenValue());

        // Setting an active profile id on its own already changes what the readers return, before
        // any profile tokens exist.
        profile.setActiveProfileIdForResult(new ActiveProfileId("child"));
        // A profile is active but its tokens are not stored yet: no user and no token.
        assertNull(tokens.getActiveUserAccessTokenResult().getValueOrThrow());
        assertNull(new ActiveAuthUserStore(store).getActiveAuthUserResult().getValueOrThrow());

        // The profile's tokens include their own refresh token, yet the refresh check below still
        // expects the admin one.
        profile.storeAuthenticationTokensForResult(new AuthenticationTokens(new AccessToken("child", 20L), null,
                new RefreshToken("ignored"), new TokenRefreshTimestamp(5L), null, null));
        assertEquals("child", tokens.getActiveUserAccessTokenResult().getValueOrThrow().getAccessToken().getTokenValue());
        assertEquals(UserType.PROFILE, new ActiveAuthUserStore(store).getActiveAuthUserResult().getValueOrThrow().getUserType());
        // The refresh token is always the account holder's.
        assertEquals("refresh", tokens.getRefreshTokenResult().getValueOrThrow().getTokenValue());

        // Clearing the profile data brings back the admin token and the ACCOUNT user type.
        profile.clearAllActiveProfileDataForResult();
        assertEquals("admin", tokens.getActiveUserAccessTokenResult().getValueOrThrow().getAccessToken().getTokenValue());
        assertEquals(UserType.ACCOUNT, new ActiveAuthUserStore(store).getActiveAuthUserResult().getValueOrThrow().getUserType());
    }
}
