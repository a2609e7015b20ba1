/*
 * Supplies the layout response and picks its source again each time layoutBuiltIn emits. True
 * reads the bundled asset for the device type. False fetches from the configured url and falls
 * back to that asset on error. switchMap drops the previous fetch whenever a new flag arrives.
 */
package bbc.mobile.news.trevorindexinteractor.layoutfile

import bbc.mobile.news.trevorindexinteractor.layoutfile.model.LayoutResponse
import bbc.mobile.news.trevorindexinteractor.model.LayoutConfig
import io.reactivex.Observable
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.fetchNoOptions
import uk.co.quarator.colca.source.okhttp.FetchOptions

class LayoutInteractor(
    private val assetRepository: Repository<String, NoOptions, LayoutResponse>,
    private val networkRepository: Repository<String, FetchOptions, LayoutResponse>,
    private val tabletLayout: Boolean,
    private val layoutBuiltIn: Observable<Boolean>
) {
    /**
     * The file is chosen by the tablet flag fixed at construction.
     */
    private val layoutFileName: String
        get() = if (tabletLayout) tabletLayoutFile else phoneLayoutFile

    fun fetchLayout(layoutConfig: LayoutConfig): Observable<LayoutResponse> = layoutBuiltIn.switchMap { isBuiltIn ->
        if (isBuiltIn) {
            assetRepository.fetchNoOptions(layoutFileName)
        } else {
            // The asset fallback is subscribed only if the network fetch errors.
            networkRepository.fetch(layoutConfig.url, layoutConfig.fetchOptions)
                .onErrorResumeNext(assetRepository.fetchNoOptions(layoutFileName))
        }
    }

    companion object {
        const val phoneLayoutFile = "phone-layout-file.json"
        const val tabletLayoutFile = "tablet-layout-file.json"
    }
}
