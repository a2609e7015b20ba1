/*
 * Turns the follow manager's stream of followed topics into LiveData for the pager screen. bind
 * subscribes starting with the current list, skips lists equal to the last one seen, and posts a
 * start position with the items. Subscriptions are cleared with the view model.
 */
package bbc.mobile.news.v3.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.model.content.CollectionItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CollectionPagerViewModel @Inject constructor(
    private val followManager: FollowManager
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var followedModels = listOf<FollowModel>()
    private val followedTopicsData = MutableLiveData<FollowedInfo>()
    val followedTopics : LiveData<FollowedInfo> = followedTopicsData

    fun bind(fromId: String) {
        // startWith delivers the current followed topics first, so the screen fills before any
        // change. Work runs on the io scheduler, hence postValue below. Every bind call adds
        // another subscription.
        disposables.add(
            followManager.listen()
                .startWith(followManager.followed)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    publishFollowed(fromId, it)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun publishFollowed(fromId: String, followed: FollowManager.Followed) {
        val models = followed.followed
        // Only publish when the followed topics have changed
        if (updateFollowedModels(models))
            return

        // indexOfFirst gives -1 when no id matches fromId; maxOf clamps that to 0, so the pager
        // opens at the first topic.
        val startingPosition = maxOf(models.indexOfFirst { it.id == fromId }, 0)
        val items = models.map { CollectionItem(it.name, it.id) }
        followedTopicsData.postValue(FollowedInfo(startingPosition, items))
    }

    private fun updateFollowedModels(models: List<FollowModel>): Boolean {
        // List equality compares elements pairwise with equals, not by identity.
        if (models == followedModels) {
            return true
        }
        this.followedModels = models
        return false
    }

    data class FollowedInfo(val position: Int, val items: List<CollectionItem>)
}
