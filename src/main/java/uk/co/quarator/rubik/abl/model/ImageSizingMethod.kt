package uk.co.quarator.rubik.abl.model

/**
 * How an image address is sized; its "type" field names the method.
 */
interface ImageSizingMethod
