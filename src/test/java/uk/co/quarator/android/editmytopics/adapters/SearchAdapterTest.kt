/*
 * Checks that a search result row's accessibility click action is labelled with what tapping would
 * do: unfollow for a followed topic, follow for an unfollowed one. clickLabelAndTitle builds an
 * adapter with one topic and creates and binds a holder for position 0. It then reads both the
 * click label and the bound title.
 */
package uk.co.quarator.android.editmytopics.adapters

import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.android.editmytopics.R
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.SearchTopicData

@RunWith(RobolectricTestRunner::class)
class SearchAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun clickLabelAndTitle(followState: FollowState): Pair<String, String> {
        val clicked = mutableListOf<SearchTopicData>()
        val adapter = SearchAdapter { clicked.add(it) }
        adapter.updateSearchRecyclerView(listOf(SearchTopicData("urn:sport", "Sport", null, followState)))
        // A bare FrameLayout is the parent passed to onCreateViewHolder.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        val row = holder.itemView.findViewById<android.view.View>(R.id.search_item_container)!!
        // Finds the click action among the container's accessibility actions. first throws if
        // binding set none, so a missing action fails the test.
        val label = row.createAccessibilityNodeInfo().actionList
            .first { it.id == AccessibilityNodeInfo.ACTION_CLICK }.label.toString()
        return label to holder.itemView.findViewById<TextView>(R.id.search_topic_title_text)!!.text.toString()
    }

    @Test
    fun rowClickActionNamesWhatTappingDoesForTheFollowState() {
        // The title is the same in both states. Only the label follows the follow state.
        assertEquals(
            context.getString(R.string.edit_my_topics_unfollow_button) to "Sport",
            clickLabelAndTitle(FollowState.FOLLOWED)
        )
        assertEquals(
            context.getString(R.string.edit_my_topics_follow_button) to "Sport",
            clickLabelAndTitle(FollowState.UNFOLLOWED)
        )
    }
}
