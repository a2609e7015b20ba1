/*
 * Contract for applying a list of span models to a text builder and its TextView.
 */
package bbc.mobile.news

import android.text.SpannableStringBuilder
import android.widget.TextView

import bbc.mobile.news.spans.Span

interface SpanInterpreter {
    fun interpret(spanModels : List<Span>, sb: SpannableStringBuilder, textView: TextView)
}
