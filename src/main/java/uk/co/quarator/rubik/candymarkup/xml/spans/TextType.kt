/*
 * The inline styles a TextSpan can carry; bold italic has its own value rather than two spans.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

enum class TextType {
    BOLD,
    ITALIC,
    BOLD_ITALIC
}
