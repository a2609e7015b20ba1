/*
 * Marks a range from start to end with one inline text style.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

data class TextSpan(
    val type: TextType,
    override val start: Int,
    override val end: Int
) : Span
