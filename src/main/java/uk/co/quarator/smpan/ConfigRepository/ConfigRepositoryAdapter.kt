/*
 * Stores and loads JSON configuration through a key-value persister, keyed by "configuration_"
 * plus the version. A failed read falls back to an empty object, and a save reports its outcome as
 * a Boolean.
 */
package uk.co.quarator.smpan.ConfigRepository

import android.content.Context
import org.json.JSONObject
import uk.co.quarator.smpan.Persister.FileKeyValuePersister
import uk.co.quarator.smpan.Persister.KeyValuePersister

class ConfigRepositoryAdapter @JvmOverloads constructor(private val context: Context,
                                                        private val persister: KeyValuePersister = FileKeyValuePersister(context)
) : ConfigRepository {

    override fun readJsonConfig(version: String): JSONObject {

        return try {
            JSONObject(persister.read("configuration_$version").toString())
        } catch (e: Exception) {
            JSONObject("{}")
        }
    }

    override fun saveJsonConfig(version: String, config: String): Boolean {
        return try {
            // Parsed only to validate, so text that is not valid JSON throws here and is never
            // saved.
            JSONObject(config)
            persister.save("configuration_$version", config)
            true
        } catch (e: Exception) {
            false
        }
    }
}
