/*
 * Turns the media selector's JSON text into a Result: the playable connections with an optional
 * captions URL, or a MediaSelectorError. parse reads every connection of every media item and
 * keeps the first captions href aside. It converts the rest with BBCMediaItemConnection.from, then
 * passes them through a new Weighting built on the injected randomisation and through
 * GroupedConnectionsMap.flatten.
 */
package uk.co.quarator.mediaselector

import org.json.JSONException
import org.json.JSONObject
import uk.co.quarator.mediaselector.Weighting.GroupedConnectionsMap
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation
import uk.co.quarator.mediaselector.Weighting.Weighting
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection
import uk.co.quarator.mediaselector.servermodels.Connection

/**
 * Reads the media selector's JSON answer: {"media": [{"kind": ..., "connection": [...]}]} or
 * {"result": "<error>"}. The audio and video connections are weighted by priority and DPW, DASH
 * first; the first captions connection gives the subtitles URL.
 */
class MediaSelectorResponseParser(private val randomisation: MediaSelectorRandomisation) {

    sealed class Result {
        class Media(val response: MediaSelectorResponse) : Result()
        class Error(val error: MediaSelectorError) : Result()
    }

    /**
     * A root without a "media" array becomes an error through fromResult, so {"result":
     * "geolocation"} gives GEOLOCATION and a missing result gives SELECTION_UNAVAILABLE; any
     * JSONException gives NETWORK.
     */
    fun parse(json: String): Result {
        return try {
            val root = JSONObject(json)
            val media = root.optJSONArray("media")
                ?: return Result.Error(MediaSelectorError.fromResult(root.optString("result", null)))
            val connections = ArrayList<BBCMediaItemConnection>()
            var captionsUrl: String? = null
            for (i in 0 until media.length()) {
                val item = media.getJSONObject(i)
                val list = item.optJSONArray("connection") ?: continue
                for (j in 0 until list.length()) {
                    val connection = readConnection(list.getJSONObject(j))
                    // Only the first captions connection sets captionsUrl; if its href is absent,
                    // a later captions connection can still fill it.
                    if (item.optString("kind") == "captions") {
                        if (captionsUrl == null) captionsUrl = connection.href
                    } else {
                        connections.add(BBCMediaItemConnection.from(connection))
                    }
                }
            }
            // Weighting drops connections without a valid priority; none left means nothing to play.
            val weighted = Weighting(randomisation).applyWeighting(connections)
            // Also reached when no item had connections, as with {"media": []}.
            if (weighted.isEmpty()) {
                Result.Error(MediaSelectorError.SELECTION_UNAVAILABLE)
            } else {
                Result.Media(MediaSelectorResponse(GroupedConnectionsMap(weighted).flatten(), captionsUrl))
            }
        } catch (e: JSONException) {
            Result.Error(MediaSelectorError.NETWORK)
        }
    }

    private fun readConnection(json: JSONObject) = Connection().apply {
        href = json.optString("href", null)
        protocol = json.optString("protocol", null)
        supplier = json.optString("supplier", null)
        transferFormat = json.optString("transferFormat", null)
        priority = json.optString("priority", null)
        dpw = json.optString("dpw", null)
        authExpires = json.optString("authExpires", null)
        // Set only when the key is present, so an absent key keeps Connection's own default;
        // priority and DPW stay strings here until from() parses them.
        if (json.has("authExpiresOffset")) authExpiresOffset = json.optInt("authExpiresOffset")
    }
}
