/*
 * Pushes one view model into a HeadlineCellView and turns taps into navigation. click acts on
 * whatever bind stored last, so it does nothing before the first bind.
 */
package uk.co.quarator.rubik.plugin.cell.headline.presentation

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.contentcard.util.SuppliesLastUpdated
import uk.co.quarator.rubik.plugin.util.Navigator
import uk.co.quarator.rubik.plugin.util.visibleWhen

class HeadlineCellPresenter(private val lastUpdatedProvider: SuppliesLastUpdated, private val navigator: Navigator, private val view: HeadlineCellView) {

    private var linkIntent: PluginItemEvent.ItemClickEvent? = null

    fun bind(model: HeadlineCellViewModel) {
        // Overwritten on every bind, even with null, so a recycled cell never navigates to the
        // previous item's topic.
        linkIntent = model.linkIntent
        view.setTitle(model.title)
        view.setAuthorName(model.authorName)
        view.setByline(model.authorTitle)
        view.setLink(model.link)
        view.setTimestamp(lastUpdatedProvider.lastUpdated(model.lastUpdated))

        // When there is no author image URL, the image slot is hidden and no load starts.
        view.setImageVisibility(visibleWhen(model.authorImage != null))
        model.authorImage?.let { url ->
            view.loadImage(url)
        }
    }

    fun click() {
        // Does nothing when the bound model had no topic link.
        linkIntent?.let { navigator.navigateTo(it) }
    }
}
