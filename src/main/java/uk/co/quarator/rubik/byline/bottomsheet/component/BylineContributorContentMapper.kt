/*
 * Flattens a BylineContributor into the ordered list the sheet renders: its byline first, then
 * location and social handle when present, then a heading and each expertise.
 */
package uk.co.quarator.rubik.byline.bottomsheet.component

import uk.co.quarator.rubik.content.BylineContributor
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.ExpertiseHeading

fun BylineContributor.createItemsToRender(): List<Content> = buildList(5) {
    add(BylineContributors(listOf(this@createItemsToRender)))
    location?.let { location ->
        add(location)
    }
    socialHandle?.let { socialHandle ->
        add(socialHandle)
    }
    // A non-null but empty list still adds the heading.
    fieldsOfExpertise?.let {
        add(ExpertiseHeading)
    }
    fieldsOfExpertise?.map { expertise ->
        add(expertise)
    }
}
