/*
 * Shows the animated live drawable as its image. The animation runs only while the view is
 * attached to a window: it starts on attach and stops on detach.
 */
package uk.co.quarator.rubik.hierarchicalcollection.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import uk.co.quarator.rubik.hierarchicalcollection.R

internal class LivePulseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * create can return null. In that case no drawable is shown, and the start and stop calls
     * below do nothing.
     */
    private val pulseDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.live)

    init {
        setImageDrawable(pulseDrawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulseDrawable?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseDrawable?.stop()
    }
}
