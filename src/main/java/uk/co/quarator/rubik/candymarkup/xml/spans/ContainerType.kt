/*
 * The kinds of block a ContainerSpan can carry, one per span.
 */
package uk.co.quarator.rubik.candymarkup.xml.spans

enum class ContainerType {
    PARAGRAPH,
    CROSS_HEAD,
    HEADING,
    SUB_HEADING,
    INTRODUCTION,
    TRANSMISSION_INFO
}
