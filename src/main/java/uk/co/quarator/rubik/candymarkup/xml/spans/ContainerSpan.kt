/*
 * Marks one block of text, from start to end, with a container type.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

data class ContainerSpan(
    val type: ContainerType,
    override val start: Int,
    override val end: Int
) : Span
