/*
 * Assembles an IndexConfig from the content and layout endpoints, the policy and the local config.
 * The content URL uses the index id. The layout URL uses a phone or tablet file name chosen by the
 * injected flag. A video package config is added only when the policy has an enabled newstream
 * instance covering this index.
 */
package bbc.mobile.news.v3.util.policy.mappers

import bbc.mobile.news.trevorindexinteractor.model.ContentConfig
import bbc.mobile.news.trevorindexinteractor.model.ImageConfig
import bbc.mobile.news.trevorindexinteractor.model.IndexConfig
import bbc.mobile.news.trevorindexinteractor.model.LayoutConfig
import bbc.mobile.news.trevorindexinteractor.model.VideoPackageConfig
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import com.quarator.news.remoteconfiguration.model.PolicyConfig
import javax.inject.Inject
import uk.co.quarator.localconfiguration.model.LocalConfig

class PolicyIndexConfigMapper @Inject constructor(
    private val tablet: Boolean
) {
    /**
     * Returns the cpsId of the first instance that is enabled and lists this id among its indexes.
     * A null newstream, null instances, null index lists or no match all yield null. For example,
     * with instance A disabled and instance B enabled, and both listing id x, the lookup returns
     * B's cpsId.
     */
    private fun findNewstreamCpsId(policy: PolicyConfig, id: String): String? {
        return policy.newstream?.instances?.firstOrNull { it.enabled && it.newstreamIndexes?.contains(id) ?: false }?.cpsId
    }

    fun map(
        id: String,
        contentEndpoint: EndpointConfig,
        layoutEndpoint: EndpointConfig,
        policy: PolicyConfig,
        localConfig: LocalConfig
    ): IndexConfig {
        // Arguments are positional, so their order must match the IndexConfig constructor.
        return IndexConfig(
            ContentConfig(
                buildEndpointUrl(contentEndpoint.uri, id),
                contentEndpoint.fetchOptions
            ),
            LayoutConfig(
                buildEndpointUrl(layoutEndpoint.uri, getLayoutFileName()),
                layoutEndpoint.fetchOptions
            ),
            ImageConfig(
                policy.imageEndpoint.uri,
                policy.imageEndpoint.fetchOptions,
                policy.supportedImageWidths
            ),
            buildVideoPackageConfig(contentEndpoint, policy, id),
            policy.passportCategory.orEmpty(),
            localConfig.isCompactMode
        )
    }

    /**
     * A true tablet flag gives "tablet-layout-file.json"; otherwise it gives
     * "phone-layout-file.json".
     */
    private fun getLayoutFileName(): String {
        return if (tablet) "tablet-layout-file.json" else "phone-layout-file.json"
    }

    private fun buildEndpointUrl(url: String, id: String): String =
        BaseEndpointsConfiguration.getModifiedEndpointUrl(url, id)

    /**
     * Reuses the content endpoint but builds its URL from the cpsId instead of the index id, and
     * gives null when no instance matches.
     */
    private fun buildVideoPackageConfig(
        endpoint: EndpointConfig,
        policy: PolicyConfig,
        id: String
    ): VideoPackageConfig? =
        findNewstreamCpsId(policy, id)?.let { cpsId ->
            VideoPackageConfig(
                buildEndpointUrl(endpoint.uri, cpsId),
                endpoint.fetchOptions,
                cpsId
            )
        }
}
