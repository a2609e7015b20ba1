/*
 * Pushes a section header model into its view, hiding the header for the related-topics name and
 * making it clickable only when a link intent exists.
 */
package uk.co.quarator.chrysalis.plugin.cell.sectionheader.presentation

import uk.co.quarator.chrysalis.plugin.cell.sectionheader.model.SectionHeaderViewModel
import uk.co.quarator.rubik.plugin.util.visibleWhen

internal class SectionHeaderPresenter(private val view: SectionHeaderView) {

    fun render(viewModel: SectionHeaderViewModel) {
        view.setSectionName(viewModel.sectionName)
        view.setSectionContentDescription(viewModel.sectionName)
        view.setVisibility(visibilityFor(viewModel.sectionName))
        view.setClickable(viewModel.linkIntent != null)
    }

    /**
     * Case is ignored, so "related TOPICS" passes false to visibleWhen, and every other name,
     * including an empty one, passes true.
     */
    private fun visibilityFor(sectionName: String) = visibleWhen(
        !sectionName.equals(
            other = RELATED_SECTION_NAME,
            ignoreCase = true
        )
    )

    companion object {
        private const val RELATED_SECTION_NAME = "Related topics"
    }
}
