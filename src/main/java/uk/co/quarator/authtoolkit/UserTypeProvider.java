package uk.co.quarator.authtoolkit;

import androidx.annotation.Nullable;

import uk.co.quarator.authtoolkit.enums.UserType;

public interface UserTypeProvider {
    /**
     * The signed-in user's type, or null when no user is signed in.
     */
    @Nullable
    UserType getUserType();
}
