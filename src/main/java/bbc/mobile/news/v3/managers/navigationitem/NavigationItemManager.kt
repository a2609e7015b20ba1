/*
 * Builds the navigation drawer model. It reads the "navigation" feature flag and the policy's
 * default content, turns them into navigation units, resolves each unit's drawer items on the io
 * scheduler, and pairs the result with the starting content id. Each finished NavigationUIItem is
 * pushed to a subject that onChangeObservable exposes on the main thread. The build reruns
 * whenever the follow manager emits, and destroy ends both the subject and that subscription.
 */
package bbc.mobile.news.v3.managers.navigationitem

import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.common.provider.DefaultContentProvider
import bbc.mobile.news.v3.common.provider.FeatureSetProvider
import bbc.mobile.news.v3.common.util.BBCLog
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel
import bbc.mobile.news.v3.model.app.PolicyModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class NavigationItemManager(
    private val defaultContentProvider: DefaultContentProvider,
    private val navigationUnitFactory: NavigationUnitFactory,
    private val followManager: FollowManager,
    private val policyFeatureSetProvider: FeatureSetProvider
) {

    private val disposables = CompositeDisposable()
    private val listener = PublishSubject.create<NavigationUIItem>()
    /**
     * Set in doOnNext before map, so createUnits and createItem both see the flag from the same
     * emission.
     */
    private var navigationFeatureEnabled = false

    /**
     * Assigned only when the feature is off; otherwise it keeps any earlier value.
     */
    var localNews: NavigationUnitFactory.LocalNewsUnit? = null

    /**
     * concatMap keeps the units' order. Errors are logged and replaced by an empty stream, so
     * subscribers see completion, not failure. share lets overlapping subscribers reuse one run.
     */
    private val navigationUIItemObservable = setInitialItems()
            .flatMapIterable { list -> list }
            .concatMap { it.getNavigationItem().subscribeOn(Schedulers.io()) }
            .toList()
            .zipWith(defaultContentProvider.getStartingContentId())
            .map { pair -> createItem(pair.first, pair.second) }
            .toObservable()
            .doOnNext { item -> listener.onNext(item) }
            .onErrorResumeNext(Function { e: Throwable ->
                BBCLog.w(TAG, String.format("Failed to fetch navigation items.  Error was %s", e.message))
                Observable.empty<NavigationUIItem>()
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .share()

    init {
        // switchMap drops an unfinished build when a new follow event arrives.
        disposables.add(followManager.listen()
                .switchMap { navigationUIItemObservable }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe())
    }

    private fun setInitialItems(): Observable<List<NavigationUnit>> {
        return policyFeatureSetProvider.getFeature("navigation")
            .zipWith(defaultContentProvider.getDefaultContentAsList())
            .doOnNext { pair -> navigationFeatureEnabled = pair.first.isEnabled }
            .map { pair -> createUnits(pair.second)}
    }

    private fun createUnits(
        content: List<PolicyModel.DefaultContent.Content>
    ): List<NavigationUnit> {
        val units = ArrayList<NavigationUnit>()
        // add the defaults from the policy content
        units.addAll(PolicyItemCreator(content, navigationUnitFactory).units)

        // add the fixed items - local news, handrail; only when the navigation feature is off
        if (!navigationFeatureEnabled) {
            // also records the created unit in localNews for callers.
            units.add(navigationUnitFactory.createLocalNewsUnit().also { localNews = it })
            units.add(navigationUnitFactory.createHandrailUnit())
        }

        return units
    }

    fun destroy() {
        // Completing the subject first ends onChangeObservable streams before the follow
        // subscription is cleared.
        listener.onComplete()
        disposables.clear()
    }

    private fun createItem(items: List<NavDrawerItemModel>, startingContentId: String): NavigationUIItem {
        return NavigationUIItem(items, startingContentId, navigationFeatureEnabled)
    }

    fun onChangeObservable(): Observable<NavigationUIItem> {
        return listener.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Subscribing starts a build, and its result also reaches onChangeObservable listeners through
     * doOnNext.
     */
    fun requestUpdate(): Observable<NavigationUIItem> = navigationUIItemObservable

    companion object {

        val TAG = NavigationItemManager::class.java.simpleName
    }
}
