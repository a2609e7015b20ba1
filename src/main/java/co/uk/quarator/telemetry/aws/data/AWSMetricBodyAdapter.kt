/*
 * Turns each internal monitoring event into the matching serializable metric body for the AWS
 * telemetry path. The caller supplies the event and a device-info value. convertEvent picks a body
 * type by the event's subtype and, for invalid HTTP status codes, by the code itself, then copies
 * the URL, method and other fields across. Every branch attaches the same device info and the app
 * context's serialised name, or an empty string when there is no context. The private helper turns
 * non-positive status codes into readable names for the client-side error body.
 */
package co.uk.quarator.telemetry.aws.data

import uk.co.quarator.analytics.telemetry.model.MonitoringEvent

/**
 * Holds no state, so convertEvent can be called any number of times, and each call builds a fresh
 * body from its two arguments alone.
 */
object AWSMetricBodyAdapter {

    // Maps negative client-side error codes to their constant names
    private fun errorCodeToString(errorCode: Int?): String {
        // Any code outside -1 to -16 falls to the else branch and is kept as text, so 0 becomes
        // "Unknown Code 0" and -20 becomes "Unknown Code -20", and a null argument would read
        // "Unknown Code null". convertEvent calls this only for codes of zero or below, so
        // positive codes never reach it from that path.
        return when (errorCode) {
            -4 -> "ERROR_AUTHENTICATION"
            -12 -> "ERROR_BAD_URL"
            -6 -> "ERROR_CONNECT"
            -11 -> "ERROR_FAILED_SSL_HANDSHAKE"
            -13 -> "ERROR_FILE"
            -14 -> "ERROR_FILE_NOT_FOUND"
            -2 -> "ERROR_HOST_LOOKUP"
            -7 -> "ERROR_IO"
            -5 -> "ERROR_PROXY_AUTHENTICATION"
            -9 -> "ERROR_REDIRECT_LOOP"
            -8 -> "ERROR_TIMEOUT"
            -15 -> "ERROR_TOO_MANY_REQUESTS"
            -1 -> "ERROR_UNKNOWN"
            -16 -> "ERROR_UNSAFE_RESOURCE"
            -3 -> "ERROR_UNSUPPORTED_AUTH_SCHEME"
            -10 -> "ERROR_UNSUPPORTED_SCHEME"
            else -> "Unknown Code $errorCode"
        }
    }

