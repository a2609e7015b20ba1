package uk.co.quarator.rubik.ablinteractor.switchinteractor

import io.reactivex.Observable
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request

/**
 * Entrypoint into rubik and acts as a switch using the provided [ablFeatureProvider]
 * to deduce in which interactor to fetch content.
 * If the switch states that articleId is whitelisted, it will call the [ablInteractor] with the
 * configured ABL path, if not [fallback] interactor is responsible.
 */
class SwitchInteractor(private val fallback: FetchContentUseCase,
                       private val ablInteractor: FetchContentUseCase,
                       private val ablFeatureProvider: ABLFeatureProvider
) : FetchContentUseCase {
    override fun fetchContentItems(request: Request, options: Request.Options?): Observable<BaseResponse> {
        // Feature config is read on every fetch, and each config it emits routes this request
        // again.
        return ablFeatureProvider.ablFeatureConfig().flatMap { ablFeature ->
            val articleId = request.id

            // Both the flag and whitelist membership are required, so a disabled feature sends
            // whitelisted ids to the fallback too.
            return@flatMap if (ablFeature.isEnabled && ablFeature.whiteListedIds.containsKey(articleId)) {

                // The ABL interactor gets the id mapped from the whitelist, not the original; copy
                // keeps the other request fields.
                ablInteractor.fetchContentItems(
                        request.copy(
                                id = ablFeature.whiteListedIds[articleId] ?: ""
                        ), options)
            } else {

                fallback.fetchContentItems(request, options)
            }
        }
    }
}
