package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

/* package */ interface RequestAllowlist {

    <T> boolean isAllowed(BBCHttpRequest<T> request);

}
