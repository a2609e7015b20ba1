package uk.co.quarator.rubik.candymarkup.xml.node.basic

import uk.co.quarator.rubik.candymarkup.xml.node.Node

/**
 * Kept in the tree with its attributes and children; shows no text of its own.
 */
class CellNode : Node()
