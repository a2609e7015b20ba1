/*
 * Fans authorisation events out to registered listeners, handing each delivery to a poster
 * supplied at construction so that the poster decides which thread runs the callbacks. Each public
 * on-method wraps its event in a ListenerAction and dispatches it. The poster later runs
 * notifyListeners, which walks the listener list and calls the matching listener method. Listeners
 * are kept in a copy-on-write list, so adding or removing one during a delivery does not disturb
 * the iteration in progress.
 */
package uk.co.quarator.iDAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import uk.co.quarator.iDAuth.events.MarketingOptInEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.events.SignInCancelledEvent;
import uk.co.quarator.iDAuth.events.SignInFailedEvent;
import uk.co.quarator.iDAuth.events.SignOutFailedEvent;
import uk.co.quarator.iDAuth.events.SignedInEvent;
import uk.co.quarator.iDAuth.events.SignedOutEvent;

public class AuthorizationEventDispatcher {

    private final List<AuthorizationEventListener> listeners = new CopyOnWriteArrayList<>();
    private List<SignInEventListener> signInListeners = new CopyOnWriteArrayList<>();
    private final ThreadEventPoster poster;

    AuthorizationEventDispatcher(ThreadEventPoster poster) { this.poster = poster; }

    /**
     * The listener list is read when the poster runs the task, not when dispatch is called, and
     * with an immediate poster the two coincide.
     */
    private void dispatch(final ListenerAction action) {
        poster.post(() -> notifyListeners(action));
    }

    /**
     * Nothing here catches exceptions, so if a listener throws, the remaining listeners are not
     * called for that event.
     */
    private void notifyListeners(ListenerAction action) {
        for (AuthorizationEventListener listener : listeners) {
            action.deliver(listener);
        }
    }

    /**
     * Captures one event delivery as a call on a single listener, which keeps dispatch and
     * notifyListeners independent of the event type.
     */
    private interface ListenerAction {
        void deliver(AuthorizationEventListener listener);
    }

    /**
     * Each static deliver helper forwards one event to its matching listener callback, and the
     * lambdas in the public methods capture the event and pass it here.
     */
    private static void deliverMarketingOptIn(MarketingOptInEvent event, AuthorizationEventListener listener) {
        listener.onMarketingOptInReceived(event);
    }

    private static void deliverRefreshTokenCompleted(RefreshTokenCompletedEvent event, AuthorizationEventListener listener) {
        listener.onRefreshTokenCompleted(event);
    }

    private static void deliverRefreshTokenFailed(RefreshTokenFailedEvent event, AuthorizationEventListener listener) {
        listener.onRefreshTokenFailed(event);
    }

    private static void deliverSignInCancelled(SignInCancelledEvent event, AuthorizationEventListener listener) {
        listener.onSignInCancelled(event);
    }

    private static void deliverSignIn(SignedInEvent event, AuthorizationEventListener listener) {
        listener.onSignIn(event);
    }

    private static void deliverSignInFailed(SignInFailedEvent event, AuthorizationEventListener listener) {
        listener.onSignInFailed(event);
    }

    private static void deliverSignedOut(SignedOutEvent event, AuthorizationEventListener listener) {
        listener.onSignedOut(event);
    }

    private static void deliverSignOutFailed(SignOutFailedEvent event, AuthorizationEventListener listener) {
        listener.onSignOutFailed(event);
    }

    /**
     * A listener already present, by equals, is not added again, so registering twice does not
     * double deliveries and one removeListener call is enough.
     */
    public void addListener(AuthorizationEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * This event has no payload, so the listener method reference serves directly as the action.
     */
    public void onActiveUserChanged() {
        dispatch(AuthorizationEventListener::onActiveUserChanged);
    }

    public void onMarketingOptInReceived(final MarketingOptInEvent event) {
        dispatch(listener -> deliverMarketingOptIn(event, listener));
    }

    public void onRefreshTokenCompleted(final RefreshTokenCompletedEvent event) {
        dispatch(listener -> deliverRefreshTokenCompleted(event, listener));
    }

    public void onRefreshTokenFailed(final RefreshTokenFailedEvent event) {
        dispatch(listener -> deliverRefreshTokenFailed(event, listener));
    }

    public void onSignInCancelled(final SignInCancelledEvent event) {
        dispatch(listener -> deliverSignInCancelled(event, listener));
    }

    public void onSignInEvent(final SignedInEvent event) {
        dispatch(listener -> deliverSignIn(event, listener));
    }

    public void onSignInFailed(final SignInFailedEvent event) {
        dispatch(listener -> deliverSignInFailed(event, listener));
    }

    public void onSignOut(final SignedOutEvent event) {
        dispatch(listener -> deliverSignedOut(event, listener));
    }

    public void onSignOutFailed(final SignOutFailedEvent event) {
        dispatch(listener -> deliverSignOutFailed(event, listener));
    }

    /**
     * Removing an unregistered listener does nothing, and a removal affects only deliveries that
     * start after it.
     */
    public void removeListener(AuthorizationEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Implementations choose the thread that runs deliveries, for example a main-looper handler or
     * running the task at once on the caller's thread.
     */
    public interface ThreadEventPoster {
        void post(Runnable runnable);
    }
}
