/*
 * A yes-or-no test on a request of any response type.
 */
package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

public interface RequestPredicate {
    <T> boolean matches(BBCHttpRequest<T> BBCHttpRequest);
}
