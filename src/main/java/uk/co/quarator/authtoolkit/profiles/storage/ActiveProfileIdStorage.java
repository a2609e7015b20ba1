package uk.co.quarator.authtoolkit.profiles.storage;

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId;
import uk.co.quarator.iDAuth.storage.StorageResult;

/**
 * Which profile, if any, is active in place of the account holder.
 */
public interface ActiveProfileIdStorage {
    StorageResult<ActiveProfileId> getActiveProfileIdResult();

    StorageResult<kotlin.Unit> setActiveProfileIdForResult(ActiveProfileId profileId);

    /**
     * True when a profile id is stored; a failed read is passed on.
     */
    @SuppressWarnings("unchecked")
    default StorageResult<Boolean> getIsActiveProfileResult() {
        StorageResult<ActiveProfileId> result = getActiveProfileIdResult();
        if (result instanceof StorageResult.Success) {
            return new StorageResult.Success<>(((StorageResult.Success<ActiveProfileId>) result).getValue() != null);
        }
        return (StorageResult<Boolean>) (StorageResult<?>) result;
    }
}
