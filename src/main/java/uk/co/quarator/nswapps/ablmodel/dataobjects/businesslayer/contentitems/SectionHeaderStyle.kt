/*
 * Lists the two size options a SectionHeader can carry in style.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

enum class SectionHeaderStyle {
    SMALL, REGULAR
}
