/*
 * Loads a configuration policy and derives endpoint configs, a policy config and endpoint status
 * from it. Every public method starts from fetchPolicy, which follows the policyBuiltIn stream.
 * When that stream emits true, fetchPolicy returns the policy bundled in assets. Otherwise it
 * reads the asset policy, resolves that policy's POLICY endpoint and fetches the live policy from
 * the network, using the asset copy as the fallback. The other public methods map each emitted
 * policy, so a lookup that throws inside a map reaches subscribers as an error.
 */
package com.quarator.news.remoteconfiguration

import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.endpoint.EndpointFlagpoleModifier
import com.quarator.news.remoteconfiguration.endpoint.EndpointStatusProvider
import com.quarator.news.remoteconfiguration.model.EndPointParam
import com.quarator.news.remoteconfiguration.model.EndPointType
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import com.quarator.news.remoteconfiguration.model.Policy
import com.quarator.news.remoteconfiguration.model.PolicyConfig
import com.quarator.news.remoteconfiguration.usecase.RemoteConfigUseCases
import com.quarator.news.remoteconfiguration.util.UrlBuilder

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import timber.log.Timber

import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.RepositoryHelper
import uk.co.quarator.colca.source.okhttp.FetchOptions

class RemoteConfigInteractor(
    private val assetRepository: Repository<String, NoOptions, Policy>,
    private val networkRepository: Repository<String, FetchOptions, Policy>,
    private val baseEndpointsConfiguration: BaseEndpointsConfiguration,
    private val policyBuiltIn: Observable<Boolean>
) :
    RemoteConfigUseCases {

    /**
     * Built once from the same base configuration and shared by every fetchEndpointStatus call.
     */
    private val endpointStatusProvider: EndpointStatusProvider = EndpointStatusProvider(baseEndpointsConfiguration)

    /**
     * Used when the endpoint has already been resolved, so it builds the URL and fetch options
     * without looking the endpoint up or throwing.
     */
    private fun toEndpointConfig(param: EndPointParam): EndpointConfig {
        return EndpointConfig(
            UrlBuilder
                .with(param)
                .placeholder(baseEndpointsConfiguration.basePlaceholderParams)
                .build(),
            buildFetchOptions(param)
        )
    }

    /**
     * Throws when the policy lacks the requested type. Callers run this inside map, so the
     * exception becomes an onError on their stream.
     */
    private fun endpointConfigFor(policy: Policy, type: EndPointType): EndpointConfig {
        val endpoint = baseEndpointsConfiguration.getEndpoint(policy.endpoints, type)
        if (endpoint != null) {
            return EndpointConfig(
                UrlBuilder
                    .with(endpoint)
                    .placeholder(baseEndpointsConfiguration.basePlaceholderParams)
                    .build(),
                buildFetchOptions(endpoint)
            )
        } else {
            throw RuntimeException("$type endpoint is undefined")
        }
    }

    /**
     * The fresh lifetime comes from the endpoint, while the stale lifetime is always 30 days. For
     * example, a ttlMillis of 60000 makes a response fresh for one minute.
     */
    private fun buildFetchOptions(param: EndPointParam): FetchOptions {
        return FetchOptions.Builder()
            .setFreshLifetimeMs(param.ttlMillis.toLong(), TimeUnit.MILLISECONDS)
            .setStaleLifetimeMs(30, TimeUnit.DAYS)
            .createFetchOptions()
    }

    /**
     * Both ICHEF and VISUAL_JOURNALISM are required. ICHEF is checked first, so when both are
     * missing, the error names ICHEF.
     */
    private fun buildPolicyConfig(policy: Policy): PolicyConfig {
        val ichef = baseEndpointsConfiguration.getEndpoint(policy.endpoints, EndPointType.ICHEF)
        if (ichef != null) {
            val visualJournalism = baseEndpointsConfiguration.getEndpoint(policy.endpoints, EndPointType.VISUAL_JOURNALISM)
            if (visualJournalism != null) {
                return PolicyConfig(
                    toEndpointConfig(ichef),
                    toEndpointConfig(visualJournalism),
                    policy.imageChefRecipes,
                    policy.passportBrowserPresentationModes,
                    policy.ad_settings,
                    policy.newstream,
                    policy.featureSet
                )
            } else {
                throw RuntimeException("${EndPointType.VISUAL_JOURNALISM} endpoint is undefined")
            }
        } else {
            throw RuntimeException("${EndPointType.ICHEF} endpoint is undefined")
        }
    }

    override fun fetchEndpointConfigByType(endPointType: EndPointType): Observable<EndpointConfig> {
        return fetchPolicy().map {
            endpointConfigFor(it, endPointType)
        }
    }

    override fun fetchPolicy(): Observable<Policy> {
        // Captured for each fetchPolicy call and shared by the operators below, so that error
        // handlers can return the bundled policy.
        var policyFromAssets: Policy? = null

        // switchMap drops any fetch still in flight when policyBuiltIn emits a new value.
        return policyBuiltIn.switchMap { builtIn ->
            if (builtIn) {
                RepositoryHelper
                    .fetchNoOptions(assetRepository, ASSET_POLICY_FILE)
            } else {
                // The bundled policy supplies the network endpoint and is the fallback on any error
                RepositoryHelper
                    .fetchNoOptions(assetRepository, ASSET_POLICY_FILE)
                    .map {
                        // Stored before the endpoint lookup, so a missing POLICY endpoint still
                        // falls back to this asset policy in the outer handler.
                        policyFromAssets = it
                        endpointConfigFor(it, EndPointType.POLICY)
                    }
                    .switchMap { endPointConfig ->
                        networkRepository
                            .fetch(
                                endPointConfig.uri,
                                endPointConfig.fetchOptions
                            )
                            .onErrorReturn {
                                // Network failures are replaced by the asset policy, so the stream
                                // emits that policy instead of an error.
                                Timber.w("Error fetching policy from network. Error was: %s", it.message)
                                policyFromAssets
                            }
                    }
                    .onErrorReturn {
                        // Catches failures from the asset read or the POLICY endpoint lookup.
                        Timber.w("Error fetching policy. Error was: %s", it.message)
                        policyFromAssets
                    }
            }
        }
    }

    /**
     * An exception from buildPolicyConfig for a missing endpoint reaches the subscriber as an
     * error.
     */
    override fun fetchPolicyConfig(): Observable<PolicyConfig> {
        return fetchPolicy().map(
            ::buildPolicyConfig
        )
    }

    override fun fetchEndpointStatus(endPointType: EndPointType): Observable<EndpointFlagpoleModifier.Flagpole> {
        return fetchPolicy().map { endpointStatusProvider.getEndpointStatus(it, endPointType) }
    }

    internal companion object {
        /**
         * Key passed to assetRepository in both branches of fetchPolicy.
         */
        const val ASSET_POLICY_FILE: String = "policy/policy.json"
    }
}
