package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * One item rendered natively; canShare says whether it offers a share action.
 */
@Parcelize
data class SingleRendererPresentation(val canShare: Boolean) : Presentation
