/*
 * Converts list spans. Numbered items get extra line height plus a number indent span carrying the
 * item's number. Bullet items get extra line height and the custom square bullet, except in
 * right-to-left text, which uses a plain platform BulletSpan.
 */
package uk.co.quarator.rubik.candymarkup.spans

import android.content.Context
import android.text.style.BulletSpan
import uk.co.quarator.rubik.candymarkup.R
import uk.co.quarator.rubik.candymarkup.xml.spans.ListSpan
import uk.co.quarator.rubik.candymarkup.xml.spans.ListType
import bbc.mobile.news.text.spans.BBCNumberIndentSpan

private fun bulletSpans(context: Context): List<Any> = listOf(
    BBCLineHeightSpan(context.resources.getDimension(R.dimen.line_height_extra_list)),
    BBCBulletSpan(context)
)

/**
 * The platform BulletSpan is built with a gap width of 40 px and no extra line height.
 */
private fun plainBulletSpans(): List<Any> = listOf(BulletSpan(40))

private fun numericSpans(span: ListSpan, context: Context): List<Any> = listOf(
    BBCLineHeightSpan(context.resources.getDimension(R.dimen.line_height_extra_list)),
    BBCNumberIndentSpan(40, 40, span.number))

fun ListSpan.toNativeSpans(context: Context, isRtL: Boolean) =
    when (this.type) {
        ListType.NUMERIC -> numericSpans(this, context)
        // The right-to-left case uses the platform bullet in place of BBCBulletSpan.
        ListType.BULLET_POINT -> if (isRtL) { plainBulletSpans() } else { bulletSpans(context) }
    }
