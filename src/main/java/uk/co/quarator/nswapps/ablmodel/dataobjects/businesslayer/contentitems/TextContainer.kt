/*
 * Pairs a piece of text with the structural role it plays, such as body or heading.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

data class TextContainer(val containerType: ContainerType, val text: Text) : ContentItem {
    enum class ContainerType {
        BODY, INTRODUCTION, CROSSHEAD, HEADING, SUBHEADING
    }
}
