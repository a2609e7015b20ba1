/*
 * Starts SignInActivity from the given context, passing the chosen browser package name as the
 * "pkg" extra.
 */
package uk.co.quarator.authtoolkit.tabhost

import android.content.Context
import android.content.Intent
import uk.co.quarator.authtoolkit.tabhost.interfaces.CustomTabManager

class CustomTabHostManager(private val appContext: Context) : CustomTabManager {

    override fun launchCustomTab(packageName: String) {
        Intent(appContext, SignInActivity::class.java).apply {
            // Needed when starting an Activity from a non-Activity context, such as the
            // application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("pkg", packageName)
            appContext.startActivity(this)
        }
    }
}
