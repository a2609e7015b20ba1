/*
 * Returns a rebuilt copy of a request whose headers are the authorisation metadata headers merged
 * with the request's own headers.
 */
package uk.co.quarator.authtoolkit;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;
import uk.co.quarator.iDAuth.AuthorizedRequestMetadata;

/* package */ class AuthHTTPRequestBuilder {

    /* package */ <OUTPUT_TYPE> BBCHttpRequest<OUTPUT_TYPE> buildAuthorizedRequest(BBCHttpRequest<OUTPUT_TYPE> request, AuthorizedRequestMetadata metaData) {
        // The headers are copied into a new HashMap, so the putAll below changes only this copy
        // and never the metadata's own header map.
        Map<String, String> headers = new HashMap<String, String>(metaData.getHeaders());
        //Ensure any original headers take precedence
        headers.putAll(request.headers);
        return BBCHttpRequestBuilder.fromRequest(request).withHeaders(headers).build();
    }
}
