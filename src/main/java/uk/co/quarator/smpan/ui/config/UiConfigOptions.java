package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.annotation.SMPKeep;

/**
 * Options of a playout window's controls.
 */
@SMPKeep
public interface UiConfigOptions {

    boolean displayVolumeIcon();

    boolean hideTitles();

    /**
     * How close to the live edge a simulcast still counts as live; null for the player's own.
     */
    Void getLiveIndicatorEdgeTolerance();
}
