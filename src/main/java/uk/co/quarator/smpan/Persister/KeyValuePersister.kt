package uk.co.quarator.smpan.Persister

/**
 * Stores values under string keys. read returns what save stored under the key, or null.
 */
interface KeyValuePersister {
    fun save(key: String, value: Any)
    fun read(key: String): Any?
}
