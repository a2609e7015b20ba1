/*
 * Reads remote configuration as RxJava Observables. Endpoint configuration and flagpole status are
 * looked up by endpoint type, while policy and policy configuration take no arguments. Callers
 * receive values by subscribing, and how many values each stream emits is left to the
 * implementation.
 */
package com.quarator.news.remoteconfiguration.usecase;

import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier;
import com.quarator.news.remoteconfiguration.model.EndPointType;
import com.quarator.news.remoteconfiguration.model.EndpointConfig;
import com.quarator.news.remoteconfiguration.model.Policy;
import com.quarator.news.remoteconfiguration.model.PolicyConfig;

import org.jetbrains.annotations.NotNull;

public interface RemoteConfigUseCases {
    @NotNull
    io.reactivex.Observable<EndpointConfig> fetchEndpointConfigByType(@NotNull EndPointType endPointType);

    @NotNull
    io.reactivex.Observable<EndpointFlagpoleModifier.Flagpole> fetchEndpointStatus(@NotNull EndPointType endPointType);

    @NotNull
    io.reactivex.Observable<Policy> fetchPolicy();

    @NotNull
    io.reactivex.Observable<PolicyConfig> fetchPolicyConfig();
}
