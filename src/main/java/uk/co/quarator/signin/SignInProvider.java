/*
 * Contract for the app's sign-in layer. Callers query whether someone is signed in and who, start
 * or end a session, and obtain headers for authenticated requests. They can also subscribe to
 * sign-in changes through SignInListener. refreshConfiguration receives an RxJava
 * CompositeDisposable, a container whose subscriptions can be disposed together.
 */
package uk.co.quarator.signin;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.model.User;

public interface SignInProvider {

    boolean isSignedIn();

    @Nullable User getSignedInUser();

    void launchSignInActivity();

    void showAccountManager(@NotNull Activity activity);

    void signOut();

    @NotNull Map<String, String> getAuthenticationHeaders();

    void addOnSignInListener(@NotNull SignInListener signInListener);

    void removeOnSignInListener(@NotNull SignInListener signInListener);

    void register();

    void refreshConfiguration(@NotNull CompositeDisposable compositeDisposable);
}
