/*
 * Maps each text style to a single StyleSpan. linkNativeSpans reuses the bold style, so link text
 * is drawn bold.
 */
package uk.co.quarator.rubik.candymarkup.spans

import android.graphics.Typeface
import android.text.style.StyleSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.TextSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.TextType

/**
 * Each call builds new span objects; attaching the same object twice to a Spannable moves it
 * instead of adding a second copy.
 */
private fun boldSpans(): List<StyleSpan> = listOf(StyleSpan(Typeface.BOLD))
private fun boldItalicSpans(): List<StyleSpan> = listOf(StyleSpan(Typeface.BOLD_ITALIC))
private fun italicSpans(): List<StyleSpan> = listOf(StyleSpan(Typeface.ITALIC))
fun linkNativeSpans(): List<Any> = boldSpans()

fun TextSpan.toNativeSpans() =
    when (this.type) {
        TextType.BOLD -> boldSpans()
        TextType.ITALIC -> italicSpans()
        TextType.BOLD_ITALIC -> boldItalicSpans()
    }
