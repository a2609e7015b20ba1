package uk.co.quarator.rubik.plugin.cell.contentcard.model

/**
 * The badge of a content card is the cubit [uk.co.quarator.cubit.adapter.Badge].
 */
typealias ContentCardBadge = uk.co.quarator.cubit.adapter.Badge
