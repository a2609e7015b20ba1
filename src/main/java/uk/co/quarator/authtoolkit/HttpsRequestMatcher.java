package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.request.BBCHttpRequest;

class HttpsRequestMatcher implements RequestPredicate {
    @Override
    public boolean matches(BBCHttpRequest BBCHttpRequest) {
        return BBCHttpRequest.url.startsWith("https://");
    }
}
