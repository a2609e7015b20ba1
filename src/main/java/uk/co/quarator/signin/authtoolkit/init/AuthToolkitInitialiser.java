/*
 * Sets up an AuthToolkitWrapper, decides from a timestamp whether configuration is stale, and
 * applies a fresh SignInConfig to a wrapper.
 */
package uk.co.quarator.signin.authtoolkit.init;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.signin.SignInConfig;
import uk.co.quarator.signin.authtoolkit.AuthToolkitWrapper;

public interface AuthToolkitInitialiser {
    void initialise(@NotNull AuthToolkitWrapper authToolkitWrapper);
    boolean configurationExpired(long timeStamp);
    void updateConfiguration(@NotNull AuthToolkitWrapper authToolkitWrapper, @NotNull SignInConfig signInConfig);
}
