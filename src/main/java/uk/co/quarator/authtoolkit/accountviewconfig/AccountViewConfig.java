package uk.co.quarator.authtoolkit.accountviewconfig;

/**
 * How the account (sign-in) screen is drawn, as fetched by an AccountViewConfigRepo.
 */
public interface AccountViewConfig {

    /**
     * Whether the sign-in screen uses the dark theme.
     */
    Boolean isDark();
}
