/*
 * Maps a whole list of content items to renderer content, using a new context for each call.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import android.content.Context
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem

class ModelToAppCoreMapper(private val androidContext: Context) {

    fun map(items: List<ContentItem>, failOnUnrecognisedItems: Boolean = false): List<Content> {
        // A new context is created for each mapper run.
        val mappingContext = MappingContext(
            androidContext = androidContext,
            failOnUnrecognisedItems = failOnUnrecognisedItems,
        )
        // Each item expands in order to zero or more entries. If any entry is null, the run throws
        // only when failOnUnrecognisedItems is set; otherwise the nulls are filtered out.
        return items.flatMap { mappingContext.contentItemMapper().map(it) }
            .also {
                if (it.contains(null) && mappingContext.failOnUnrecognisedItems) throw ModelToAppCoreMappingException
            }.filterNotNull()
    }
}
