package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

class HTTPSRequestWhitelist implements RequestWhitelist {

    @Override
    public boolean isAllowed(BBCHttpRequest request) {
        return request.url.startsWith("https://");
    }
}
