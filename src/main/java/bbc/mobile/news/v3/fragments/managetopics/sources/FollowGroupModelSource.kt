package bbc.mobile.news.v3.fragments.managetopics.sources

import bbc.mobile.news.v3.content.model.app.FollowGroupModel

import io.reactivex.Observable

/**
 * A source of groups of topics to follow, shown on the add topics screen.
 */
interface FollowGroupModelSource {
    fun fetch(): Observable<FollowGroupModel>
}
