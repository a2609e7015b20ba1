package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.annotation.SMPKeep;

/**
 * The options subclasses start from: volume icon shown, titles shown, the player's own live
 * edge tolerance.
 */
@SMPKeep
public class CommonUiConfigOptions implements UiConfigOptions {

    @Override
    public boolean displayVolumeIcon() {
        return true;
    }

    @Override
    public boolean hideTitles() {
        return false;
    }

    @Override
    public Void getLiveIndicatorEdgeTolerance() {
        return null;
    }
}
