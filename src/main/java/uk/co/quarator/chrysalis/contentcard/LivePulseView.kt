/*
 * Image view that plays an animated vector drawable named by its animatedVectorDrawable attribute,
 * and runs the animation only while the view is attached to a window. The drawable is created once
 * at construction; attaching starts it and detaching stops it, so a view that is off screen stops
 * its animation.
 */
package uk.co.quarator.chrysalis.contentcard

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R

class LivePulseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @DrawableRes
    private var animatedDrawableRes: Int
    private var animatedDrawable: AnimatedVectorDrawableCompat?

    init {
        val styledAttributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LivePulseView, 0, 0)
        // The resource id defaults to 0 when the attribute is absent.
        animatedDrawableRes =
            styledAttributes.getResourceId(R.styleable.LivePulseView_animatedVectorDrawable, 0)
        animatedDrawable =
            AnimatedVectorDrawableCompat.create(context, animatedDrawableRes)
        // If no drawable is created, the image stays unset and the attach and detach hooks do
        // nothing.
        animatedDrawable?.let {
            setImageDrawable(animatedDrawable)
        }
        styledAttributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatedDrawable?.let {
            it.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatedDrawable?.let {
            it.stop()
        }
    }

}
