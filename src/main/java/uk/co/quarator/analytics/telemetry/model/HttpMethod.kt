/*
 * Names the GET, POST and DELETE request methods, plus an UNKNOWN value.
 */
package uk.co.quarator.analytics.telemetry.model

enum class HttpMethod {
    GET, POST, DELETE, UNKNOWN
}
