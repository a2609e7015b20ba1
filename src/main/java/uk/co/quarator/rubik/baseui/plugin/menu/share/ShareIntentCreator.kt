/*
 * Builds a chooser intent for sharing an article. Apps that handle plain text get a short subject
 * and message. Apps that can handle mailto links are offered a longer email body instead, through
 * replacement extras. All texts come from string resources, and the package manager is queried for
 * mail apps on every call.
 */
package uk.co.quarator.rubik.baseui.plugin.menu.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ShareCompat
import kotlin.jvm.JvmStatic
import uk.co.quarator.rubik.baseui.R

object ShareIntentCreator {
    /**
     * Asks which activities handle a SENDTO mailto intent and keeps their package names.
     */
    private fun Context.findMailPackages(): List<String> {
        val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:someone@mail.example"))
        return packageManager.queryIntentActivities(mailIntent, 0).map { it.activityInfo.packageName }
    }

    @JvmStatic
    fun articleShareIntent(activity: Activity, shareUrl: String, headline: String): Intent {
        val stream = ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setSubject(buildSubject(activity, headline))
                .setText(buildShareMessage(activity, headline, shareUrl))
                .createChooserIntent()

        // The email body is built only to be attached to mail apps, not to the main text.
        val intentExtras = buildReplacementExtras(activity, buildEmailBody(activity, headline, shareUrl))

        if (intentExtras != null) {
            // The chooser uses this bundle, keyed by package name, to swap in different extras
            // when that package is picked.
            stream.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, intentExtras)
        }

        return stream
    }

    private fun buildEmailBody(context: Context, headline: String, shareUrl: String): String {
        val emailMessage = context.getString(R.string.email_message)
        // The formatted headline and URL sit between two dividers; format() uses the default
        // locale.
        val sharePattern = context.getString(R.string.share_body_divider) + context.getString(R.string.share_item_pattern).format(headline, shareUrl) + context.getString(R.string.share_body_divider)

        return emailMessage + sharePattern + context.getString(R.string.email_disclaimer)
    }

    private fun buildShareMessage(context: Context, headline: String, shareUrl: String): String {
        // The headline fills share_message and the URL fills the generic pattern, and the two are
        // joined.
        return context.getString(R.string.share_message).format(headline) + context.getString(R.string.share_item_generic_pattern).format(shareUrl)
    }

    private fun buildReplacementExtras(context: Context, messageBody: String): Bundle? {
        val mailPackages = context.findMailPackages()

        // With no mail app installed, null is returned and the chooser carries no replacement
        // extras.
        if (mailPackages.isNotEmpty()) {
            val extras = Bundle()
            val textExtra = Bundle().apply { putString(Intent.EXTRA_TEXT, messageBody) }
            // All mail packages share the same text bundle.
            mailPackages.forEach { pkg -> extras.putBundle(pkg, textExtra) }

            return extras
        }

        return null
    }

    private fun buildSubject(context: Context, headline: String): String {
        return context.getString(R.string.share_subject).format(headline)
    }
}
