package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * Stands for an item of a kind this app does not know; no cell plugin renders it.
 */
@Parcelize
object UnsupportedContent : Content
