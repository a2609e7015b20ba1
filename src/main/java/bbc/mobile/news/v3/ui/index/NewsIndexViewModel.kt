/*
 * Turns the follow status of one FollowModel into IndexState values that a screen observes through
 * indexState. bindFollowModel subscribes to follow-status updates, starting with the current
 * status. It caches each status in followed and maps it to the visible menu items through the menu
 * delegate. It then publishes Followed or Unfollowed on the main thread. follow and unfollow act
 * on the bound followModel, so bindFollowModel must run first. follow uses the cached status to
 * emit MaxFollowed instead of following when the limit is reached.
 */
package bbc.mobile.news.v3.ui.index

import androidx.lifecycle.ViewModel
import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.common.prompt.PromptManager
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.ui.index.NewsIndexMenuDelegate.IndexMenuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class NewsIndexViewModel @Inject constructor(private val followManager: FollowManager,
                                             private val promptManager: PromptManager,
                                             private val menuDelegate: NewsIndexMenuDelegate) : ViewModel() {

    // must be set before using the VM
    lateinit var followModel: FollowModel
    /**
     * Latest status seen by the subscription; while it is still null, follow skips the limit check
     * and goes straight to following.
     */
    private var followed: FollowManager.Followed? = null

    /**
     * A BehaviorSubject replays its most recent state, so a screen that subscribes late still gets
     * the current one.
     */
    val indexState: Subject<IndexState> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    private fun onIndexStateChanged(menuItems: List<IndexMenuItem>) {

        // A Follow entry in the menu means the item is not followed yet: a list containing Follow
        // gives Unfollowed, and any other list gives Followed.
        val indexState: IndexState = when {
            menuItems.contains(IndexMenuItem.Follow) -> IndexState.Unfollowed(menuItems)
            else -> IndexState.Followed(menuItems)
        }

        this.indexState.onNext(indexState)
    }

    fun bindFollowModel(followModel: FollowModel, doShowProgramme: Boolean) {
        this.followModel = followModel
        // clear, unlike dispose, leaves the CompositeDisposable usable for the add below.
        disposables.clear()
        // keep hold of the latest follow status
        followManager.listen()
                // ensure we get the latest immediately
                .startWith(followManager.followed)
                .doOnNext { followed = it }
                .switchMap { menuDelegate.getVisibleMenuItems(doShowProgramme, followModel.id, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onIndexStateChanged(it) }
                .apply {
                    // Kept so onCleared disposes it; each bindFollowModel call replaces the earlier
                    // subscription.
                    disposables.add(this)
                }
    }

    /**
     * Checks whether the user can follow more items before attempting to set the follow state
     */
    fun follow() {
        followed?.let {
            if (!it.canFollowMore()) {
                // MaxFollowed goes out on the same subject as the menu states, and the early
                // return skips both the follow call and the prompt update.
                indexState.onNext(IndexState.MaxFollowed)
                return
            }
        }
        followManager.follow(followModel)
        // Marks the hintAddCollection prompt as not shown after each follow request that passes
        // the limit check.
        promptManager.setPromptShown("hintAddCollection", false)
    }

    fun unfollow() {
        followManager.unfollow(followModel)
    }

    sealed class IndexState {
        object MaxFollowed : IndexState()

        data class Followed(val menuItems: List<IndexMenuItem>) : IndexState()

        data class Unfollowed(val menuItems: List<IndexMenuItem>) : IndexState()
    }

    override fun onCleared() {
        // dispose, unlike clear, also disposes anything added later, which fits the end of the
        // view model's life.
        disposables.dispose()
        super.onCleared()
    }

}
