/*
 * Maps each container type to a text appearance. Each type names a theme attribute and a fallback
 * style. The attribute is resolved against the context's theme; if the theme does not define it,
 * the fallback style is used. The result is a one-element list holding a TextAppearanceSpan.
 */
package uk.co.quarator.rubik.candymarkup.spans

import android.content.Context
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import uk.co.quarator.rubik.candymarkup.R
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ContainerType

private fun createSpanList(context: Context,
                           @AttrRes textAppearanceAttr: Int,
                           @StyleRes textAppearanceDefault: Int): List<Any> = mutableListOf<Any>().also {
    it += createTextAppearanceSpan(context, textAppearanceAttr, textAppearanceDefault)
}

private fun createTextAppearanceSpan(context: Context,
                                     @AttrRes attribute: Int,
                                     @StyleRes textAppearanceDefault: Int): TextAppearanceSpan {
    val typedValue = TypedValue()
    // Passing true resolves references, so resourceId points at the style the theme attribute
    // refers to.
    val resourceId = if (context.theme.resolveAttribute(attribute, typedValue, true)) {
        typedValue.resourceId
    } else {
        textAppearanceDefault
    }

    return TextAppearanceSpan(context, resourceId)
}

fun ContainerSpan.toNativeSpans(context: Context) =
    when (this.type) {
        ContainerType.CROSS_HEAD -> createSpanList(context,
            R.attr.crossHeadTextAppearance,
            R.style.CandyMarkupTextAppearance_DefaultCrossHead)
        ContainerType.HEADING -> createSpanList(context,
            R.attr.headingTextAppearance,
            R.style.CandyMarkupTextAppearance_DefaultHeading)
        ContainerType.SUB_HEADING -> createSpanList(context,
            R.attr.subHeadingTextAppearance,
            R.style.CandyMarkupTextAppearance_DefaultSubHeading)
        ContainerType.INTRODUCTION -> createSpanList(context,
            R.attr.introductionTextAppearance,
            R.style.CandyMarkupTextAppearance_DefaultIntroduction)
        ContainerType.TRANSMISSION_INFO -> createSpanList(context,
            R.attr.transmissionInfoTextAppearance,
            R.style.CandyMarkupTextAppearance_DefaultTransmissionInfo)
        ContainerType.PARAGRAPH -> createSpanList(context,
            R.attr.paragraphTextAppearance,
            R.style.CandyMarkupTextAppearance_DefaultParagraph)
    }
