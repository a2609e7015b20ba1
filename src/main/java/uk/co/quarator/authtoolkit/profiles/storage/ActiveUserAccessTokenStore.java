package uk.co.quarator.authtoolkit.profiles.storage;

import uk.co.quarator.iDAuth.storage.StorageResult;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessTokenWithRefreshTimestamp;

/**
 * Reads the access token of whoever is active: the profile when one is, else the account holder.
 */
public interface ActiveUserAccessTokenStore {
    StorageResult<AccessTokenWithRefreshTimestamp> getActiveUserAccessTokenResult();
}
