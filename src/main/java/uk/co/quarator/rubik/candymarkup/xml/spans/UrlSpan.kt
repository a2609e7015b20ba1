/*
 * Marks a link range with its link type and a target url, which may be null.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

data class UrlSpan(
    val type: UrlType,
    override val start: Int,
    override val end: Int,
    val url: String?
) : Span
