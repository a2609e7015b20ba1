/*
 * Loads a response for an id from the asset repository and turns it into one of three model forms:
 * app-core wrappers, business models or Rubik entities. Each public fetch method makes its own
 * fetch with NoOptions, logs upstream errors through Timber, then maps the emitted BaseResponse.
 * Because doOnError sits before map, only failures from the asset fetch are logged there. An
 * exception thrown while mapping reaches subscribers as an error without passing through these
 * loggers.
 */
package uk.co.quarator.chrysalis.ablinteractor.repository

import android.content.res.Resources
import io.reactivex.Observable
import timber.log.Timber
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.mapper.AblToAppCoreMapper
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper

/**
 * resources is used only for Rubik content mapping, while durationParser and currentTime are used
 * only for app-core item mapping.
 */
class AblLocalRepository(
        private val assetRepository: Repository<String, NoOptions, BaseResponse>,
        private val resources: Resources,
        private val durationParser: DurationParser,
        private val currentTime: CurrentTime
) : LocalRepository {

    /**
     * All three loggers call Timber.e with the throwable and differ only in which fetch stream
     * uses them.
     */
    private fun logError(e: Throwable) = Timber.e(e)

    private fun logBusinessError(e: Throwable) = Timber.e(e)

    private fun logRubikError(e: Throwable) = Timber.e(e)

    private fun mapToStandardModel(failOnUnrecognisedItems: Boolean, response: BaseResponse) =
        StandardResponseMapper.map(response, failOnUnrecognisedItems)

    /**
     * Content items are mapped to app-core models, while trackers, metadata and extras pass
     * through unchanged.
     */
    private fun toAppCoreWrapper(response: BaseResponse): ABLResponseWrapper = when (response) {
        is ContentResponse -> ABLResponseWrapper.ItemsWrapper(
                        appCoreItems = with(AblToAppCoreMapper) {
                            response.items.mapToAppCore(durationParser = durationParser, currentTime = currentTime)
                        },
                        trackers = response.trackers,
                        metadata = response.metadata,
                        extras = response.extras
        )
        is ResolverResponse -> ABLResponseWrapper.ResolverWrapper(ResolverResponseRubik(response.resolvedLink.toEntity()))
        else -> {
            // Any other subtype is logged and thrown, and inside the map operator the thrown
            // exception ends the stream with onError.
            val errorMessage = "The response of type: ${response.javaClass.simpleName} is not supported."
            Timber.e(errorMessage)
            throw Exception(errorMessage)
        }
    }

    // Anything that is not a ContentResponse is treated as a ResolverResponse
    private fun toRubikResponse(baseResponse: BaseResponse, failOnUnrecognisedOrInvalidItems: Boolean): RubikBaseResponse =
            when (baseResponse) {
                is ContentResponse -> baseResponse.toEntity(resources = resources, failOnUnrecognisedOrInvalidItems = failOnUnrecognisedOrInvalidItems)
                else -> ResolverResponseRubik((baseResponse as ResolverResponse).resolvedLink.toEntity())
            }

    override fun fetchAppCoreModels(id: String) : Observable<ABLResponseWrapper> =
            assetRepository.fetch(id, NoOptions())
                    .doOnError(::logError)
                    .map(::toAppCoreWrapper)

    /**
     * The flag is passed straight to StandardResponseMapper, which decides how unrecognised items
     * are handled.
     */
    override fun fetchBusinessModels(id: String, failOnUnrecognisedItems: Boolean) : Observable<StandardResponseModel> =
            assetRepository.fetch(id, NoOptions())
                    .doOnError(::logBusinessError)
                    .map { mapToStandardModel(failOnUnrecognisedItems, it) }

    /**
     * The flag only affects the ContentResponse path, and resolver responses ignore it.
     */
    override fun fetchRubikModels(id: String, failOnUnrecognisedOrInvalidItems: Boolean) : Observable<RubikBaseResponse> =
            assetRepository.fetch(id, NoOptions())
                    .doOnError(::logRubikError)
                    .map { baseResponse: BaseResponse ->
                        toRubikResponse(baseResponse, failOnUnrecognisedOrInvalidItems)
                    }
}
