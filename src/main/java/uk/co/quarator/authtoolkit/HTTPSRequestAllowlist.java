package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

/* package */ class HTTPSRequestAllowlist implements RequestAllowlist {

    @Override
    public boolean isAllowed(BBCHttpRequest request) {
        return request.url.startsWith("https://");
    }
}
