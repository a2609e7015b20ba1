package uk.co.quarator.chrysalis.core.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

/**
 * One page of an article pager: its id, its share url and top-level trackers, its current state
 * and whether (and how) it can be shared. The page's screens all read the same instance.
 */
class ArticleState(val articleId: String) {

    private val mutableState = MutableLiveData<ViewContract>(ViewContract.Loading)
    val state: LiveData<ViewContract> get() = mutableState

    var shareUrl: String? = null
    var trackers: List<Tracker> = emptyList()

    var shareableItem: ShareableItem = ShareableItem.CanNotShare
        private set

    fun setShareableItem(item: ShareableItem) {
        shareableItem = item
    }

    fun postState(value: ViewContract) {
        mutableState.postValue(value)
    }
}
