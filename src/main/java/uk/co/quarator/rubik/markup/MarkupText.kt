/*
 * Holds text either as plain characters or as parsed candy XML. from() parses only when markupType
 * is exactly "CANDY"; "PLAIN" and any unknown type fall back to Plain.
 */
package uk.co.quarator.rubik.markup

import uk.co.quarator.rubik.candymarkup.parseXml
import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode

sealed class MarkupText {

    companion object {
        fun from(text: String, markupType: String): MarkupText = when (markupType) {
            "CANDY" -> Candy(parseXml(text))
            "PLAIN" -> Plain(text)
            else -> Plain(text)
        }
    }

    data class Plain(val text: CharSequence) : MarkupText()

    data class Candy(val xmlNode: XmlNode) : MarkupText()
}
