package uk.co.quarator.chrysalis.core.forceupdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bbc.mobile.news.v3.R

/**
 * Shown when the remote config says this version may no longer be used: it tells the user to
 * update and opens the app's store page. Back leaves the app, as there is nothing to go back to.
 */
class ForceAppUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this).apply {
            setText(R.string.force_app_update_message)
            gravity = Gravity.CENTER
        }
        val update = Button(this).apply {
            setText(R.string.force_app_update_button)
            setOnClickListener { openStorePage() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(message)
            addView(update)
        })
    }

    private fun openStorePage() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            startActivity(market)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onBackPressed() {
        finishAffinity()
    }
}
