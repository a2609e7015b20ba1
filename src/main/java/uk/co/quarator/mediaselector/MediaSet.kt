package uk.co.quarator.mediaselector

/**
 * The media selector's name for a device class ("mobile-phone-main" ...): which encodings it may
 * be given.
 */
class MediaSet private constructor(private val name: String) {
    override fun toString() = name

    override fun equals(other: Any?) = other is MediaSet && other.name == name

    override fun hashCode() = name.hashCode()

    companion object {
        @JvmStatic
        fun fromString(name: String) = MediaSet(name)
    }
}
