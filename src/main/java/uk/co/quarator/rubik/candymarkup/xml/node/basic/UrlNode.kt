package uk.co.quarator.rubik.candymarkup.xml.node.basic

import uk.co.quarator.rubik.candymarkup.xml.node.Node

/**
 * The target of a link: its href attribute, and the platform it is meant for.
 */
class UrlNode : Node() {
    val href: String?
        get() = attributes["href"]

    val platform: String?
        get() = attributes["platform"]
}
