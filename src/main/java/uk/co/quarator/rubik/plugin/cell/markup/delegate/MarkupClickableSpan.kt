package uk.co.quarator.rubik.plugin.cell.markup.delegate

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Clickable span carrying an event payload; emits itself on its relay when clicked or tapped.
 */
class MarkupClickableSpan(val payload: Any): ClickableSpan() {

    /**
     * Each span owns its own relay, so a click reaches only observers subscribed to that span.
     */
    internal val relay: PublishRelay<MarkupClickableSpan> = PublishRelay.create()

    internal var styling: Styling? = null

    override fun onClick(widget: View) {
        relay.accept(this)
    }

    @Suppress("DEPRECATION")
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Without styling, the default ClickableSpan draw state is kept unchanged.
        styling?.also { styling ->
            try {
                ds.run {
                    // The default underline is cleared first so that only the coloured, weighted
                    // underline set by the reflective call is drawn.
                    isUnderlineText = false
                    javaClass.getMethod("setUnderlineText", Int::class.java, Float::class.java)(ds, styling.color, styling.weight)
                }
            } catch (exception: ReflectiveOperationException) {
                // Fall back to a plain underline when the styled underline is unavailable
                ds.isUnderlineText = true
            } catch (exception: RuntimeException) {
                // Fall back to a plain underline when the styled underline fails
                ds.isUnderlineText = true
            }
        }
    }

    data class Styling(@ColorInt val color: Int, val weight: Float)
}
