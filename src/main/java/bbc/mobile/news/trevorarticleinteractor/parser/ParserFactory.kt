/*
 * Builds the parsing pipeline: one source splits a body into supported top-level elements, and the
 * data sources map those elements to article data through a fixed list of delegates.
 */
package bbc.mobile.news.trevorarticleinteractor.parser

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.parser.delegate.ImageParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.delegate.IncludeParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.delegate.MarkupParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.delegate.MediaParserDelegate
import bbc.mobile.news.trevorarticleinteractor.parser.delegate.QuoteBoxParserDelegate

object ParserFactory {

    /**
     * Order here is the order in which the parser delegates will be asked to parse the DSL,
     * usually, that's the order in which the parsed element should be put in the articleData list
     */
    fun articleDataSource(config: ArticleConfig, shareUrl: String, allowAdvertising: Boolean): SuppliesArticleData {
        // If two of these delegates claim the same node, articleDataList throws for the whole
        // article instead of choosing one.
        val delegates = listOf<ParserDelegate>(
                ImageParserDelegate(config = config),
                IncludeParserDelegate(config = config, shareUrl = shareUrl),
                MarkupParserDelegate(),
                QuoteBoxParserDelegate(),
                MediaParserDelegate(config = config, shareUrl = shareUrl, allowAdvertising = allowAdvertising)
        )
        return ArticleDataSource(delegates = delegates)
    }

    /**
     * Only image nodes are turned into ArticleData
     */
    fun articleDataImageSource(policyConfig: ArticleConfig): SuppliesArticleData {
        // Nodes of other types match no delegate here and are dropped without error.
        val delegates = listOf<ParserDelegate>(ImageParserDelegate(config = policyConfig))
        return ArticleDataSource(delegates = delegates)
    }


    /**
     * Compared exactly and case-sensitively with each top-level node name; text nodes, whitespace
     * and any other element are filtered out before parsing.
     */
    val supportedNodeNames = listOf(
            "paragraph",
            "crosshead",
            "list",
            "listItem",
            "bold",
            "italic",
            "link",
            "caption",
            "question",
            "answer",
            "video",
            "audio",
            "image",
            "include",
            "quoteBox",
            "heading",
            "subheading")

    /**
     * Each call creates a new DOM parser, so its lazily built factory is not shared between
     * sources.
     */
    fun nodeSource(): SuppliesNodeSources {
        val domParser = CandyDomParser()
        return CandyNodeSource(suppliesNodes = domParser, nodeFilter = {
            supportedNodeNames.contains(it.nodeName)
        })
    }
}
