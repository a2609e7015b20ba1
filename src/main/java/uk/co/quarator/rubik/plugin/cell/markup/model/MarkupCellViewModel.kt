/*
 * Holds a markup cell's content, either plain character text or a parsed XML node, plus a flag for
 * whether it includes a break.
 */
package uk.co.quarator.rubik.plugin.cell.markup.model

import uk.co.quarator.rubik.candymarkup.xml.node.XmlNode
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class MarkupCellViewModel(
        val text: MarkupText,
        val includesBreak: Boolean
): CellViewModel() {
        sealed class MarkupText {
                data class Plain(val text: CharSequence): MarkupText()
                data class Candy(val xmlNode: XmlNode): MarkupText()
        }
}
