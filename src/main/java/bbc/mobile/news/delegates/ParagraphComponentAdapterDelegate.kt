/*
 * Binds paragraph components into text rows with spans, a scaled font size and a density-dependent
 * typeface. The base delegate selects this delegate through isForViewType, inflates a row in
 * onCreateViewHolder and forwards each matching item to ParagraphViewHolder.bind. Bind sets the
 * text, spacing, background, size and typeface again each time, so a recycled row keeps nothing
 * from its earlier item.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.ParagraphComponent
import bbc.mobile.news.SpanInterpreter
import bbc.mobile.news.articlerenderer.R
import bbc.mobile.news.text.FontCache
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class ParagraphComponentAdapterDelegate(private val context: Context, private val spanInterpreter: SpanInterpreter) : AbsListItemAdapterDelegate<ParagraphComponent, ArticleComponent, ParagraphComponentAdapterDelegate.ParagraphViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is ParagraphComponent
    }

    override fun onBindViewHolder(item: ParagraphComponent, viewHolder: ParagraphViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ParagraphViewHolder {
        val view = layoutInflater.inflate(R.layout.item_paragraph, parent, false)
        return ParagraphViewHolder(view)
    }

    inner class ParagraphViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.text_view)!!
        /**
         * Base font size in pixels, read again on every bind; it stays zero until the first bind.
         */
        private var fontSize: Int = 0

        fun bind(component: ParagraphComponent) {
            fontSize = itemView.context.resources.getDimension(R.dimen.font_size).toInt()

            // Strip leading and trailing whitespace and control characters
            val textStripped = component.text.trim { it <= ' ' }

            // A mutable spannable, so spanInterpreter can attach spans to the stripped text before
            // it reaches the view.
            val spannableString = SpannableStringBuilder(textStripped)

            // Set the line spacing
            textView.setLineSpacing(0f, 1f)
            textView.setBackgroundColor(Color.WHITE)

            // Runs before the text is assigned, so the view gets the text with its spans already
            // in place.
            spanInterpreter.interpret(component.spans, spannableString, textView)

            textView.text = spannableString
            // The component's fontSize is a multiplier on the base size: with a 16px base and a
            // factor of 1.25, the text is set to 20px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * component.fontSize)

            val fontTypefaceAssetPath = when {
            // Use Roboto Regular on low density screens
                context.resources.displayMetrics.density < 1 -> "fonts/Roboto-Regular.ttf"
            // Use Roboto Light on the rest
                else -> "fonts/Roboto-Light.ttf"
            }

            val typeface = FontCache.loadTypeface(context, fontTypefaceAssetPath)
            textView.typeface = typeface
        }
    }
}
