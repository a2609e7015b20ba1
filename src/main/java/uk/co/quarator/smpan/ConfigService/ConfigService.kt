/*
 * Hands out a config as an org.json JSONObject, taking no arguments.
 */
package uk.co.quarator.smpan.ConfigService

import org.json.JSONObject

interface ConfigService {
    fun jsonObject(): JSONObject
}
