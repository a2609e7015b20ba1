package uk.co.quarator.nswapps.presmapping.appcore.items

import java.time.ZoneId

import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Copyright
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class CopyrightMapper(private val mappingContext: MappingContext) {

    /**
     * The content item is not read. The timestamp is fixed at zero and the zone is read from the
     * system default on each call.
     */
    fun map(contentItem: Copyright): List<Content> =
        listOf(
            CopyrightData(
                timestampInSeconds = 0L,
                topMargin = Spacing.Theme,
                zoneId = ZoneId.systemDefault()
            )
        )
}
