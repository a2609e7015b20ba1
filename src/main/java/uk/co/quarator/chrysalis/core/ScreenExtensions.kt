package uk.co.quarator.chrysalis.core

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Shows the toolbar's up arrow and runs [onBack] when it is tapped.
 */
fun Toolbar.setBackNavigation(onBack: () -> Unit) {
    setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description)
    setNavigationOnClickListener { onBack() }
}

/**
 * Lays the activity out right to left, for the editions whose language reads that way.
 */
fun setRtlLocale(activity: Activity) {
    activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
}
