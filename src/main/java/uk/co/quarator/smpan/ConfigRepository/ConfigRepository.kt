package uk.co.quarator.smpan.ConfigRepository

import org.json.JSONObject

/**
 * The last good config of each version.
 */
interface ConfigRepository {
    fun readJsonConfig(version: String): JSONObject
    fun saveJsonConfig(version: String, config: String): Boolean
}
