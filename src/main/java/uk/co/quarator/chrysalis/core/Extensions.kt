package uk.co.quarator.chrysalis.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import uk.co.quarator.chrysalis.core.referer.Referer

private const val EXTRA_REFERER = "uk.co.quarator.chrysalis.core.REFERER"

/** Builds a new URI with [block] and returns it as a string. */
fun buildUriString(block: Uri.Builder.() -> Unit): String = Uri.Builder().apply(block).build().toString()

/** Builds on this URI with [block] and returns the result as a string. */
fun Uri.buildUriString(block: Uri.Builder.() -> Unit): String = buildUpon().apply(block).build().toString()

/** Runs [block] and reports the event as handled. */
inline fun consume(block: () -> Unit): Boolean {
    block()
    return true
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

/** Records in the intent where the screen it opens was started from. */
fun setRefferer(intent: Intent, referer: Referer) {
    intent.putExtra(EXTRA_REFERER, referer as android.os.Parcelable)
}

@JvmName("setReffererOf")
fun Intent.setRefferer(referer: Referer) = setRefferer(this, referer)

/** Where the intent's screen was started from; [Referer.NONE] when the intent does not say. */
@Suppress("DEPRECATION")
fun getRefferer(intent: Intent): Referer = intent.getParcelableExtra(EXTRA_REFERER) as? Referer ?: Referer.NONE

val Intent.refferer: Referer
    @JvmName("reffererOf") get() = getRefferer(this)

/**
 * Starts the app again from its launcher screen in a new task, telling it where the restart came
 * from.
 */
fun Context.restartApp(referer: Referer) {
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    setRefferer(intent, referer)
    startActivity(intent)
}
