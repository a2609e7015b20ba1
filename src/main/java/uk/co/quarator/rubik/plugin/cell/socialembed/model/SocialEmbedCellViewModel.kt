/*
 * Cell view model carrying embed HTML, an optional id, source url and error text.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class SocialEmbedCellViewModel(val embedHtml : String?, val id:String?, val url: String, val errorText:String) : CellViewModel()
