/*
 * Wraps a list of StoryPromo items as one ContentItem; the list may be empty.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

data class SimpleCollection(val items: List<StoryPromo>) : ContentItem
