/*
 * Turns a plugin item click inside an article into a screen launch request whose source is that
 * article.
 */
package bbc.mobile.news.v3.articleui.mapper

import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.mapper.toDestination
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.MultiArticleData
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

class ArticleScreenRequestMapper : ScreenRequestMapper {
    override fun map(
        intent: PluginItemEvent.ItemClickEvent,
        sourceId: String,
        sourceTrackers: List<Tracker>,
        sourceName: String?
    ): ScreenLauncherContract.Request {
        // The click's action passes through unchanged, and the source trackers become the source
        // screen's metadata. Multi-article data is always empty, and the destination comes from
        // the click event and the optional source name.
        return ScreenLauncherContract.Request(
            action = intent.action,
            source = Screen.Article(
                id = sourceId,
                metadata = sourceTrackers.toScreenMetadata(),
                multiArticleData = MultiArticleData.empty()
            ),
            destination = intent.toDestination(sourceName)
        )
    }
}
