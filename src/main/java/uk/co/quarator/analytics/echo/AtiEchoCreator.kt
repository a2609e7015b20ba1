/*
 * Builds an Echo client from a fixed config map plus constructor arguments, then ties it to the
 * process lifecycle. The map is built once per creator; each create call passes the client its own
 * HashMap copy, sets the default producer and registers a fresh background/foreground observer.
 */
package uk.co.quarator.analytics.echo

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.EchoClient
import uk.co.quarator.echo.enumerations.ApplicationType
import uk.co.quarator.echo.enumerations.Destination
import uk.co.quarator.echo.enumerations.Producer
import uk.co.quarator.echo.interfaces.Echo

class AtiEchoCreator(
    private val application: Application,
    private val context: Context,
    private val appName: String,
    destination: Destination,
    private val defaultProducer: Producer?,
    ukomEnabled: Boolean,
    appsflyerEnabled: Boolean,
    appsflyerAppId: String,
    isInternal: Boolean) : EchoCreator {
    /**
     * Auto-start is off, boolean arguments become "true" or "false" through toString, and
     * isInternal alone picks which custom event URL is used.
     */
    private val config = mapOf(
        "ati.enabled" to "true",
        "comscore.enabled" to "true",
        "barb.enabled" to "false",
        "destination" to destination.toString(),
        "auto-start" to "false",
        "bag.enabled" to "true",
        "bag.url" to "https://events.example/activity",
        "ukom.enabled" to ukomEnabled.toString(),
        "appsflyer.enabled" to appsflyerEnabled.toString(),
        "appsflyer.app_id" to appsflyerAppId,
        "bag.avReportingEnabled" to "true",
        "bag.customEventUrl" to if (isInternal) "https://events-int.example/event" else "https://events.example/event"
    )

    override fun create(bbcUser: BBCUser): Echo {
        val client = EchoClient(
            appName,
            ApplicationType.MOBILE_APP,
            "news.appstart.page",
            context,
            HashMap(config),
            bbcUser,
            application
        )

        client.setProducer(defaultProducer)

        // Each create call adds another observer, so every client it returns gets its own
        // background and foreground reports.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BackgroundForegroundObserver(client))

        return client
    }

    companion object
}
