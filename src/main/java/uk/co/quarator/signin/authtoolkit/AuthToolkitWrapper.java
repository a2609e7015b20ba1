/*
 * Thin contract over an authentication toolkit. initialiseToolkit receives a Context and an
 * AuthConfig. The other methods report or change sign-in state, supply request headers, manage
 * AuthorizationEventListener registrations and build an Echo client from an EchoFactory.
 */
package uk.co.quarator.signin.authtoolkit;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.authtoolkit.EchoFactory;
import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.iDAuth.AuthConfig;
import uk.co.quarator.iDAuth.AuthorizationEventListener;
import uk.co.quarator.model.User;

public interface AuthToolkitWrapper {

    void initialiseToolkit(@NotNull Context context, @NotNull AuthConfig authConfig);

    /**
     * isSignedIn, signIn, signOut and register declare throws Exception, so every caller must
     * catch or propagate whatever the toolkit raises.
     */
    boolean isSignedIn() throws Exception;

    @Nullable User signedInUser();

    void signIn() throws Exception;

    void showAccountManager(@NotNull Activity activity);

    void signOut() throws Exception;

    @NotNull Map<String, String> authenticationHeaders();

    void addListener(@NotNull AuthorizationEventListener listener);

    void removeListener(@NotNull AuthorizationEventListener listener);

    void register() throws Exception;

    @NotNull Echo createEchoClient(@NotNull EchoFactory echoFactory);
}
