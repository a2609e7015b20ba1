/*
 * Turns a whole character sequence into one span moved by offset, or into no span when the
 * sequence is empty.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

fun CharSequence.toSpanList(type: TextType, offset: Int = 0): List<Span> {
    // For example, "abc" with offset 5 gives start 5 and end 8, so end is one past the last
    // character.
    return if (length > 0) listOf(TextSpan(type, offset, length + offset)) else emptyList()
}

fun CharSequence.toSpanList(type: ContainerType, offset: Int = 0): List<Span> {
    return if (length > 0) listOf(ContainerSpan(type, offset, length + offset)) else emptyList()
}
