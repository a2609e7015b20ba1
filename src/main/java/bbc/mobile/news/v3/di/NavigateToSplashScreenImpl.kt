/*
 * Restarts the app at SplashActivity and tags the launch intent with the SETTINGS_CHRYSALIS
 * referer.
 */
package bbc.mobile.news.v3.di

import android.content.Context
import android.content.Intent
import bbc.mobile.news.v3.ui.splash.SplashActivity
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.setRefferer
import uk.co.quarator.chrysalis.core.signin.NavigateToSplashScreen

class NavigateToSplashScreenImpl(val context: Context) : NavigateToSplashScreen {
    override fun launchSplashScreenActivity() {
        context.startActivity(
            Intent(context, SplashActivity::class.java).also {
                it.setRefferer(Referer.SETTINGS_CHRYSALIS)
                // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TASK,
                // used with it, finishes the activities in the existing task so the splash screen
                // becomes the new root.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
    }
}
