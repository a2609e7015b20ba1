/*
 * Tests how SwitchInteractor routes a request, either to the abl use case or to the fallback one,
 * from a feature config made of an enabled flag and an id map. Each fake source records "name:id"
 * into the shared asked list and returns an empty stream, so only the routing and the id passed on
 * are checked.
 */
package uk.co.quarator.rubik.ablinteractor

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.chrysalis.ablinteractor.ABLFeatureProvider
import uk.co.quarator.chrysalis.ablinteractor.model.FeatureConfig
import uk.co.quarator.rubik.ablinteractor.switchinteractor.SwitchInteractor
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request

class SwitchInteractorTest {

    private val asked = mutableListOf<String>()
    private fun source(name: String) = object : FetchContentUseCase {
        override fun fetchContentItems(request: Request, options: Request.Options?): Observable<BaseResponse> {
            asked += "$name:${request.id}"
            return Observable.empty()
        }
    }

    private fun fetch(enabled: Boolean, id: String) {
        // Only "/news/1" is in the map, and it maps to "abl/1".
        val config = FeatureConfig(enabled, mapOf("/news/1" to "abl/1"))
        SwitchInteractor(source("fallback"), source("abl"), object : ABLFeatureProvider {
            override fun ablFeatureConfig() = Observable.just(config)
        }).fetchContentItems(Request(id)).test()
    }

    @Test
    fun onlyWhitelistedIdsOfAnEnabledFeatureGoToTheAblInteractorUnderTheirMappedId() {
        fetch(true, "/news/1")
        fetch(true, "/news/2")
        fetch(false, "/news/1")
        // Trace: enabled and mapped goes to abl under the mapped id; enabled but unmapped, and
        // disabled even when mapped, both go to fallback under the original id.
        assertEquals(listOf("abl:abl/1", "fallback:/news/2", "fallback:/news/1"), asked)
    }
}
