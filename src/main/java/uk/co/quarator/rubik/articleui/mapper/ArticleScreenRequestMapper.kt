/*
 * Turns an item click inside an article into a request to launch a screen. The request keeps the
 * click's action and targets an Article screen for the source id, with tracker metadata and empty
 * multi-article data. The destination is built from the click and the title.
 */
package uk.co.quarator.rubik.articleui.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.toDestination
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.MultiArticleData
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

internal class ArticleScreenRequestMapper : ScreenRequestMapper {
    /**
     * title may be null and is passed to toDestination as it is.
     */
    override fun map(intent: PluginItemEvent.ItemClickEvent, sourceId: String, sourceTrackers: List<Tracker>, title: String?): ScreenLauncherContract.Request {
        return ScreenLauncherContract.Request(
            intent.action,
            Screen.Article(sourceId, sourceTrackers.toScreenMetadata(), MultiArticleData.empty()),
            intent.toDestination(title)
        )
    }
}
