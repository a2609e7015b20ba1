/*
 * Two package-level entry points for a VODPlayRequestBuilder. Both go through the same Kotlin
 * compatibility function and differ only in where the PlaybackConfigAdapter comes from.
 */
package uk.co.quarator.smpan;

import android.content.Context;

import java.net.URL;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
class VODPlayRequestBuilderPackageAccess {
    static VODPlayRequestBuilder withConfigServiceEndpoint(Context context, String device, String app, URL url) {
        // Builds its own adapter with a default PlaybackConfig and a newly wired
        // ConfigServiceFactory on every call.
        return VODPlayRequestBuilderKt.JavaCompatWithPlaybackConfigServiceAdapter(context, device, app, new PlaybackConfigServiceAdapter(context, url, ConfigServiceAdapterFactoryPackageAccess.with(context), new PlaybackConfig()));
    }

    /**
     * Uses the caller's adapter as given, so no config-service graph is created here.
     */
    static VODPlayRequestBuilder withPlaybackConfigService(Context context, String device, String app, PlaybackConfigAdapter service) {
       return VODPlayRequestBuilderKt.JavaCompatWithPlaybackConfigServiceAdapter(context, device, app, service);
    }
}
