/*
 * Robolectric tests for the cell binders: each test binds content items through
 * JustDelegatesAdapter and checks the resulting views' text, visibility, click handling and the
 * events they send. Every bound view sends its events into the one events subject, and sent
 * records them all. This lets a test assert that exactly one event, or none, came out. Views are
 * built in an AppCompat-themed context so their layouts can inflate.
 */
package uk.co.quarator.rubik.cells

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.rubik.baseui.adapters.JustDelegatesAdapter
import uk.co.quarator.rubik.byline.contributorbylinecontainer.contributorBylineContainerBinder
import uk.co.quarator.rubik.byline_detail_components.expertise.contributorExpertiseBinder
import uk.co.quarator.rubik.byline_detail_components.expertise_heading.ContributorExpertiseHeadingComponent
import uk.co.quarator.rubik.byline_detail_components.expertise_heading.contributorExpertiseHeadingBinder
import uk.co.quarator.rubik.byline_detail_components.socialhandle.contributorSocialHandleBinder
import uk.co.quarator.rubik.byline_detail_components.location.contributorLocationBinder
import uk.co.quarator.rubik.content.BylineContributor
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.content.ExpertiseHeading
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Location
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.SocialHandle
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.contentcard.ContentCardLayout
import uk.co.quarator.rubik.contentcard.verticalpromo.verticalPromoBinder
import uk.co.quarator.rubik.contributor_detail_components.R
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.hierarchicalCollectionGridPromoBinder
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.hierarchicalCollectionHorizontalPromoBinder
import uk.co.quarator.rubik.image.imageBinder
import uk.co.quarator.rubik.indexheader.indexHeaderBinder
import uk.co.quarator.rubik.topicbutton.topicButtonBinder
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.event.ComponentEvent
import uk.co.quarator.rubik.plugin.component.event.Follow
import uk.co.quarator.rubik.plugin.component.event.Navigate

