/*
 * Holds a story cover's four required parts (image, headline, summary text and link) as one
 * value-compared content item.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class StoryCover(val image: Image, val headline: Headline, val summary: TextContainer, val link: Link) :
    ContentItem
