/*
 * Error kinds reported to monitoring, each carrying the reason string sent in the event.
 */
package uk.co.quarator.smpan.ConfigService

import uk.co.quarator.smpan.annotation.ConfigServiceUnpublished

@ConfigServiceUnpublished
enum class ConfigError constructor(val description: String) {
    NETWORKING_ERROR("NetworkingError"),
    JSON_ERROR("JsonNotSerializable")
}
