/*
 * Assembles an ArticleConfig from the content endpoint and the remote policy. The content URL
 * combines the endpoint URI with the article id. Image, visual journalism, feature and passport
 * settings come straight from the policy.
 */
package bbc.mobile.news.v3.util.policy.mappers

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.ContentConfig
import bbc.mobile.news.trevorarticleinteractor.model.FeatureConfig
import bbc.mobile.news.trevorarticleinteractor.model.ImageConfig
import bbc.mobile.news.trevorarticleinteractor.model.VisualJournalismConfig
import com.quarator.news.remoteconfiguration.endpoint.BaseEndpointsConfiguration
import com.quarator.news.remoteconfiguration.model.EndpointConfig
import com.quarator.news.remoteconfiguration.model.PolicyConfig
import javax.inject.Inject

class PolicyArticleConfigMapper @Inject constructor() {
    /**
     * mapValues keeps every feature key and keeps only its enabled flag, so a policy entry whose
     * enabled value is true becomes true under the same key. A null passport category becomes an
     * empty string.
     */
    fun map(id: String, contentEndpoint: EndpointConfig, policy: PolicyConfig): ArticleConfig {
        return ArticleConfig(
            ContentConfig(
                buildEndpointUrl(contentEndpoint.uri, id),
                contentEndpoint.fetchOptions
            ),
            ImageConfig(
                policy.imageEndpoint.uri,
                policy.imageEndpoint.fetchOptions,
                policy.supportedImageWidths
            ),
            VisualJournalismConfig(
                policy.vjEndpoint.uri
            ),
            FeatureConfig(
                policy.featureSet.mapValues { element -> element.value.enabled }
            ),
            policy.passportCategory.orEmpty()
        )
    }

    /**
     * Uses the same helper as the index and video-wall mappers, so id insertion works the same way
     * in all three.
     */
    private fun buildEndpointUrl(url: String, id: String): String =
        BaseEndpointsConfiguration.getModifiedEndpointUrl(url, id)
}
