package uk.co.quarator.rubik.abl.model

/**
 * How a destination is shown; its "type" field names the kind.
 */
interface Presentation
