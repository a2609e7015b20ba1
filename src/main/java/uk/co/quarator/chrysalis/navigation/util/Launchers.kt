package uk.co.quarator.chrysalis.navigation.util

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.core.util.Pair
import androidx.core.view.ViewCompat

/** Runs [action] and reports the navigation as handled. */
fun consume(action: () -> Unit): Boolean {
    action()
    return true
}

/** Opens the screen of [intent] on top of the current one. */
fun launch(intent: Intent, context: Context) {
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * Opens the screen of [intent] from a deep link in a task of its own, with [parentIntent]'s screen
 * beneath it, so Back leads into the app rather than out of it.
 */
fun launchFromDeeplink(context: Context, parentIntent: Intent, intent: Intent) {
    TaskStackBuilder.create(context)
        .addNextIntent(parentIntent)
        .addNextIntent(intent)
        .startActivities()
}

/** The view paired with its transition name, for a shared element transition from it. */
fun View.toSharedTransitionPair(): Pair<View, String> = Pair(this, ViewCompat.getTransitionName(this).orEmpty())
