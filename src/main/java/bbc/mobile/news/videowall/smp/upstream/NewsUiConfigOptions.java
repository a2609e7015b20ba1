/*
 * Fixed UiConfigOptions for this app: the volume icon is always shown, titles are never hidden,
 * and no live-indicator edge tolerance is supplied.
 */
package bbc.mobile.news.videowall.smp.upstream;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import uk.co.quarator.smpan.ui.config.UiConfigOptions;

public final class NewsUiConfigOptions implements UiConfigOptions {
    @Inject
    public NewsUiConfigOptions() {
    }

    @Override
    public boolean displayVolumeIcon() {
        return true;
    }

    @Override
    public boolean hideTitles() {
        return false;
    }

    @Override
    @Nullable
    public Void getLiveIndicatorEdgeTolerance() {
        // The return type is Void, so null is the only value this method can return.
        return null;
    }
}
