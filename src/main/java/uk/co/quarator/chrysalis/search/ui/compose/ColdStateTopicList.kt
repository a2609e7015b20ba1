/*
 * Draws the cold-state topics in one lazily built column and colours it for night or day through
 * two DarkTheme helpers. Sections and lone topics both go through TopicRow, which either draws a
 * clickable title with a divider or reports a topic that has no link.
 */
package uk.co.quarator.chrysalis.search.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.quarator.chrysalis.search.model.SearchMenuItem
import uk.co.quarator.chrysalis.search.model.SearchTopicItem
import uk.co.quarator.chrysalis.search.model.SearchTopicSection
import uk.co.quarator.rubik.content.link.Link

/**
 * The topics shown on the search screen before a query: each section as a heading over its
 * topics, a lone topic as one row. A tap on a topic hands its link on. A topic whose link has no
 * destination cannot be opened: it is left out and reported by its title through onMissingTopic.
 */
@Composable
fun ColdStateTopicList(
    isNightMode: Boolean,
    topics: List<SearchMenuItem>,
    onMissingTopic: (String) -> Unit,
    onTopicLinkClick: (Link) -> Unit,
) {
    // Built anew on every recomposition; it holds only the night-mode flag the colour helpers
    // read.
    val theme = DarkTheme(isNightMode)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background()),
    ) {
        topics.forEach { menuItem ->
            when (menuItem) {
                is SearchTopicSection -> {
                    // The "section-" prefix keeps each heading's key apart from any other key, and
                    // the ids must be unique across sections or LazyColumn throws.
                    item(key = "section-${menuItem.id}") {
                        Text(
                            text = menuItem.title,
                            color = theme.text(),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
                        )
                    }
                    // No key is given, so the topic rows are identified by their position.
                    items(menuItem.topicList) { topic ->
                        TopicRow(theme, topic, onMissingTopic, onTopicLinkClick)
                    }
                }
                is SearchTopicItem -> item {
                    TopicRow(theme, menuItem, onMissingTopic, onTopicLinkClick)
                }
            }
        }
    }
}

@Composable
private fun TopicRow(
    theme: DarkTheme,
    topic: SearchTopicItem,
    onMissingTopic: (String) -> Unit,
    onTopicLinkClick: (Link) -> Unit,
) {
    // A blank uri, including one made only of spaces, counts as missing. The row then draws
    // nothing and still takes its place in the list.
    if (topic.link.destination.uri.isBlank()) {
        // Keyed on topic.id, so the report runs once each time the row enters composition, not on
        // every recomposition. A row scrolled off and back in is reported again.
        LaunchedEffect(topic.id) { onMissingTopic(topic.title) }
        return
    }
    Text(
        text = topic.title,
        color = theme.text(),
        fontSize = 16.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTopicLinkClick(topic.link) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
    // 12% alpha of the text colour gives a faint line on either background.
    HorizontalDivider(color = theme.text().copy(alpha = 0.12f))
}

/**
 * Night mode gives a black background, and day mode gives white.
 */
private fun DarkTheme.background(): Color = if (isDark) Color.Black else Color.White

private fun DarkTheme.text(): Color = if (isDark) Color.White else Color.Black
