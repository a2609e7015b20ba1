/*
 * Looks up local news for the device's cached location and reports the outcome as a
 * LocalNewsState. fetch first checks coarse-location permission and whether location services are
 * on, and returns a one-off PermissionDenied or LocationServicesOff state without touching any
 * repository. Otherwise it chains location, then regions, then one item per region into a single
 * Successful list, and turns any error into Unsuccessful. Only results from that full chain are
 * pushed to stateSubject, so listen() never sees the two early states.
 */
package bbc.mobile.news.v3.common.local

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings

import androidx.core.content.PermissionChecker

import bbc.mobile.news.v3.common.fetchers.Empty
import bbc.mobile.news.v3.common.fetchers.Fetcher
import bbc.mobile.news.v3.common.fetchers.ItemFetcher
import bbc.mobile.news.v3.common.util.BBCLog
import bbc.mobile.news.v3.model.app.LocalNewsModel
import bbc.mobile.news.v3.model.content.ItemContent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions

class LocalNewsFetcher(private val mContext: Context,
                       private val mCachedLocationRepository: Repository<Empty, FetchOptions, Location>,
                       private val mLocalNewsRegionRepository: Repository<Location, FetchOptions, List<LocalNewsModel>>,
                       private val mItemFetcher: ItemFetcher<ItemContent>) : Fetcher<Empty, LocalNewsState> {

    companion object {
        val TAG = LocalNewsFetcher::class.java.simpleName
    }

    /**
     * A PublishSubject replays nothing, so a listener gets only the states from fetches that
     * finish after it subscribes.
     */
    private val stateSubject = PublishSubject.create<LocalNewsState>()

    /**
     * Keeps every other caller option but gives region lookups a 30-day fresh and stale lifetime,
     * so the regions for a location are reused much longer than the location or items.
     */
    private fun withLongLifetime(options: FetchOptions): FetchOptions {
        return FetchOptions.Builder.from(options)
                .setFreshLifetimeMs(30, TimeUnit.DAYS)
                .setStaleLifetimeMs(30, TimeUnit.DAYS)
                .createFetchOptions()
    }

    /**
     * Example: the location maps to 2 regions, so two item fetches run one after another in region
     * order and toList emits Successful with 2 items. An error at any stage drops the whole list
     * and yields Unsuccessful. The permission and settings checks run when fetch is called, not on
     * subscription.
     */
    override fun fetch(empty: Empty, options: FetchOptions): Observable<LocalNewsState> {
        if (!hasCoarsePermission()) {
            return Observable.just(LocalNewsState.PermissionDenied())
        }

        if (!isLocationServiceEnabled(mContext)) {
            return Observable.just(LocalNewsState.LocationServicesOff())
        }
        return mCachedLocationRepository.fetch(Empty.empty(), options)
                .concatMap { mLocalNewsRegionRepository.fetch(it, withLongLifetime(options)) }
                .flatMap { Observable.fromIterable(it) }
                .concatMap { mItemFetcher.fetch(it.id, options) }
                .toList()
                .toObservable()
                .doOnNext { BBCLog.d(TAG, "BBC regions fetched: ${it.size}") }
                .map<LocalNewsState> { LocalNewsState.Successful(it) }
                .doOnError { BBCLog.w(TAG, "Location fetch failed. Error was ${it.message}") }
                .onErrorReturn { LocalNewsState.Unsuccessful() }
                .doOnNext { stateSubject.onNext(it) }
    }

    /**
     * A missing LOCATION_MODE setting is treated the same as location being switched off.
     */
    private fun isLocationServiceEnabled(context: Context): Boolean {
        val locationMode: Int
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * Only coarse location is checked, which is enough for fetch to proceed.
     */
    private fun hasCoarsePermission(): Boolean {
        return PermissionChecker.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Shares the subject fed by fetch, so new values reach listeners only when some caller runs
     * fetch.
     */
    override fun listen(): Observable<LocalNewsState> = stateSubject
}
