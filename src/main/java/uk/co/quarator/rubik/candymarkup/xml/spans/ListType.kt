/*
 * The two list kinds a ListSpan can hold: bullet point or numeric.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

enum class ListType {
    BULLET_POINT,
    NUMERIC
}
