/*
 * Checks how TrevorArticleMapper.mapArticleResponse turns one article response into display
 * components and metadata. The article helper fixes every field except the body, so each test
 * varies only the markup being parsed, against one shared ArticleConfig.
 */
package bbc.mobile.news.trevorarticleinteractor.mapper

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.ContentConfig
import bbc.mobile.news.trevorarticleinteractor.model.FeatureConfig
import bbc.mobile.news.trevorarticleinteractor.model.ImageConfig
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse
import bbc.mobile.news.trevorarticleinteractor.model.VisualJournalismConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.articleinteractor.model.ArticleData

/** An article reads as its headline, then its supported body nodes in order, then the copyright. */
class TrevorArticleMapperTest {

    private val options = FetchOptions.Builder().createFetchOptions()
    private val config = ArticleConfig(
        ContentConfig("https://content.test/", options),
        ImageConfig("https://images.test/", options, arrayListOf(240, 480)),
        VisualJournalismConfig("https://vj.test/"),
        FeatureConfig(emptyMap()),
        emptyList()
    )

    private fun article(body: String) = TrevorArticleResponse(
        id = "/news/1", type = "bbc.mobile.news.item", format = "bbc.mobile.news.format.textual",
        language = "en-gb", lastUpdated = 1000L, site = "/news", name = "Headline", summary = "Summary",
        shortName = "Short", iStatsCounter = "news.1", allowAdvertising = true, body = body,
        relations = arrayListOf(), urn = "urn:1", shareUrl = "https://share.test/1", eTag = "e",
        analytics = null
    )

    @Test
    fun headlineBodyAndCopyrightInOrder() {
        // Two paragraphs surround an element the mapper has no component for.
        val body = "<body><paragraph>One</paragraph><unknown>x</unknown><paragraph>Two</paragraph></body>"
        val components = TrevorArticleMapper.mapArticleResponse(article(body), config).components

        assertEquals("Headline", (components.first() as ArticleData.Headline).headline)
        val markup = components.filterIsInstance<ArticleData.Markup>()
        // The unknown element yields no component, so only two Markup items appear.
        assertEquals(2, markup.size)
        assertTrue(markup[0].text.contains("One") && markup[1].text.contains("Two"))
        assertEquals(ArticleData.Copyright(1000L), components.last())
        assertEquals(4, components.size)
    }

    @Test
    fun metadataCarriesTheArticleIdentity() {
        // Even an empty body gives metadata taken from the response's id, share URL and
        // advertising flag.
        val metadata = TrevorArticleMapper.mapArticleResponse(article("<body/>"), config).metadata
        assertEquals("/news/1", metadata.id)
        assertEquals("https://share.test/1", metadata.shareUrl)
        assertEquals(true, metadata.allowAdvertising)
    }
}
