/*
 * Turns span models into Android styling spans on a SpannableStringBuilder shown in a TextView.
 * For each model, interpret picks platform spans by the model's type and then sets each one over
 * the model's range, with the end clamped to the builder's length. Link models also make the
 * TextView clickable and send taps to Actions, while heading models change the view's background.
 */
package bbc.mobile.news

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import bbc.mobile.news.articlerenderer.R
import bbc.mobile.news.spans.BoldItalicSpan
import bbc.mobile.news.spans.BoldSpan
import bbc.mobile.news.spans.BulletpointSpan
import bbc.mobile.news.spans.CrossheadSpan
import bbc.mobile.news.spans.ExternalUrlSpan
import bbc.mobile.news.spans.HeadingSpan
import bbc.mobile.news.spans.InternalUrlSpan
import bbc.mobile.news.spans.ItalicSpan
import bbc.mobile.news.spans.NumberListSpan
import bbc.mobile.news.spans.Span
import bbc.mobile.news.spans.SubheadingSpan
import bbc.mobile.news.text.spans.BBCBoldItalicSpan
import bbc.mobile.news.text.spans.BBCBoldSpan
import bbc.mobile.news.text.spans.BBCBulletSpan
import bbc.mobile.news.text.spans.BBCClickableSpan
import bbc.mobile.news.text.spans.BBCItalicSpan
import bbc.mobile.news.text.spans.BBCLineHeightSpan
import bbc.mobile.news.text.spans.BBCNumberIndentSpan

import timber.log.Timber

class RichTextSpanInterpreter(private val context: Context, uiConfig: UIConfig, private val analyticsHook: AnalyticsHook, private val actions: Actions) : SpanInterpreter {

    /**
     * Only the bulletpoint branch reads this flag.
     */
    private val rtl: Boolean

    init {
        this.rtl = uiConfig.isRtl
    }

    override fun interpret(spanModels: List<Span>, sb: SpannableStringBuilder, textView: TextView) {

        if (spanModels.isNotEmpty()) {
            for (span in spanModels) {
                // A new list is built for each model, so each span object covers only one range. A
                // model of any unmatched type leaves the list empty, and nothing is set.
                val spans = ArrayList<Any>()
                when (span) {
                    is BoldSpan -> spans.add(BBCBoldSpan(context, false))
                    is ItalicSpan -> spans.add(BBCItalicSpan(context))
                    is BoldItalicSpan -> spans.add(BBCBoldItalicSpan(context))
                    is ExternalUrlSpan -> {
                        // Without LinkMovementMethod, the TextView would not pass taps to
                        // clickable spans.
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        val url = span.url
                        // The base click handling runs first, then the url opens in the stored
                        // context.
                        spans.add(object : BBCClickableSpan(analyticsHook, url) {
                            override fun onClick(view: View) {
                                super.onClick(view)
                                actions.openUrl(context, url)
                            }
                        })
                        spans.add(BBCBoldSpan(context, true))
                    }
                    is InternalUrlSpan -> {
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        val url = span.url
                        spans.add(object : BBCClickableSpan(analyticsHook, url) {
                            override fun onClick(view: View) {
                                super.onClick(view)
                                // Internal links open a topic through Actions instead of a URL.
                                actions.openTopic(url)
                            }
                        })
                        spans.add(BBCBoldSpan(context, true))
                    }
                    is BulletpointSpan -> {
                        // Right-to-left text uses the platform BulletSpan with a 40-pixel gap and
                        // no line-height span. Left-to-right text gets the custom line-height and
                        // bullet spans.
                        if (rtl) {
                            spans.add(BulletSpan(40))
                        } else {
                            spans.add(BBCLineHeightSpan())
                            spans.add(BBCBulletSpan(context))
                        }
                    }
                    is NumberListSpan -> {
                        spans.add(BBCLineHeightSpan())
                        val number = span.number
                        spans.add(BBCNumberIndentSpan(40, 40, number))
                    }
                    is CrossheadSpan -> {
                        spans.add(BBCBoldSpan(context, false))
                        spans.add(RelativeSizeSpan(1.3f))
                    }
                    is HeadingSpan -> {
                        spans.add(RelativeSizeSpan(1.2f))
                        spans.add(BBCBoldSpan(context, false))
                        // The background applies to the whole TextView, not only to this span's
                        // range.
                        textView.setBackgroundResource(R.drawable.underline)
                    }
                    is SubheadingSpan -> {
                        spans.add(RelativeSizeSpan(1.2f))
                        textView.setBackgroundResource(R.drawable.underline)
                    }
                }

                // Example: a model from 5 to 20 on a 12-character builder is set over 5 to 12. A
                // model starting at 12 or later is skipped and logged.
                for (spanToApply in spans) {
                    // Only apply spans whose range is non-empty within the text
                    if (span.getStart() < Math.min(span.getEnd(), sb.length)) {
                        // With INCLUSIVE_EXCLUSIVE, text inserted later at the start joins the
                        // span and text inserted at the end does not.
                        sb.setSpan(spanToApply, span.getStart(), Math.min(span.getEnd(), sb.length), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        Timber.d("Error setting span")
                    }
                }
            }
        }
    }
}
