package uk.co.quarator.smpan.stats.av

/**
 * Announced when the player leaves its content to load another piece.
 */
class LoadingAnotherPieceOfContent
