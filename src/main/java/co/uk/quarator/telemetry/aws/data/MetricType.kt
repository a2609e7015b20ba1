/*
 * Lists the metric kinds as a kotlinx-serializable enum. With no @SerialName, each constant is
 * encoded by its own name, so renaming one changes its serialized value.
 */
package co.uk.quarator.telemetry.aws.data

import kotlinx.serialization.Serializable

@Serializable
enum class MetricType {
    JsonParseError,
    HttpInvalidResponseError,
    HttpUnknownError,
    ClientSideHttpError,
    HttpTimeoutError,
    HttpUnauthorisedError,
    HttpEmptyResponseError,
    InvalidVPID,
    WebViewRenderingCrash,
    WebViewRenderingTerminated,
    DeepLinkOpened,
    MediaServiceForegroundError,
    MissingWebViewError,
    WebFallback,
    MissingCounternameLabelError,
    SearchColdStateError
}
