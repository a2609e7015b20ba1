package uk.co.quarator.rubik.imageloader

/**
 * A view could not be drawn into a bitmap for Glide.
 */
class GlideViewCaptureException(message: String) : Exception(message)
