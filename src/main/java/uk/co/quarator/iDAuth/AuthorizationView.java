package uk.co.quarator.iDAuth;

/**
 * The sign-in UI an {@link AuthorizationController} drives.
 */
public interface AuthorizationView {
    void performTokenRequest(TokenRequest request, AuthorizationRequestListener listener);

    void onComplete();

    void onError();

    void onCancel();

    void startIndeterminateSpinner();

    void stopIndeterminateSpinner();
}
