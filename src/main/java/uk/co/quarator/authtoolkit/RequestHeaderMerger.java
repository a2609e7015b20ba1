/*
 * Builds a copy of a request that carries the authorization headers together with the request's
 * own headers.
 */
package uk.co.quarator.authtoolkit;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;
import uk.co.quarator.iDAuth.AuthorizedRequestMetadata;

class RequestHeaderMerger {
    <OUTPUT_TYPE> BBCHttpRequest<OUTPUT_TYPE> withAuthHeaders(BBCHttpRequest<OUTPUT_TYPE> request,
                                                              AuthorizedRequestMetadata authorizedRequestMetadata) {
        // Auth headers go in first and the request's headers overwrite them. If both set the same
        // key, the request's value is kept.
        Map<String, String> mergedHeaders = new HashMap<>(authorizedRequestMetadata.getHeaders());
        mergedHeaders.putAll(request.headers);
        return BBCHttpRequestBuilder.fromRequest(request).withHeaders(mergedHeaders).build();
    }
}
