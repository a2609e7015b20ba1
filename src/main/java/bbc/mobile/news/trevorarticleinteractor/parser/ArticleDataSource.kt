/*
 * Turns a list of node sources into article data by handing each source to a parser delegate that
 * claims its type; the output follows the order of the source list.
 */
package bbc.mobile.news.trevorarticleinteractor.parser

import bbc.mobile.news.trevorarticleinteractor.model.Relation
import uk.co.quarator.rubik.articleinteractor.model.ArticleData

class ArticleDataSource(private val delegates: List<ParserDelegate>) : SuppliesArticleData {
    /**
     * Throws if any source is claimed by more than one delegate, so delegate order never silently
     * decides a match.
     */
    private fun checkMapperUniqueness(list: List<NodeSource>) {
        val detectedDuplicate = list.flatMap {
            listOf(it to delegates.filter { delegate -> delegate.isForType(it) })
        }.firstOrNull { it.second.size > 1 }
        if (detectedDuplicate != null) {
            throw RuntimeException("Multiple mappers for node type ${detectedDuplicate.first.javaClass.name}")
        }
    }

    override fun articleDataList(nodeSourceList: List<NodeSource>, relations: List<Relation>, cpsId: String): List<ArticleData> {
        checkMapperUniqueness(nodeSourceList)
        return nodeSourceList.flatMap {
            listOf(it to delegates.firstOrNull { delegate -> delegate.isForType(it) })
        }.mapNotNull { it.second?.parse(source = it.first, cpsId = cpsId, relations = relations) }
    }
}
