package uk.co.quarator.chrysalis.core.accessibility

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import javax.inject.Inject

/**
 * The user's accessibility settings that timed content follows.
 */
class AccessibilityHelper @Inject constructor(private val context: Context) {

    /**
     * How long content that goes away by itself should stay, in milliseconds: the time the user
     * asked for in the accessibility settings when it is longer than [originalTimeout], else
     * [originalTimeout].
     */
    fun recommendedTimeout(originalTimeout: Int): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return originalTimeout
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            ?: return originalTimeout
        return manager.getRecommendedTimeoutMillis(
            originalTimeout,
            AccessibilityManager.FLAG_CONTENT_CONTROLS or AccessibilityManager.FLAG_CONTENT_TEXT
        )
    }
}
