/*
 * Clock abstraction; System returns wall-clock milliseconds.
 */
package uk.co.quarator.rubik.rubiktime

public fun interface CurrentTime {
    public fun time(): Long

    public object System : CurrentTime {
        override fun time(): Long = java.lang.System.currentTimeMillis()
    }
}