@RunWith(RobolectricTestRunner::class)
class BinderCellsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    private val events = PublishSubject.create<ComponentEvent>()
    /**
     * Subscribed when the test instance is built, before any bind, so it sees every event a test
     * causes; JUnit makes a fresh instance per test, so each starts empty.
     */
    private val sent = events.test()
    private val link = Link(Destination("https://example.com/topic", WebPresentation(false)), emptyList())

    /** Binds the items as the app's JustDelegatesAdapter does, through the given binders. */
    private fun bind(binders: List<BinderFactory>, items: List<Content>): List<View> {
        // A fresh adapter per call, sending into the shared subject.
        val adapter = JustDelegatesAdapter(events)
        adapter.setAdapters(binders)
        adapter.items = items
        // Each position gets its own holder, created for that position's view type and bound once,
        // so the returned views line up with the items by index.
        return items.indices.map { position ->
            adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    @Test
    fun contributorDetailCellsBindTheirContentAndOnlyLinkedExpertiseNavigates() {
        // Five items through four binders; the two Expertise items differ only in whether they
        // carry a link.
        val views = bind(
            listOf(contributorLocationBinder(), contributorExpertiseBinder(), contributorSocialHandleBinder(), contributorExpertiseHeadingBinder()),
            listOf(Location("London"), Expertise("Economics", link), Expertise("Science", null), SocialHandle("reporter", null), ExpertiseHeading)
        )

        assertEquals("London", views[0].requireViewById<TextView>(R.id.location_item_text).text.toString())
        assertEquals("Economics", views[1].requireViewById<TextView>(R.id.expertise_item_text).text.toString())
        // The chevron shows only for the expertise that has a link.
        assertEquals(View.VISIBLE, views[1].requireViewById<View>(R.id.expertise_item_chevron).visibility)
        assertEquals(View.GONE, views[2].requireViewById<View>(R.id.expertise_item_chevron).visibility)
        // performClick returns false when no click listener is set, so the unlinked expertise row
        // has none.
        assertFalse((views[2].requireViewById<View>(R.id.expertise_item_text).parent as View).performClick())
        (views[1].requireViewById<View>(R.id.expertise_item_text).parent as View).performClick()
        // Clicking the linked row sends a single Navigate holding that row's link.
        assertEquals(link, (sent.values().single() as Navigate).link)
        // The handle is shown with an @ prefix; with a null link its chevron is hidden.
        assertEquals("@reporter", views[3].requireViewById<TextView>(R.id.social_handle_item_text).text.toString())
        assertEquals(View.GONE, views[3].requireViewById<View>(R.id.social_handle_item_chevron).visibility)
        // The heading object binds to a ContributorExpertiseHeadingComponent, which is the item
        // view itself.
        assertTrue(views[4] is ContributorExpertiseHeadingComponent)
    }

    @Test
    fun anEmptySocialHandleBindsAsABareAtSign() {
        // Edge case: an empty handle still gets the prefix.
        val views = bind(listOf(contributorSocialHandleBinder()), listOf(SocialHandle("", null)))

        assertEquals("@", views[0].requireViewById<TextView>(R.id.social_handle_item_text).text.toString())
    }

    @Test
    fun topicButtonWhileLoadingTakesNoClicksAndUnfollowedOneSendsFollow() {
        val button = TopicButton("t1", "Politics", TopicButtonState.Loading, null)
        // The same button twice, first Loading and then Unfollowed.
        val views = bind(listOf(topicButtonBinder()), listOf(button, button.copy(buttonState = TopicButtonState.Unfollowed)))
        // Finds the parent of the button text, which is the view that takes the follow click.
        val follow = { view: View -> view.requireViewById<View>(uk.co.quarator.rubik.topicbutton.R.id.button_text).parent as View }

        // A loading button has clicks switched off entirely.
        assertFalse(follow(views[0]).isClickable)
        // performClick returning true shows a listener ran; the Follow event carries the bound
        // item, compared by equality.
        assertTrue(follow(views[1]).performClick())
        assertEquals(button.copy(buttonState = TopicButtonState.Unfollowed), (sent.values().single() as Follow).content)
    }

    @Test
    fun imageCellShowsCaptionAndCopyrightBadgeOnlyWhenTheImageHasThem() {
        val source = Image.Source("https://example.com/a.jpg", NoWidthMethod, 1.5f)
        val views = bind(listOf(imageBinder()), listOf(Image(source, metadata = Image.Metadata(caption = "Pier", copyrightText = "Agency")), Image(source)))
        val id = uk.co.quarator.rubik.image.R.id.image_item_caption

        assertEquals("Pier", views[0].requireViewById<TextView>(id).text.toString())
        assertEquals(View.VISIBLE, views[0].requireViewById<View>(uk.co.quarator.rubik.image.R.id.image_item_badge).visibility)
        assertEquals(View.GONE, views[1].requireViewById<View>(id).visibility)
        assertEquals(View.GONE, views[1].requireViewById<View>(uk.co.quarator.rubik.image.R.id.image_item_badge).visibility)
    }

    @Test
    fun gridAndHorizontalPromoCellsSendTheirPromosLinkOnATap() {
        // copy swaps only the destination, so the two links can be told apart.
        val other = link.copy(destination = Destination("https://example.com/story", WebPresentation(true)))
        val views = bind(
            listOf(hierarchicalCollectionGridPromoBinder(), hierarchicalCollectionHorizontalPromoBinder()),
            listOf(
                HierarchicalCollectionGridPromo(null, "en", "Grid", link, null, null, null, null, null, null),
                HierarchicalCollectionHorizontalPromo(null, "en", "Row", other, null, null, null, null, null, null)
            )
        )
        // Each tap is on the item view's root.
        views.forEach { it.performClick() }
        // Events arrive in click order, each carrying its own promo's link.
        assertEquals(listOf(link, other), sent.values().map { (it as Navigate).link })
    }

    @Test
    fun indexHeaderSendsItsLinkOnATapAndNotOnBind() {
        val view = bind(listOf(indexHeaderBinder()), listOf(SectionHeader("Sport", link))).single()
        // Binding alone must send nothing.
        assertTrue(sent.values().isEmpty())

        (view.requireViewById<View>(uk.co.quarator.rubik.plugin.cell.index.header.R.id.title_item_name).parent as View).performClick()
        // The tap target is the parent of the title view.
        assertEquals(link, (sent.values().single() as Navigate).link)
    }

    @Test
    fun verticalPromoReboundToATopicWithoutLinkSendsNothingOnALinkTap() {
        // The card's own topic has a link.
        val card = SmallVerticalPromoCard("en", text = "One", link = link, topic = Topic("Politics", link))
        val adapter = JustDelegatesAdapter(events)
        adapter.setAdapters(listOf(verticalPromoBinder()))
        // The second item is a copy whose topic has no link.
        adapter.items = listOf(card, card.copy(text = "Two", topic = Topic("Sport")))
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        // The same holder is bound to item 0 and then to item 1, so any link listener from the
        // first bind must not survive the second.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)

        (holder.itemView as ContentCardLayout).linkView.performClick()
        // Nothing is sent after the rebind, even though the first item's topic had a link.
        assertTrue(sent.values().isEmpty())
    }

    @Test
    fun contributorBylineShowsItsFirstContributorAndNothingWithoutContributors() {
        // One contributor in the first item, an empty contributor list in the second.
        val views = bind(listOf(contributorBylineContainerBinder()), listOf(BylineContributors(listOf(BylineContributor("Ann", "Editor"))), BylineContributors(emptyList())))
        val name = uk.co.quarator.rubik.plugin.cell.byline.R.id.contributor_name

        // The safe call turns a missing view into the text "null", so a wrong layout fails on the
        // value rather than crashing.
        assertEquals("Ann", views[0].findViewById<TextView>(name)?.text.toString())
        // With no contributors, no name view exists in the bound view at all.
        assertEquals(null, views[1].findViewById<TextView>(name))
    }
}
