package uk.co.quarator.rubik.candymarkup.xml.spans

/**
 * A styled range of the rendered text, from [start] to [end] (exclusive).
 */
interface Span {
    val start: Int
    val end: Int
}
