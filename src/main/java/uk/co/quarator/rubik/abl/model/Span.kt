package uk.co.quarator.rubik.abl.model

/**
 * A styled run of a text: [length] characters from [startIndex].
 */
interface Span {
    val startIndex: Int
    val length: Int
}
