/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.json

/**
 * A JsonMap of the given pairs, each value wrapped by JsonValue.wrap.
 */
public fun jsonMapOf(vararg fields: Pair<String, *>): JsonMap =
    JsonMap(fields.associate { (key, value) -> key to JsonValue.wrap(value) })
