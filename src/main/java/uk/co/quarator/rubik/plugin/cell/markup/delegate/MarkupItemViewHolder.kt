/*
 * Shows rendered markup in a TextView and turns clicks on its MarkupClickableSpans into Intents
 * for an observer. bind copies the text into a SpannableStringBuilder, gives each span the theme
 * styling and subscribes to the span's relay. The subscriptions are kept in one
 * CompositeDisposable that both bind and unbind clear. ViewComponents lets the builder and
 * movement methods be swapped out, and AndroidViewComponents uses the platform singletons.
 */
package uk.co.quarator.rubik.plugin.cell.markup.delegate

import android.text.SpannableStringBuilder
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class MarkupItemViewHolder<Intent>(
        val layout: TextView,
        private val intentFactory: (MarkupClickableSpan) -> Intent,
        private val viewComponents: ViewComponents = AndroidViewComponents(),
        private val styling: MarkupClickableSpan.Styling? = layout.clickableSpanStyling()
) : RecyclerView.ViewHolder(layout) {

    private val disposables = CompositeDisposable()

    fun bind(text: CharSequence, observer: Observer<Intent>) {
        // Clearing first means a rebind never keeps subscriptions to the spans of the previous
        // text.
        disposables.clear()
        val builder = viewComponents.spannableStringBuilder(text)

        // Only MarkupClickableSpans are collected; other span types in the text are left alone.
        val spans = builder.getSpans(0, text.length, MarkupClickableSpan::class.java)

        spans.forEach {
            it.styling = styling
            subscribeToSpan(it, observer)
        }

        layout.text = builder
        layout.isClickable = false
        layout.isLongClickable = false

        // LinkMovementMethod is set only when there are spans to tap; otherwise the arrow-key
        // method is used.
        if (spans.isNotEmpty()) {
            layout.movementMethod = viewComponents.linkMovementMethod()
        } else {
            layout.movementMethod = viewComponents.arrowKeyMovementMethod()
        }
    }

    private fun subscribeToSpan(span: MarkupClickableSpan, observer: Observer<Intent>) {
            disposables.add(span.relay.subscribe {
                // Each click emits the span itself, and intentFactory maps it to an Intent before
                // it reaches the observer.
                observer.onNext(intentFactory.invoke(it))
            })
    }

    fun unbind() = disposables.clear()

    class AndroidViewComponents : ViewComponents {
        override fun linkMovementMethod(): MovementMethod = LinkMovementMethod.getInstance()

        override fun arrowKeyMovementMethod(): MovementMethod = ArrowKeyMovementMethod.getInstance()

        override fun spannableStringBuilder(text: CharSequence) = SpannableStringBuilder(text)
    }

    interface ViewComponents {
        fun linkMovementMethod(): MovementMethod
        fun arrowKeyMovementMethod(): MovementMethod
        fun spannableStringBuilder(text: CharSequence): SpannableStringBuilder
    }
}
