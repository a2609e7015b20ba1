package uk.co.quarator.mediaselector

/**
 * The identifier of one version of a programme, as the media selector knows it.
 */
class Vpid private constructor(private val vpid: String) {
    override fun toString() = vpid

    override fun equals(other: Any?) = other is Vpid && other.vpid == vpid

    override fun hashCode() = vpid.hashCode()

    companion object {
        @JvmStatic
        fun fromString(vpid: String) = Vpid(vpid)
    }
}
