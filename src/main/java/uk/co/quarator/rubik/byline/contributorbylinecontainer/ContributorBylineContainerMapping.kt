/*
 * Maps BylineContributors to a container view model using at most the first two contributors and
 * ignoring the rest. Each contributor's hasSecondContributor flag says whether the other
 * contributor has an image. The result is null only when the list is empty.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer

import uk.co.quarator.rubik.byline.contributorbyline.toViewModel
import uk.co.quarator.rubik.content.BylineContributors

fun BylineContributors.toViewModel(): ContributorBylineContainerViewModel? {
    val firstContributor = contributors.firstOrNull()
    val secondContributor = contributors.getOrNull(1)
    // For example, with A having an image and B none, A gets false and B gets true.
    val firstContributorViewModel = firstContributor?.toViewModel(
        hasSecondContributor = secondContributor?.image != null
    )
    val secondContributorViewModel = secondContributor?.toViewModel(
        hasSecondContributor = firstContributor?.image != null
    )
    return firstContributorViewModel?.run {
        ContributorBylineContainerViewModel(
            firstContributorViewModel,
            secondContributorViewModel
        )
    }
}
