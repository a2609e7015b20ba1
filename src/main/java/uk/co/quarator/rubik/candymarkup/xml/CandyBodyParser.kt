package uk.co.quarator.rubik.candymarkup.xml

import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode

/**
 * Turns a markup body into its node tree.
 */
interface CandyBodyParser {
    fun toXmlModel(body: String): XmlNode
}
