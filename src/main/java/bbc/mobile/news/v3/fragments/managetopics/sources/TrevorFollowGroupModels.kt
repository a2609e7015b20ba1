/*
 * Turns each fetched following document into a stream of follow groups. Documents with no sections
 * are dropped, each section becomes a group holding its topics, and groups without follows are
 * discarded. The remaining list is flattened, so subscribers receive one group per emission.
 */
package bbc.mobile.news.v3.fragments.managetopics.sources

import bbc.mobile.news.v3.common.fetchers.ModelFetcher
import bbc.mobile.news.v3.content.model.app.FollowGroupModel
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.model.content.FollowingJsonModel
import io.reactivex.Observable

class TrevorFollowGroupModels(private val followTopicsFetcher: ModelFetcher<FollowingJsonModel>) : FollowGroupModelSource {
    override fun fetch(): Observable<FollowGroupModel> {
        return followTopicsFetcher
            .fetch()
            .filter { it.sections.isNotEmpty() }
            .extractFollowModelGroups()
            .flatMapIterable { items -> items }
    }

    private fun Observable<FollowingJsonModel>.extractFollowModelGroups(): Observable<List<FollowGroupModel>> {
        return map { data ->
            val groups = mutableListOf<FollowGroupModel>()
            data.sections.forEach { section ->
                val group = toFollowGroupModel(section)
                // A section with no topics gives an empty group and is skipped. For example, three
                // sections where one has no topics produce two groups.
                if (group != null && group.follows.isNotEmpty()) {
                    groups += group
                }
            }
            return@map groups
        }
    }

    private fun toFollowGroupModel(sections: FollowingJsonModel.FollowingSections): FollowGroupModel {
        val rtn = FollowGroupModel(sections.name)

        sections.topics.forEach {
             rtn.add(FollowModel(it.name, it.id))
        }

        return rtn
    }
}
