package uk.co.quarator.chrysalis.content.span

import android.os.Parcelable

/**
 * A styled stretch of a Text, from start up to end (the rich text cell's decorator ends it there,
 * exclusive). The class of the range says how it is drawn (plain, intro, crosshead, bold, italic or a link).
 */
interface SpanRange : Parcelable {
    val start: Int
    val end: Int
}
