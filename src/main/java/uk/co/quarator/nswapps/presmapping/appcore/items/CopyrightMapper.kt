package uk.co.quarator.nswapps.presmapping.appcore.items

import java.time.LocalDate
import java.time.ZoneId

import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class CopyrightMapper(private val mappingContext: MappingContext) {

    /**
     * The timestamp is the start of the content item's year, and the zone is read from the system
     * default on each call.
     */
    fun map(contentItem: Copyright): List<Content> =
        listOf(
            CopyrightData(
                timestampInSeconds = LocalDate.of(contentItem.year, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(),
                topMargin = Spacing.Theme,
                zoneId = ZoneId.systemDefault()
            )
        )
}
