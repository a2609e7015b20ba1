/*
 * Holds one video wall item's text fields as strings, plus an optional media cell, and implements
 * Diffable.
 */
package uk.co.quarator.chrysalis.videowall.plugin.model

import uk.co.quarator.rubik.media.MediaCellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

data class VideoWallViewModel(
    val id: String,
    val lastUpdated: String,
    val title: String,
    val summary: String,
    val topic: String,
    val media: MediaCellViewModel?
) : Diffable
