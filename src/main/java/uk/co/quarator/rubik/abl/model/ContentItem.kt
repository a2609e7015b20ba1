package uk.co.quarator.rubik.abl.model

/**
 * An item of a content response; the response's "type" field names its kind.
 */
interface ContentItem
