package uk.co.quarator.rubik.common

import androidx.fragment.app.Fragment

/**
 * Whether an article screen moves its headline above a leading image or media item; the app's
 * resources decide (bool rubik_show_headline_on_top).
 */
fun Fragment.showHeadlineOnTop(): Boolean = resources.getBoolean(R.bool.rubik_show_headline_on_top)
