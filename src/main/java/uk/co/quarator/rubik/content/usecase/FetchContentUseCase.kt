package uk.co.quarator.rubik.content.usecase

import io.reactivex.Observable

/**
 * Fetches the content behind a request's id: a ContentResponse with the items, or a
 * ResolverResponse that points at where the content really lives.
 */
interface FetchContentUseCase {
    fun fetchContentItems(request: Request, options: Request.Options? = null): Observable<BaseResponse>
}
