/*
 * Groups a list of StoryPromo items into a single ContentItem.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

data class HierarchicalCollection(val items: List<StoryPromo>): ContentItem
