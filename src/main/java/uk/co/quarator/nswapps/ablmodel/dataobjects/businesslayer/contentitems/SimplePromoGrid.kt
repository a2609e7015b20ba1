/*
 * Wraps a list of StoryPromo items as one ContentItem, shaped like SimpleCollection.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

data class SimplePromoGrid constructor(val items: List<StoryPromo>) : ContentItem
