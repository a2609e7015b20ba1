package uk.co.quarator.authtoolkit

/**
 * A small persistent key-value store of strings and longs.
 */
interface Storage {
    fun clear()
    fun getLong(key: String): Long
    fun getString(key: String): String
    fun isEmpty(): Boolean
    fun setLong(key: String, value: Long)
    fun setString(key: String, value: String)
}
