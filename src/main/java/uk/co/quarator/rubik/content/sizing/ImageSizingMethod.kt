package uk.co.quarator.rubik.content.sizing

import android.os.Parcelable

/**
 * How the renderer picks the width of the image it loads from an image's url template.
 */
interface ImageSizingMethod : Parcelable
