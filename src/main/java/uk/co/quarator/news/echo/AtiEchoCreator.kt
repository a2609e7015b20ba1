/*
 * Builds an Echo client from a fixed config map, the app name and an optional user, then sets its
 * producer. It also registers a BackgroundForegroundObserver on the process lifecycle so the
 * client hears app background and foreground changes. Each create call makes a new client and adds
 * one more observer.
 */
package uk.co.quarator.news.echo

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
    private val producer: Producer?,
    ukomEnabled: Boolean
) : EchoCreator {

    /**
     * Built once per creator with auto-start off; destination and ukomEnabled are turned into
     * strings here, so later changes to them are not seen.
     */
    private val config = mapOf(
        "ati.enabled" to "true",
        "comscore.enabled" to "true",
        "barb.enabled" to "false",
        "destination" to destination.toString(),
        "auto-start" to "false",
        "bag.enabled" to "true",
        "bag.url" to "https://bag.api.broadcaster.example/activity",
        "ukom.enabled" to ukomEnabled.toString()
    )

    override fun create(user: BBCUser?): Echo =
        EchoClient(
            appName,
            ApplicationType.MOBILE_APP,
            "news.appstart.page",
            context,
            HashMap(config),
            user,
            application
        ).also {
            it.setProducer(producer)
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                BackgroundForegroundObserver(it)
            )
        }

    companion object
}
