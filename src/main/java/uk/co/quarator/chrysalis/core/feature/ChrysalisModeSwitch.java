/*
 * Interface to switch a mode on or off, read it back, and report whether developer settings are
 * enabled.
 */
package uk.co.quarator.chrysalis.core.feature;

public interface ChrysalisModeSwitch {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean isDeveloperSettingsEnabled();
}
