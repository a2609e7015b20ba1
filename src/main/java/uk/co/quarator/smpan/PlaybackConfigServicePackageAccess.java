/*
 * Builds a PlaybackConfigAdapter for a Context from a config-service base URL and a
 * burned-in-subtitles flag, using a freshly wired ConfigServiceFactory.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import java.net.URL;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
class PlaybackConfigServicePackageAccess {
    static PlaybackConfigAdapter with(Context context, URL configServiceBaseUrl, Boolean forceBurnedInSubtitles) {
        // forceBurnedInSubtitles is unboxed here, so passing null throws NullPointerException.
        return new PlaybackConfigServiceAdapter(context, configServiceBaseUrl, ConfigServiceAdapterFactoryPackageAccess.with(context), new PlaybackConfig(forceBurnedInSubtitles.booleanValue()));
    }
}
