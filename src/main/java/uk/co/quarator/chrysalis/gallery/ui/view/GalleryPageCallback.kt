/*
 * Keeps one background colour per gallery page and blends the root view's background between
 * neighbouring pages' colours as the pager scrolls. The colour list is built once the owner
 * reaches ON_CREATE, either from restored state or as POPULATE_COUNT default entries. It is
 * registered with the saved-state registry so it survives recreation. addColour fills slots that
 * still hold the default, while onPageSelected refreshes the motion layout's current image and the
 * caption text and backdrop.
 */
package uk.co.quarator.chrysalis.gallery.ui.view

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.animation.ArgbEvaluatorCompat
import android.widget.TextView
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.model.ColourPayload
import uk.co.quarator.chrysalis.gallery.ui.adapter.GalleryAdapter

class GalleryPageCallback(
    private val viewPager2: ViewPager2,
    private val rootView: GalleryMotionLayout,
    private val caption: TextView,
    private val registryOwner: SavedStateRegistryOwner,
    @ColorInt private val defaultColour: Int =
        ContextCompat.getColor(rootView.context, R.color.midnight_black)
) : ViewPager2.OnPageChangeCallback(),
    SavedStateRegistry.SavedStateProvider {

    /**
     * Only the first colour that arrives paints the background directly; after that, scrolling
     * keeps it up to date.
     */
    private var pendingBackground = true

    private val argbEvaluator = ArgbEvaluatorCompat()

    /**
     * Registration waits for ON_CREATE, when the registry can consume restored state. colours is
     * lateinit, so addColour must not run before then. The callback of a recreated view takes the
     * place of the one before it, and the observer then lets go, so no callback keeps the views of
     * a destroyed view.
     */
    init {
        registryOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.lifecycle.removeObserver(this)
                    with(registryOwner.savedStateRegistry)
                    {
                        unregisterSavedStateProvider(PROVIDER_ID)
                        registerSavedStateProvider(PROVIDER_ID, this@GalleryPageCallback)
                        colours =
                            consumeRestoredStateForKey(PROVIDER_ID)?.getIntegerArrayList("colours")?.toMutableList()
                                ?: (1..POPULATE_COUNT).map { defaultColour }.toMutableList()
                    }
                }
            }
        })
    }

    private lateinit var colours: MutableList<Int>

    fun addColour(colourPayload: ColourPayload) {
        // getOrNull yields null for a position past the list's end, so such a colour is not
        // stored, and a slot that already holds a non-default colour is never overwritten.
        if (colours.getOrNull(colourPayload.position) == defaultColour)
            colours[colourPayload.position] = colourPayload.colour

        if (pendingBackground) {
            // Uses the payload's own colour when its position lies outside the list.
            rootView.setBackgroundColor(colours.getOrNull(colourPayload.position) ?: colourPayload.colour)
            pendingBackground = false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With no adapter this is -1, so the first branch below is always taken.
        val maxIndex = try {
            (viewPager2.adapter?.itemCount ?: 0) - 1
        } catch (t: Throwable) {
            rootView.setBackgroundColor(defaultColour)
            return
        }

        try {
            // On the last page, or past the last stored colour, there is no next colour to blend
            // with. Otherwise, for example, position 2 with offset 0.25 gives a colour a quarter
            // of the way from colours[2] to colours[3].
            if (position >= maxIndex || position >= colours.size - 1) {
                rootView.setBackgroundColor(colours[position])
            } else {
                val newColour = argbEvaluator.evaluate(
                    positionOffset,
                    colours[position],
                    colours[position + 1]
                ).toInt()

                rootView.setBackgroundColor(newColour)
            }
        } catch (t: Throwable) {
            rootView.setBackgroundColor(defaultColour)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        rootView.findCurrentImage()

        with(viewPager2.adapter as? GalleryAdapter ?: return) {
            val itemAtPosition = currentList.getOrNull(position)
            val captionText = itemAtPosition?.simpleCaption ?: ""
            caption.setBackgroundResource(if (captionText.isEmpty()) android.R.color.transparent else R.color.transparent_ebon)

            // The text is applied just before the caption's next draw, after its background has
            // been set.
            OneShotPreDrawListener.add(caption) {
                caption.text = captionText
            }

            rootView.setCurrentImageCaptionTextView(caption)
        }
    }

    /**
     * Stored under the same "colours" key that init reads back on restore.
     */
    override fun saveState(): Bundle = bundleOf("colours" to colours as ArrayList<Int>)

    companion object {
        private const val PROVIDER_ID = "provider"

        /**
         * The number of pages to initially populate colours for.
         */
        private const val POPULATE_COUNT = 30
    }
}
