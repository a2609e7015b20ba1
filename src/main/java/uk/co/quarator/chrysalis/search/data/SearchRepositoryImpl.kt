package uk.co.quarator.chrysalis.search.data

import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.search.domain.SearchRepository
import uk.co.quarator.chrysalis.search.domain.SearchResponse
import uk.co.quarator.chrysalis.search.model.RawSearchResponse

/**
 * Fetches raw results, resolves each result's url through the remote repository, and maps both
 * into a SearchResponse.
 */
internal class SearchRepositoryImpl(
    private val repository: Repository<String, FetchOptions, RawSearchResponse>,
    private val responseMapper: ArticleSearchResponseMapper,
    private val remoteRepository: RemoteRepository
) : SearchRepository {
    override fun searchResults(
        searchUri: String,
        options: FetchOptions
    ): Observable<SearchResponse> {
        // The fetch must emit exactly one response. singleOrError turns none or several into an
        // error.
        return repository
            .fetch(searchUri, options)
            .singleOrError()
            .flatMap { rawSearchResponse ->
                val linksToResolve = resolveLinks(rawSearchResponse).filterNotNull().toTypedArray()

                when {
                    linksToResolve.isNotEmpty() -> {
                        // zipArray waits for every link and keeps their order. Each link maps its
                        // own error to LinkOrNull(null), so one failed resolve does not fail the
                        // search.
                        Single.zipArray({ resolvedLinks ->
                            resolvedLinks.toList().map { s -> (s as? LinkOrNull)?.link }
                        }, *linksToResolve).map { linksList ->
                            responseMapper.map(
                                searchResponse = rawSearchResponse,
                                linksList = linksList
                            )
                        }
                    }
                    else -> { // There's no linkSelf, all promoLists are empty
                        Single.just(SearchResponse(emptyList(), 0))
                    }
                }
            }
            .toObservable()
    }

    /**
     * Adds one entry per item: a Single when the item has a schema.org url entry, otherwise null.
     * A null items list gives an empty list.
     */
    private fun resolveLinks(rawSearchResponse: RawSearchResponse): List<Single<LinkOrNull>?> {
        val singlesForLinks: MutableList<Single<LinkOrNull>?> = mutableListOf()

        rawSearchResponse
            .collection
            .items
            ?.forEach { basicListPromoData ->
                basicListPromoData.data?.find { childData -> childData.name == "http://schema.org/url" }
                    ?.value
                    ?.let { linkSelfValue ->
                        val params = ResolveLinkParams(
                            resolveUri = linkSelfValue,
                            source = LinkSource.Search
                        )
                        // Resolve errors are logged and replaced by an empty LinkOrNull.
                        val linkSingle: Single<LinkOrNull> = remoteRepository.resolve(params)
                            .map(::LinkOrNull)
                            .onErrorReturn { error ->
                                Timber.e(error)
                                LinkOrNull(null)
                            }
                            .singleOrError()
                        singlesForLinks.add(linkSingle)
                    } ?: singlesForLinks.add(null)
            }
        return singlesForLinks
    }
}
