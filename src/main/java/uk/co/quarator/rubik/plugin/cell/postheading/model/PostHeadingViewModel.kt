/*
 * Post heading data; only time is required, the rest can be absent.
 */
package uk.co.quarator.rubik.plugin.cell.postheading.model

import uk.co.quarator.cubit.adapter.Diffable

data class PostHeadingViewModel(
        val time: String,
        val title: String?,
        val subtitle: String?,
        val byline: BylineViewModel?
) : Diffable
