/*
 * Menu plugin that adds the article share item. When the item is picked, it sends the launcher a
 * request for an ArticleShare screen and then starts the system share chooser, both built from
 * sharePayload. The caller must set sharePayload before the click; if it is null, neither happens,
 * yet the item still counts as handled.
 */
package uk.co.quarator.rubik.baseui.plugin.menu.share

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import dagger.Reusable
import javax.inject.Inject
import uk.co.quarator.rubik.baseui.R
import uk.co.quarator.rubik.plugin.MenuPlugin
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

@Reusable
class ShareMenuPlugin @Inject constructor(private val launcher: ScreenLauncherContract.Launcher) : MenuPlugin {
    /**
     * Read fresh on each click, so the latest value set by the caller is used.
     */
    var sharePayload: Payload? = null

    data class Payload(val source: Screen, val id: String, val url: String?, val name: String?)

    private fun shareArticle(activity: Activity?) {
        val payload = sharePayload

        if (payload != null && activity != null) {
            // A null url or name becomes an empty string, both here and in the screen request.
            val shareIntent = ShareIntentCreator.articleShareIntent(activity, payload.url ?: "", payload.name ?: "")

            activity.startActivity(shareIntent)
        }
    }

    private fun launchShareScreen(activity: Activity?) {
        val payload = sharePayload

        if (payload != null) {
            val screen = Screen.ArticleShare(payload.url ?: "", payload.name ?: "")

            if (activity != null) {
                // The request is marked as coming from the menu, with the payload's source screen.
                val request = ScreenLauncherContract.Request(
                        Action.MENU,
                        payload.source,
                        screen
                )

                launcher.launch(activity, request)
            }
        }
    }


    override fun onCreateOptionsMenu(activity: Activity?, inflater: MenuInflater?, menu: Menu?) {
        // Does nothing when the inflater is null.
        inflater?.inflate(R.menu.article_ui_menu, menu)
    }

    override fun onOptionsItemSelected(activity: Activity?, item: MenuItem?): Boolean {
        if (item?.itemId == R.id.article_ui_share) {
            // The launcher request goes out before the chooser is started.
            launchShareScreen(activity)
            shareArticle(activity)

            // Returns true even when the payload or activity was null and nothing was shown.
            return true
        }

        return false
    }
}
