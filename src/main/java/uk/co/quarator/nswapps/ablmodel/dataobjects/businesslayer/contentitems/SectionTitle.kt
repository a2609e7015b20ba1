/*
 * Marks a section as a ContentItem, chosen from STORY or TOPIC.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

data class SectionTitle(val section: Section) : ContentItem {
    enum class Section {
        STORY, TOPIC
    }
}
