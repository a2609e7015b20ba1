package bbc.mobile.news.v3.util

import android.content.Context

/**
 * A tablet is a device whose smallest screen side is at least 600dp, the width the tablet layouts
 * are made for.
 */
fun Context.isDeviceTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

@JvmName("isTablet")
fun isDeviceTablet(context: Context): Boolean = context.isDeviceTablet()
