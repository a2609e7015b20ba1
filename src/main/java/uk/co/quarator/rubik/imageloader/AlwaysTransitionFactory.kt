/*
 * Glide transition factory that plays one view animation on loaded drawables, whatever source the
 * image came from.
 */
package uk.co.quarator.rubik.imageloader

import android.graphics.drawable.Drawable
import androidx.annotation.AnimRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.bumptech.glide.request.transition.ViewAnimationFactory

internal class AlwaysTransitionFactory(@AnimRes private val animationRes: Int) :
    TransitionFactory<Drawable> {
    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<Drawable> {
        // Passing REMOTE in place of the real source keeps the animation for memory-cache loads
        // too. isFirstResource still passes through unchanged.
        return ViewAnimationFactory<Drawable>(animationRes).build(DataSource.REMOTE, isFirstResource)
    }
}
