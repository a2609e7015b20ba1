package uk.co.quarator.iDAuth.storage;

import uk.co.quarator.iDAuth.AuthUser;

/**
 * Reads one stored user (the account holder's or the active profile's).
 */
public interface AuthUserStore {
    StorageResult<AuthUser> getAuthUserResult();
}
