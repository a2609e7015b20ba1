/*
 * Decides for each HTTP request whether it is allowed; HTTPSRequestWhitelist decides by the URL
 * scheme.
 */
package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

interface RequestWhitelist {

    boolean isAllowed(BBCHttpRequest request);
}
