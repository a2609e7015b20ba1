/*
 * Pairs a channel ID with a ChannelType and converts it to and from Airship JSON under the keys
 * "channel_id" and "channel_type". The JSON constructor throws JsonException when either key is
 * absent and looks up the type by enum constant name. toJsonValue writes the type with toString,
 * so a written channel reads back only while toString yields that name.
 */
package com.urbanairship.contacts

import androidx.core.util.ObjectsCompat
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonSerializable
import com.urbanairship.json.JsonValue
import com.urbanairship.json.jsonMapOf

/**
 * Class to hold channel ID and channel type.
 */
public class AssociatedChannel(
    public val channelId: String,
    public val channelType: ChannelType
) : JsonSerializable {

    /**
     * @hide
     */
    @Throws(JsonException::class)
    public constructor(jsonValue: JsonValue) : this(
        (jsonValue.requireMap().get("channel_id")
            ?: throw JsonException("Missing required field: 'channel_id'")).optString(),
        ChannelType.valueOf(
            (jsonValue.requireMap().get("channel_type")
                ?: throw JsonException("Missing required field: 'channel_type'")).optString()
        )
    )

    /**
     * @hide
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssociatedChannel) return false
        // Both fields must match, so one ID under two channel types counts as two channels.
        return channelId == other.channelId && channelType == other.channelType
    }

    /**
     * @hide
     */
    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal channels land together in sets
        // and map keys.
        return ObjectsCompat.hash(channelId, channelType)
    }

    /**
     * @hide
     */
    override fun toString(): String {
        return "AssociatedChannel(channelId='$channelId', channelType=$channelType)"
    }

    /**
     * @hide
     */
    override fun toJsonValue(): JsonValue = jsonMapOf("channel_type" to channelType.toString(), "channel_id" to channelId).toJsonValue()

    public companion object
}
