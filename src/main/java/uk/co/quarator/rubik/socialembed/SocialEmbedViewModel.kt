package uk.co.quarator.rubik.socialembed

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * A null embedHtml means the platform cannot be embedded, so only the error view shows.
 */
data class SocialEmbedViewModel(
    val embedHtml: String?,
    val id: String?,
    val url: String,
    val errorText: String
) : CellViewModel()
