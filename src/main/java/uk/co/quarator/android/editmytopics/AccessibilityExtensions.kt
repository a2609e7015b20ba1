package uk.co.quarator.android.editmytopics

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import uk.co.quarator.android.editmytopics.follows.TopicData

/** What a screen reader reads for a topic row: its title, then its hint when it has one. */
fun TopicData.getContentDescription(): String = listOfNotNull(title, hint?.takeIf { it.isNotBlank() }).joinToString(", ")

/** Names the view's click action (e.g. "follow") for accessibility services. */
fun View.setAccessibilityDelegateForClickAction(actionLabel: String) {
    ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, actionLabel, null)
}

/** Whether any accessibility service is on. */
fun accessibilityEnabled(context: Context): Boolean = context.accessibilityManager()?.isEnabled == true

/** Whether a screen reader (explore by touch) is on. */
fun screenReaderEnabled(context: Context): Boolean = context.accessibilityManager()?.isTouchExplorationEnabled == true

private fun Context.accessibilityManager() = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
