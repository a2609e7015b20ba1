/*
 * Serialises image sizing methods and trackers to and from Android Parcels. Each sizing write
 * starts with the method's simple class name, and readImageSizingMethod switches on that name to
 * pick the matching reader. Each reader must consume fields in exactly the order its writer wrote
 * them. Trackers are written as a type string followed by a payload map.
 */
package uk.co.quarator.chrysalis.dailybriefing

import android.os.Parcel
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.UnsupportedMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod

private fun Parcel.writeSpecificWidthsMethod(method: SpecificWidthsMethod) {
    writeString(method::class.java.simpleName)
    writeString(method.widthToken)
    // The count lets the reader allocate an array of the right length before readIntArray fills
    // it, even though writeIntArray also writes its own length.
    writeInt(method.widths.size)
    writeIntArray(method.widths.toIntArray())
}

/**
 * Null supported widths are written as none, so they read back as an empty list; both leave the
 * width unlimited.
 */
private fun Parcel.writeLegacyMethod(method: LegacyMethod) =
    (method.supportedWidths ?: emptyList()).run {
        writeString(method::class.java.simpleName)
        // The boolean is stored as 1 or 0, and intToBoolean treats only 1 as true.
        writeInt(method.expectsWidth.booleanToInt())
        writeInt(this.size)
        writeIntArray(this.toIntArray())
    }

private fun Parcel.readLegacyMethod(): LegacyMethod {
    val expectsWidth = readInt().intToBoolean()
    // Reads the count written before the array, so supported widths [320, 640] give an array of
    // size 2.
    val supportedWidths = IntArray(readInt())
    readIntArray(supportedWidths)
    return LegacyMethod(expectsWidth, supportedWidths.toList())
}

private fun Parcel.writeWidthMultipleOfMethod(method: WidthMultipleOfMethod) {
    writeString(method::class.java.simpleName)
    // A missing max or min is written as -1, so a stored value of -1 also reads back as null.
    writeInt(method.max ?: -1)
    writeInt(method.min ?: -1)
    writeInt(method.multipleOf)
    writeString(method.widthToken)
}

private fun Parcel.readWidthMultipleOfMethod(): WidthMultipleOfMethod {
    val max = readInt().run {
        if (this == -1) {
            null
        } else {
            this
        }
    }
    val min = readInt().run {
        if (this == -1) {
            null
        } else {
            this
        }
    }
    val multipleOf = readInt()
    val widthToken = readString() ?: ""

    // Fields are read in write order (max, min, multipleOf, token) but passed in the constructor's
    // order; a null token has already become an empty string.
    return WidthMultipleOfMethod(widthToken, multipleOf, min, max)
}

private fun Parcel.writeExactWidthMethod(method: ExactWidthMethod) {
    writeString(method::class.java.simpleName)
    writeString(method.widthToken)
}

private fun Parcel.readExactWidthMethod(): ExactWidthMethod {
    // The token is required here, and a null string fails with a NullPointerException.
    return ExactWidthMethod(readString()!!)
}

private fun Parcel.writeNoWidthMethod(method: NoWidthMethod) {
    writeString(method::class.java.simpleName)
}

private fun Parcel.writeUnsupportedMethod(method: UnsupportedMethod) {
    writeString(method::class.java.simpleName)
}

private fun Int.intToBoolean()=(this == 1)

private fun Boolean.booleanToInt()=if(this) 1 else 0

fun Parcel.readImageSizingMethod(): ImageSizingMethod =
        when (val type = readString()) {
            SpecificWidthsMethod::class.simpleName -> readSpecificWidthsMethod()
            ExactWidthMethod::class.simpleName -> readExactWidthMethod()
            LegacyMethod::class.simpleName -> readLegacyMethod()
            WidthMultipleOfMethod::class.simpleName -> readWidthMultipleOfMethod()
            // Name-only entries carry no fields and map back to the single objects.
            NoWidthMethod::class.simpleName -> NoWidthMethod
            UnsupportedMethod::class.simpleName -> UnsupportedMethod
            else -> throw IllegalArgumentException("Can't create $type from Parcel.")
        }

fun Parcel.writeImageSizingMethod(imageSizingMethod: ImageSizingMethod) {
    when (imageSizingMethod) {
        is SpecificWidthsMethod -> writeSpecificWidthsMethod(imageSizingMethod)
        is ExactWidthMethod -> writeExactWidthMethod(imageSizingMethod)
        is LegacyMethod -> writeLegacyMethod(imageSizingMethod)
        is WidthMultipleOfMethod -> writeWidthMultipleOfMethod(imageSizingMethod)
        is NoWidthMethod -> writeNoWidthMethod(imageSizingMethod)
        is UnsupportedMethod -> writeUnsupportedMethod(imageSizingMethod)
    }
}

private fun Parcel.readSpecificWidthsMethod(): SpecificWidthsMethod {
    // Mirrors writeSpecificWidthsMethod after the name: token, count, then widths; a null token
    // becomes an empty string.
    val token = readString() ?: ""
    val widths = IntArray(readInt())
    readIntArray(widths)
    return SpecificWidthsMethod(
            token,
            widths.toList()
    )
}

fun Parcel.writeTracker(tracker: Tracker) {
    writeString(tracker.type)
    // The payloads go through writeMap, and readTracker reads them back into a String-to-String
    // map with no class loader.
    writeMap(tracker.payloads)
}

fun Parcel.readTracker(): Tracker {
    val type = readString() ?: ""
    val payloads = mutableMapOf<String, String>()
    readMap(payloads, null)
    return Tracker(type, payloads)
}
