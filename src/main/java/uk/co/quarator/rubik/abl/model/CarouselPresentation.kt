package uk.co.quarator.rubik.abl.model

/**
 * How a carousel is shown; its "type" field names the kind.
 */
interface CarouselPresentation
