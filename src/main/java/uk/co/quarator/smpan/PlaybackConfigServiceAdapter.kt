/*
 * Reads the on/off flag from a remote JSON config through a config service, and falls back to a
 * supplied default when that flag cannot be read.
 */
package uk.co.quarator.smpan

import android.content.Context
import uk.co.quarator.smpan.ConfigService.ConfigService
import java.net.URL

class PlaybackConfigServiceAdapter @JvmOverloads constructor(
    context: Context,
    configURL: URL = URL("https://config.example/msmp/android/0.0.1/smpSpikeConfig.json"),
    configServiceFactory: ConfigServiceFactory = ConfigServiceFactoryProvider.createConfigServiceFactory(context),
    private val defaultConfig: PlaybackConfig = PlaybackConfig(false)
) : PlaybackConfigAdapter {
    /**
     * The service is created once, at construction, from the URL and factory; each config() call
     * reuses it.
     */
    private val configService: ConfigService = configServiceFactory.createWith(configURL)

    override fun config(): PlaybackConfig {
            // This call sits outside the try, so any failure while fetching the JSON object
            // propagates to the caller instead of yielding the default.
            val jsonObject = configService.jsonObject()
            return try {
                // A missing or non-boolean "isOn" key throws here, and the default config is
                // returned instead.
                PlaybackConfig(isOn = jsonObject.getBoolean("isOn"))
            } catch (e: Exception) {
                defaultConfig
            }
    }
}
