package uk.co.quarator.rubik.candymarkup.xml.node.plaintext

import uk.co.quarator.rubik.candymarkup.xml.node.Node
import uk.co.quarator.rubik.candymarkup.xml.node.PlainText

/**
 * Shows the text of its children, unstyled.
 */
class PathNode : Node(), PlainText
