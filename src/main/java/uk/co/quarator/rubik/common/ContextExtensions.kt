package uk.co.quarator.rubik.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

private const val TABLET_MIN_WIDTH_DP = 600

/**
 * True when the app lays out right to left (the configuration's layout direction).
 */
fun Context.isAppRtl(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

@JvmName("isAppRtlOf")
fun isAppRtl(context: Context): Boolean = context.isAppRtl()

/**
 * True on screens at least 600dp wide at their narrowest.
 */
fun Context.isTablet(): Boolean =
    resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

@JvmName("isTabletOf")
fun isTablet(context: Context): Boolean = context.isTablet()

/**
 * The Activity this context is, or wraps; null for an application or service context.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context != null) {
        if (context is Activity) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}
