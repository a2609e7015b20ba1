package uk.co.quarator.rubik.byline.contributorbylinecontainer

import uk.co.quarator.rubik.byline.contributorbyline.ContributorBylineViewModel

/** What the byline container presenter drives: one horizontal byline, or two vertical ones. */
interface ContributorBylineContainerView {
    fun hideSecondContributor()
    fun setAndShowFirstHorizontalContributor(contributor: ContributorBylineViewModel)
    fun setAndShowFirstVerticalContributor(contributor: ContributorBylineViewModel)
    fun setAndShowSecondVerticalContributor(contributor: ContributorBylineViewModel)
}
