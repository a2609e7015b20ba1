package bbc.mobile.news.v3.common.managers;

/**
 * Exposes the user's sign-in state and the actions that change it. Objects that must react to
 * changes register an OnSignInListener.
 */
public interface SignInManagerInterface {
    /**
     * Notified on sign-in, on sign-out and when a sign-in attempt fails.
     */
    interface OnSignInListener {
        void onSignIn();

        void onSignedOut();

        void onSignInFailed();
    }

    /**
     * Register with android object model
     */
    void register();

    /**
     * All classes interested in their signed in state, need to be added as listeners here.
     *
     * @param onSignInListener the class listening
     */
    void addOnSignInListener(OnSignInListener onSignInListener);

    /**
     * Has the user signed in?
     *
     * @return if the user is signed in
     */
    boolean isSignedIn();

    /**
     * If the user has been forcibly signed out
     *
     * @return is the sign out forced?
     */
    boolean isForcedSignOut();

    /**
     * If signing in has been enabled.
     *
     * @return if signing in is enabled.
     */
    boolean isSignInEnabled();

    /**
     * Sign the user in
     */
    void signIn();

    /**
     * Sign the user out
     */
    void signOut();

}
