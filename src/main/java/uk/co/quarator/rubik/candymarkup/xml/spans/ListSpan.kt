/*
 * Marks a range as a list of the given type and carries a number with its offsets.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

data class ListSpan(
    val type: ListType,
    override val start: Int,
    override val end: Int,
    val number: Int
) : Span
