/*
 * Adapts an XmlParser to CandyBodyParser, parsing a body string and throwing
 * IllegalArgumentException when no root node is produced.
 */
package uk.co.quarator.rubik.candymarkup.xml

import java.io.StringReader
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode

/**
 * Wrapper around XmlParser to implement CandyBodyParser
 */
class CPSBodyParserWrapper(private val parser: XmlParser) : CandyBodyParser {
    override fun toXmlModel(body: String): XmlNode {
        return parser.parse(StringReader(body))
               ?: throw IllegalArgumentException("Item could not be parsed")
    }
}
