/*
 * Holds one side's offset, with a shared instance holding -1 to mean that no explicit value was
 * given.
 */
package uk.co.quarator.rubik.plugin.cell.padding

class EdgeOffset private constructor(val value: Int) {

    companion object {
        private val defaultOffset = EdgeOffset(-1)
        val DEFAULT
            get() = defaultOffset

        /**
         * Rejects negatives, so only DEFAULT can hold -1.
         */
        fun of(value: Int) = if (value < 0) {
            throw IllegalStateException("Cannot create edge offset from negative value")
        } else EdgeOffset(value)
    }

    val isNonDefault get() = this.value != -1
}
