/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.contacts

/**
 * The kinds of channel a contact can be associated with.
 */
public enum class ChannelType {
    OPEN,
    SMS,
    EMAIL,
    ANDROID,
    AMAZON
}
