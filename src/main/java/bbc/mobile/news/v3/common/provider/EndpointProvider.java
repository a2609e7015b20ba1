/*
 * Answers come in two forms: getUrl and getTtlMillis return a value at once, while the
 * availability checks and getUrlIfAvailable return Observables. getEndpointStatus exposes the
 * endpoint's Flagpole behind those checks.
 */
package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.model.app.EndPointParams;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier.Flagpole;

import io.reactivex.Observable;

/**
 * Endpoint URLs, time-to-live and availability, as the current policy sets them.
 */
public interface EndpointProvider {

    Observable<Boolean> areAllEndpointsAvailable(EndPointParams.EndPoint[] endPoints);

    Observable<Flagpole> getEndpointStatus(EndPointParams.EndPoint endPoint);

    Long getTtlMillis(EndPointParams.EndPoint endPoint);

    Observable<Boolean> isEndpointAvailable(EndPointParams.EndPoint endPoint);

    String getUrl(EndPointParams.EndPoint endPoint);

    Observable<String> getUrlIfAvailable(EndPointParams.EndPoint endPoint);
}
