/*
 * Checks how the metric body adapter turns monitoring events into serializable metric bodies for a
 * fixed device and url. Invalid status codes split by value into three body kinds. A JSON error
 * body encodes its metric type, an empty app context and the request url.
 */
package co.uk.quarator.telemetry.aws.data

import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.analytics.telemetry.model.HttpMethod
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent

class AWSMetricBodyAdapterTest {

    private val device = SerializableAWSDeviceInfo("android", "15", "Pixel", "7.0.0")
    private val url = URL("https://news.example/abl")

    /**
     * Wraps a status code in an invalid status event for a GET in the article context.
     */
    private fun invalidStatus(code: Int) = AWSMetricBodyAdapter.convertEvent(
        MonitoringEvent.HttpError.InvalidStatusCode(url, HttpMethod.GET, code, MonitoringContext.ARTICLE), device)

    @Test
    fun statusCodesSplitIntoUnauthorisedClientSideAndInvalidResponses() {
        // 401 and 403 give the unauthorised metric. Negative and zero codes give client side
        // errors with a string code, and 500 gives an invalid response that keeps the number.
        assertEquals(MetricType.HttpUnauthorisedError, invalidStatus(401).metricType)
        assertEquals(MetricType.HttpUnauthorisedError, invalidStatus(403).metricType)
        assertEquals("ERROR_TIMEOUT", (invalidStatus(-8) as SerializableAWSMetricBody.ClientSideHttpError).errorCode)
        assertEquals("Unknown Code 0", (invalidStatus(0) as SerializableAWSMetricBody.ClientSideHttpError).errorCode)
        assertEquals(500, (invalidStatus(500) as SerializableAWSMetricBody.HttpInvalidResponseError).httpErrorCode)
    }

    @Test
    fun bodiesCarryTheirMetricTypeAndAnEmptyContextWhenNoneWasGiven() {
        // The null second argument is what yields the empty appContext checked below.
        val body = AWSMetricBodyAdapter.convertEvent(MonitoringEvent.JsonError(url, null, "bad json"), device)
        val json = Json.encodeToJsonElement(SerializableAWSMetricBody.serializer(), body).jsonObject
        assertEquals("JsonParseError", json["metricType"]!!.jsonPrimitive.content)
        assertEquals("", json["appContext"]!!.jsonPrimitive.content)
        assertEquals(url.toString(), json["requestUrl"]!!.jsonPrimitive.content)
    }
}
