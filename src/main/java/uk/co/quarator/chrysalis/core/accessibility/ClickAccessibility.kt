/*
 * Gives a view's click action a custom label for accessibility services. The string-resource
 * overload resolves the label with the view's own context and passes it to the String version.
 */
package uk.co.quarator.chrysalis.core.accessibility

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Has screen readers announce what a click on the view does ("double tap to [label]").
 */
fun View.addClickAccessibilityDelegate(label: String) {
    // ViewCompat.setAccessibilityDelegate replaces any delegate already on the view. Combining
    // this with setAccessibilityButtonRole keeps only whichever of the two was called last.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label))
        }
    })
}

fun View.addClickAccessibilityDelegate(@StringRes label: Int) = addClickAccessibilityDelegate(context.getString(label))
