package uk.co.quarator.authtoolkit.accountviewconfig;

/**
 * Holds the account view config; the sign-in screen reads the last known one, and a refresh
 * replaces it when a fetch succeeds.
 */
public interface AccountViewConfigRepo {

    AccountViewConfig getLastKnownAccountViewConfig();

    void refreshAccountViewConfig();
}
