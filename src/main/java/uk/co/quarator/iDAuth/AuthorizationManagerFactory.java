/*
 * Wires up the Android authorisation manager. createAuthorizationManager first initialises the
 * process-wide token store singleton with the context, client id, overriding app key and an
 * Android cryptography factory. It then builds a UiAuthorizationManager around that same singleton
 * and a UI launcher for the given target. Initialisation runs first, so the manager takes
 * TokenStoreSingleton.getInstance() after the store has been set up with these arguments.
 */
package uk.co.quarator.iDAuth;

import android.content.Context;

import uk.co.quarator.iDAuth.Cryptography.android.AndroidCryptographyFactory;
import uk.co.quarator.iDAuth.android.AndroidAuthorizationUiLauncher;
import uk.co.quarator.iDAuth.android.AuthorizationLauncherTarget;
import uk.co.quarator.iDAuth.android.TokenStore.TokenStoreSingleton;

public class AuthorizationManagerFactory {

    public AuthorizationManager createAuthorizationManager(Context context,
                                                           String clientId,
                                                           AuthorizationServiceDescriptor authorizationServiceDescriptor,
                                                           AuthorizationLauncherTarget
                                                           authorizationLauncherTarget,
                                                           String overridingAppKey) {
        // Both steps receive the application context rather than the caller's context. Anything
        // built from it is therefore tied to the application's lifetime, not to an Activity's.
        initializeTokenStore(context.getApplicationContext(), clientId, overridingAppKey);
        return createUiAuthorizationManager(context.getApplicationContext(), clientId, authorizationServiceDescriptor, authorizationLauncherTarget);
    }

    private UiAuthorizationManager createUiAuthorizationManager(Context context,
                                                                String clientId,
                                                                AuthorizationServiceDescriptor
                                                                        authorizationServiceDescriptor,
                                                                AuthorizationLauncherTarget
                                                                        authorizationLauncherTarget) {
        // The token store passed in is the shared singleton, so every manager made by this factory
        // reads and writes the same store.
        return new UiAuthorizationManager(clientId,
                authorizationServiceDescriptor,
                new AndroidAuthorizationUiLauncher(context, authorizationLauncherTarget),
                TokenStoreSingleton.getInstance());
    }

    private void initializeTokenStore(Context context, String clientId, String overridingAppKey) {
        // The cryptography factory is built from the same application context that the store
        // receives.
        TokenStoreSingleton.initializeTokenStore(context, clientId, overridingAppKey,
                new AndroidCryptographyFactory(context));
    }
}
