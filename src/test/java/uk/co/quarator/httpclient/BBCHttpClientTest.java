/*
 * Checks the client that OkHttpClientBuilder builds on Robolectric's application. Requests that
 * cannot become a call fail with a numbered error and no response. A stored cookie string that
 * does not parse gives its own error code. Response processors added to a request builder chain
 * from the raw bytes to the last processor's type.
 */
package uk.co.quarator.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import uk.co.quarator.httpclient.bbchttpclient.CookieStorage;
import uk.co.quarator.httpclient.bbchttpclient.okclient.OkHttpClientBuilder;
import uk.co.quarator.httpclient.processors.BBCHttpResponseProcessor;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class BBCHttpClientTest {

    /**
     * One client serves both checks in the first test; Robolectric supplies the application
     * context, so no device is needed.
     */
    private final BBCHttpClient client = new OkHttpClientBuilder(RuntimeEnvironment.getApplication()).build();

    @Test
    public void invalidRequestsFailBeforeAnyNetworkCall() {
        BBCHttpClientResult<byte[]> badUrl = client.makeRequest(BBCHttpRequestBuilder.to("not a url").build());
        assertEquals(BBCHttpClientResult.ResultType.FAILURE, badUrl.getType());
        // The error code, not only the result type, tells the two rejections apart: 1050 for a
        // string that is not a URL, and 1051 below for the PATCH method.
        assertEquals(1050, badUrl.getError().code);
        assertNull(badUrl.getResponse());

        BBCHttpClientResult<byte[]> badMethod = client.makeRequest(
                BBCHttpRequestBuilder.to("https://localhost/x").withMethod("PATCH").build());
        assertEquals(1051, badMethod.getError().code);
    }

    @Test
    public void aStoredCookieThatDoesNotParseIsLeftOut() {
        CookieStorage storage = new CookieStorage() {
            @Override
            public String getCookie(String url) {
                // The second pair, b, has no value, so this stored cookie string cannot parse.
                return "a=1; b";
            }

            @Override
            public void setCookie(String url, String cookie) {
            }
        };
        BBCHttpClient withCookies = new OkHttpClientBuilder(RuntimeEnvironment.getApplication()).withCookieStorage(storage).build();
        // The assertion pins exactly 1010, so a failure at any later stage of this localhost call
        // would not satisfy it.
        BBCHttpClientResult<byte[]> result = withCookies.makeRequest(BBCHttpRequestBuilder.to("http://localhost:1/x").build());
        assertEquals(1010, result.getError().code);
    }

    @Test
    public void processorsRunInOrderOnTheBody() throws Exception {
        // The builder's type parameter is the last processor's output: byte[] becomes String, then
        // String becomes Integer, so the five bytes of hello end as 5.
        BBCHttpRequestBuilder<Integer> builder = BBCHttpRequestBuilder.to("https://localhost/x")
                .withProcessor((BBCHttpResponseProcessor<byte[], String>) bytes -> new String(bytes, StandardCharsets.UTF_8))
                .withProcessor((BBCHttpResponseProcessor<String, Integer>) String::length);
        assertEquals(Integer.valueOf(5), builder.build().responseProcessorChain.process("hello".getBytes(StandardCharsets.UTF_8)));
    }
}
