/*
 * Process-wide wrapper around an authorization manager that signs the user in and out for a fixed
 * list of scopes, driven by feature configuration. get builds the single instance on first use,
 * and its constructor runs configure, which creates the manager and scope list only when sign-in
 * details exist. If sign-in is disabled while a session exists, configure signs it out and records
 * a forced sign-out, which isForcedSignOut reports until signOut clears it. Public operations
 * check the manager, and most also check that sign-in is enabled. Without them they do nothing,
 * report signed out, or return null.
 */
package bbc.mobile.news.v3.signin.common;

import androidx.annotation.Nullable;

import bbc.mobile.news.signin.SignInActivity;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.SignInManagerInterface;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.signin.SignInConfigFactory;
import bbc.mobile.news.v3.common.model.app.PolicyModel;

import uk.co.quarator.iDAuth.AuthorizationEventListener;
import uk.co.quarator.iDAuth.AuthorizationManager;
import uk.co.quarator.iDAuth.AuthorizationManagerFactory;
import uk.co.quarator.iDAuth.AuthorizationScope;
import uk.co.quarator.iDAuth.AuthorizationScopeList;
import uk.co.quarator.iDAuth.AuthorizationServiceDescriptor;
import uk.co.quarator.iDAuth.AuthorizedRequestMetadata;
import uk.co.quarator.iDAuth.NotAuthorizedForScopesException;
import uk.co.quarator.iDAuth.android.AuthorizationLauncherTarget;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;
import uk.co.quarator.iDAuth.events.SignedOutEvent;

public class SignInManager implements SignInManagerInterface {
    private static final String TAG = SignInManager.class.getSimpleName();

    /**
     * Created by the first get call; later calls return it and ignore their argument.
     */
    private static SignInManager instance;

    /**
     * Stays null when the configuration has no sign-in details; every use checks for null first.
     */
    private AuthorizationManager authorizationManager;

    /**
     * Built alongside the manager, so it is null exactly when the manager is null.
     */
    private AuthorizationScopeList scopes;

    /**
     * Set only by configure; signOut clears it.
     */
    private boolean forcedSignOut = false;

    private final SignInConfigFactory configFactory;

    private SignInManager(FeatureConfigurationProvider featureConfigurationProvider) {
        super();

        configFactory = new SignInConfigFactory(featureConfigurationProvider);

        configure();
    }

    public static SignInManager get(FeatureConfigurationProvider featureConfigurationProvider) {
        if (instance == null) {
            instance = new SignInManager(featureConfigurationProvider);
        }

        return instance;
    }

    private void configure() {

        // Without sign-in details nothing is created, and every later operation returns early.
        if (configFactory.hasSignInDetails()) {
            PolicyModel.SignInConfig config = configFactory.getConfig();

            final String endPoint = config.getUrl();
            final String redirectUrl = config.getRedirectUrl();
            final String clientId = config.getClientId();

            // The endpoint URL is passed as both of the first two descriptor arguments.
            AuthorizationServiceDescriptor descriptor = new AuthorizationServiceDescriptor(endPoint, endPoint, redirectUrl, SignInConstants.SOURCE);

            // Names the activity the authorization library launches to run the sign-in flow.
            AuthorizationLauncherTarget target = new AuthorizationLauncherTarget(SignInActivity.class);

            authorizationManager = new AuthorizationManagerFactory().createAuthorizationManager(ContextManager.getContext(), clientId, descriptor, target, "keykey");

            scopes = new AuthorizationScopeList();

            // One scope per constant, in the constants' order.
            for (String scopeValue : SignInConstants.SCOPES) {
                scopes.add(new AuthorizationScope(scopeValue));
            }
        }

        // sign-in was switched off remotely: drop any existing session
        if (!isSignInEnabled() && authorizationManager != null) {
            // Only an existing session is dropped, so forcedSignOut is set only when a sign-out
            // actually happened.
            if (authorizationManager.isSignedIn(scopes)) {
                forcedSignOut = true;
                authorizationManager.signOut(scopes);
            }
        }
    }

    @Override
    public void addOnSignInListener(final OnSignInListener listener) {
        // A null listener is ignored. When sign-in is disabled at call time the listener is never
        // registered, even if sign-in is enabled later.
        if (isSignInEnabled() && listener != null && authorizationManager != null) {
            // Forwards each of the library's three events to the matching callback, discarding the
            // event object.
            authorizationManager.addListener(new AuthorizationEventListener() {
                @Override
                public void onSignIn(SignedInEvent signedInEvent) {
                    listener.onSignIn();
                }

                @Override
                public void onSignInFailed(SignInFailedEvent signInFailedEvent) {
                    listener.onSignInFailed();
                }

                @Override
                public void onSignedOut(SignedOutEvent signedOutEvent) {
                    listener.onSignedOut();
                }
            });
        }
    }

    @Override
    public boolean isSignedIn() {
        // Short-circuits so a null manager or scope list is never used; disabled sign-in always
        // reads as signed out.
        return isSignInEnabled() && authorizationManager != null && authorizationManager.isSignedIn(scopes);
    }

    @Override
    public void signIn() {
        if (isSignInEnabled() && authorizationManager != null) {
            authorizationManager.signIn(scopes);
        }
    }

    @Override
    public void signOut() {
        if (isSignInEnabled() && authorizationManager != null) {
            authorizationManager.signOut(scopes);
        }

        // Cleared even when sign-in is disabled, so calling signOut also acknowledges a forced
        // sign-out.
        if (forcedSignOut) {
            forcedSignOut = false;
        }
    }

    @Override
    public boolean isForcedSignOut() {
        return forcedSignOut;
    }

    @Override
    public void register() {
        // Guarded only by the manager's existence, not by the enabled flag.
        if (authorizationManager != null) {
            authorizationManager.register(scopes);
        }
    }

    @Override
    public boolean isSignInEnabled() {
        // Read from the config factory on every call, so it can differ from its value when
        // configure ran.
        return configFactory.isSignInEnabled();
    }

    @Nullable
    public AuthorizedRequestMetadata getAuthorizedRequestMetadata() {
        AuthorizedRequestMetadata metadata = null;

        if (isSignInEnabled()) {
            if (authorizationManager != null) {
                // A NotAuthorizedForScopesException leaves metadata null, the same result as when
                // sign-in is disabled.
                try {
                    metadata = authorizationManager.createAuthenticatedRequestMetadata(scopes);
                } catch (NotAuthorizedForScopesException e) {
                }
            }
        }

        return metadata;
    }
}
