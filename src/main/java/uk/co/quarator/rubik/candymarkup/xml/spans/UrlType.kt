/*
 * The link kinds a UrlSpan can carry: external or internal.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

enum class UrlType {
    EXTERNAL,
    INTERNAL
}
