package uk.co.quarator.smpan.Persister

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.URLEncoder

/**
 * Keeps each key in its own file under the app's files directory. Values are written with Java
 * serialisation, so a stored Map of Strings and Longs reads back with the same types.
 */
class FileKeyValuePersister(private val context: Context) : KeyValuePersister {

    private fun fileFor(key: String) =
        File(File(context.filesDir, "smp_config_store").apply { mkdirs() }, URLEncoder.encode(key, "UTF-8"))

    override fun save(key: String, value: Any) {
        synchronized(FileKeyValuePersister::class.java) {
            ObjectOutputStream(fileFor(key).outputStream()).use { it.writeObject(value as Serializable) }
        }
    }

    override fun read(key: String): Any? = synchronized(FileKeyValuePersister::class.java) {
        val file = fileFor(key)
        if (!file.exists()) return null
        try {
            ObjectInputStream(file.inputStream()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }
}
