/*
 * Holds one SignInConfig: put stores it and get returns a non-null config.
 */
package uk.co.quarator.signin.authtoolkit.init;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.signin.SignInConfig;

public interface SignInConfigStore {
    @NotNull SignInConfig get();
    void put(@NotNull SignInConfig signInConfig);
}
