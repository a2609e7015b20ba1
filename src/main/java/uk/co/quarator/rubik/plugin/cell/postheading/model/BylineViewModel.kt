/*
 * Byline text and optional image; every field may be null.
 */
package uk.co.quarator.rubik.plugin.cell.postheading.model

import uk.co.quarator.cubit.adapter.Diffable

data class BylineViewModel(
        val name: String?,
        val function: String?,
        val image: BylineImageViewModel?
) : Diffable
