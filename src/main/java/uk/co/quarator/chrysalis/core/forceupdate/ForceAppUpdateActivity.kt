package uk.co.quarator.chrysalis.core.forceupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import uk.co.quarator.chrysalis.core.R

/**
 * Shown instead of the app when this version must be updated: it explains why and offers only the
 * way to the store. Back leaves the app, as nothing else may be reached from here.
 */
class ForceAppUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_app_update)
        ActivityCompat.requireViewById<Button>(this, R.id.force_app_update_button).setOnClickListener { openStore() }
    }

    private fun openStore() {
        try {
            startActivity(storeIntent(MARKET_URI + packageName))
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page does the same.
            startActivity(storeIntent(STORE_WEB_URI + packageName))
        }
    }

    private fun storeIntent(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishAffinity()
    }

    companion object {
        const val MARKET_URI = "market://details?id="
        const val STORE_WEB_URI = "https://play.google.com/store/apps/details?id="
    }
}
