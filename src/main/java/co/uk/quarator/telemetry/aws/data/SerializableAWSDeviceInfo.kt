package co.uk.quarator.telemetry.aws.data

import kotlinx.serialization.Serializable

/**
 * The device and app a metric comes from.
 */
@Serializable
data class SerializableAWSDeviceInfo(
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val appVersion: String
)
