/*
 * Parses an ABL document, maps its items to app-core content, and draws them with the news
 * renderer inside an app-core screen in a Robolectric activity. The test then clicks the header
 * and one promo through Compose semantics. Each click reaches the holder's onEvent, which records
 * the interaction event. The test maps those events back to ABL and expects the two link urls,
 * header first. The holder is set to Loaded before the screen is composed, and the main looper is
 * idled before the semantics tree is read.
 */
package uk.co.quarator.appcore.renderer.publishing

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.chrysalis.ablinteractor.mapper.AblToAppCoreMapper
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.discovery.mapping.AppCoreToABLMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse

/** An ABL page (made for the test) drawn by the news renderer in an app-core screen. */
@RunWith(RobolectricTestRunner::class)
class NewsRendererFactoryTest {

    /**
     * A home page with a collection header, whose link points at the top url, followed by a simple
     * collection of two small story promos built by promo().
     */
    private val document = """
        {"type": "ContentResponse",
         "metadata": {"name": "Home", "allowAdvertising": true, "lastUpdated": 1700000000000},
         "items": [
           {"type": "CollectionHeader", "text": "Top stories", "subtitle": "Updated hourly",
            "link": {"destinations": [{"sourceFormat": "ABL", "url": "https://example.test/top", "id": "top",
                     "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]}},
           {"type": "SimpleCollection", "items": [${promo("a", "First headline")}, ${promo("b", "Second headline")}]}
         ]}
    """

    /**
     * Builds one story promo whose text, url and link id come from its arguments. The url ends in
     * the id, so the clicked promo can be told apart by its link.
     */
    private fun promo(id: String, text: String) = """
        {"type": "StoryPromo", "style": "SMALL_HORIZONTAL_PROMO_CARD", "languageCode": "en-gb", "text": "$text",
         "link": {"destinations": [{"sourceFormat": "ABL", "url": "https://example.test/$id", "id": "$id",
                  "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]}}"""

    /**
     * Every event passed to the holder's onEvent, in arrival order.
     */
    private val events = mutableListOf<InteractionEvent>()

    // Holds its state as the screens' view models do.
    private val holder = object : AppCoreUIStateHolder {
        // Starts as Loading. The test replaces it with Loaded content before composing.
        override val appCoreState = MutableStateFlow<AppCoreScreenUIState>(AppCoreScreenUIState.Loading)
        override val scrollToTop = MutableStateFlow(false)
        override val isRefreshing = MutableStateFlow(false)
        override val scope = CoroutineScope(Dispatchers.Main)
        override fun onEvent(event: InteractionEvent) {
            events += event
        }
    }

    @Test
    fun drawsTheHeaderAndPromosOfAnAblPageAndOpensTheirLinksThroughTheHolder() {
        // Deserializes the document, casts it to ContentResponse and maps its items to app-core
        // content. The duration parser gets the application context, and the current time comes
        // from the system clock.
        val content = with(AblToAppCoreMapper) {
            (AblDeserializers.deserialize(document) as ContentResponse).items.mapToAppCore(
                durationParser = DurationParser(RuntimeEnvironment.getApplication()),
                currentTime = CurrentTime.System,
            )
        }
        holder.appCoreState.value = AppCoreScreenUIState.Loaded(content)
        // Every interaction from the renderer is forwarded to the holder, so events collects what
        // the screen sends.
        val renderer = NewsRendererFactory().renderer { holder.onEvent(it) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The screen is wrapped in the renderer's own theme, as in the app.
        activity.setContent { renderer.theme.Apply { AppCoreScreen(holder, renderer) } }
        // Runs pending main-looper work, so composition has finished before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The header is one clickable node holding its title and subtitle.
        val header = nodes(activity).single { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Updated hourly" }
        }
        // The header's text entries must also hold the title. startsWith allows more text after
        // the title in that entry.
        assert(header.config[SemanticsProperties.Text].any { it.text.startsWith("Top stories") })
        // Clicking the header sends its link event to the holder. The final assertion expects that
        // link first.
        header.config[SemanticsActions.OnClick].action!!.invoke()
        // The collection's promos are drawn, each opening its own story.
        nodes(activity).single { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Second headline" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Drops events that do not map to ABL or map to something other than a link. single throws
        // unless each link has exactly one destination.
        val links = events.mapNotNull { AppCoreToABLMapper.mapToAbl(it) }
            .filterIsInstance<AppCoreToABLMapper.ABLEvent.Link>().map { it.link.destinations.single().url }
        assertEquals(listOf("https://example.test/top", "https://example.test/b"), links)
    }

    /**
     * Collects every semantics node of the composed screen, breadth first. The activity's content
     * view holds a view group whose first child is the Compose root, whose semantics owner gives
     * the root node.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        // generateSequence expands each level into its nodes' children. ifEmpty { null } ends it
        // at the first empty level, and flatten lists the root first, then level by level.
        return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }
}