    /**
     * The when is the function's expression body and has no else, so it must cover every
     * MonitoringEvent subtype. Adding a subtype means adding a branch here, or the code will not
     * compile. Most branches turn the request URL into a string and pass the request method by its
     * enum name. A few differ: MediaServiceForegroundErrorEvent takes its URL from pageUrl and
     * keeps null when that is missing, InvalidVPID stores the vpid text in the requestUrl field,
     * MissingWebViewError and SearchColdStateError send no URL at all, and HttpError.Unknown
     * passes its client error code through raw instead of naming it.
     */
    @Suppress("LongMethod")
    fun convertEvent(monitoringEvent: MonitoringEvent, deviceInfo: SerializableAWSDeviceInfo): SerializableAWSMetricBody =
        when (monitoringEvent) {
            is MonitoringEvent.JsonError -> SerializableAWSMetricBody.JsonError(
                requestUrl = monitoringEvent.requestUrl.toString(),
                errorReason = monitoringEvent.errorReason,
                deviceInfo = deviceInfo,
                appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
            )

            is MonitoringEvent.HttpError.TimeOut ->
                SerializableAWSMetricBody.HttpTimeoutError(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    requestMethod = monitoringEvent.requestMethod.name,
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                )

            is MonitoringEvent.HttpError.EmptyResponse ->
                SerializableAWSMetricBody.HttpEmptyResponseError(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    requestMethod = monitoringEvent.requestMethod.name,
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                )

            is MonitoringEvent.HttpError.Unknown ->
                SerializableAWSMetricBody.HttpUnknownError(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    requestMethod = monitoringEvent.requestMethod.name,
                    clientErrorCode = monitoringEvent.clientErrorCode,
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                )

            is MonitoringEvent.HttpError.InvalidStatusCode ->
                when (monitoringEvent.httpErrorCode) {
                    // Status codes are split three ways. 401 and 403 become an unauthorised body.
                    // Any code of zero or below is treated as a client-side error and named
                    // through errorCodeToString. Every other code, such as 404 or 500, goes out
                    // unchanged in an invalid-response body. For example, -8 yields a client-side
                    // body with "ERROR_TIMEOUT", while 0 yields one with "Unknown Code 0".
                    401, 403 ->
                        SerializableAWSMetricBody.HttpUnauthorisedError(
                            requestUrl = monitoringEvent.requestUrl.toString(),
                            requestMethod = monitoringEvent.requestMethod.name,
                            deviceInfo = deviceInfo,
                            appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                        )

                    in Int.MIN_VALUE..0 ->
                        SerializableAWSMetricBody.ClientSideHttpError(
                            requestUrl = monitoringEvent.requestUrl.toString(),
                            requestMethod = monitoringEvent.requestMethod.name,
                            errorCode = errorCodeToString(monitoringEvent.httpErrorCode),
                            deviceInfo = deviceInfo,
                            appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                        )

                    else ->
                        SerializableAWSMetricBody.HttpInvalidResponseError(
                            requestUrl = monitoringEvent.requestUrl.toString(),
                            requestMethod = monitoringEvent.requestMethod.name,
                            httpErrorCode = monitoringEvent.httpErrorCode,
                            deviceInfo = deviceInfo,
                            appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                        )
                }

            is MonitoringEvent.WebViewRenderingCrash ->
                SerializableAWSMetricBody.WebViewRenderingCrash(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    webViewVersion = monitoringEvent.webViewVersion,
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                )

            is MonitoringEvent.WebViewRenderingTerminated ->
                SerializableAWSMetricBody.WebViewRenderingTerminated(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    webViewVersion = monitoringEvent.webViewVersion,
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                )

            is MonitoringEvent.DeepLinkOpened ->
                SerializableAWSMetricBody.DeepLinkOpened(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    referrer = monitoringEvent.referrer,
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
                )

            is MonitoringEvent.MediaServiceForegroundErrorEvent -> SerializableAWSMetricBody.MediaServiceForegroundError(
                requestUrl = monitoringEvent.pageUrl?.toString(),
                playbackPosition = monitoringEvent.playbackPosition,
                playbackDuration = monitoringEvent.playbackDuration,
                playbackState = monitoringEvent.playbackState,
                serviceStartReason = monitoringEvent.serviceStartReason,
                exceptionClassName = monitoringEvent.exceptionClassName,
                exceptionMessage = monitoringEvent.exceptionMessage,
                deviceInfo = deviceInfo,
                appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
            )

            is MonitoringEvent.MissingWebViewError -> SerializableAWSMetricBody.MissingWebViewError(
                deviceInfo = deviceInfo,
                appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
            )

            is MonitoringEvent.WebFallback ->
                SerializableAWSMetricBody.WebFallback(
                    requestUrl = monitoringEvent.requestUrl.toString(),
                    deviceInfo = deviceInfo,
                    appContext = monitoringEvent.appContext?.serialisedName.orEmpty(),
                    fallbackReason = monitoringEvent.fallbackReason,
                    unsupportedBlocks = monitoringEvent.unsupportedBlocks
                )

            is MonitoringEvent.MissingCounternameLabelError -> SerializableAWSMetricBody.MissingCounternameLabelError(
                requestUrl = monitoringEvent.requestUrl.toString(),
                deviceInfo = deviceInfo,
                appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
            )

            is MonitoringEvent.InvalidVPID -> SerializableAWSMetricBody.InvalidVPid(
                requestUrl = monitoringEvent.vpid.toString(),
                deviceInfo = deviceInfo,
                appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
            )

            is MonitoringEvent.SearchColdStateError -> SerializableAWSMetricBody.SearchColdStateError(
                errorReason = monitoringEvent.errorReason,
                deviceInfo = deviceInfo,
                appContext = monitoringEvent.appContext?.serialisedName.orEmpty()
            )
        }
}
