/*
 * Creates a client; the sender asks for a new one for every request.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import uk.co.quarator.httpclient.BBCHttpClient;

public interface BBCHttpClientFactory {
    BBCHttpClient create();
}
