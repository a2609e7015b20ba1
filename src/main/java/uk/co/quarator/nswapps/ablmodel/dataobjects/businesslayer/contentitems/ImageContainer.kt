/*
 * Wraps one required Image so it can stand as a ContentItem.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image

data class ImageContainer(
    val image: Image
) : ContentItem
