/*
 * Walks a Context's ContextWrapper chain through baseContext to find an Activity, else null.
 */
package uk.co.quarator.cubit.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
