package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class RefreshUseCaseTest {

    private fun refreshesFor(ageMinutes: Long): Int {
        var refreshes = 0
        RefreshUseCase().checkRefresh(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(ageMinutes)) { refreshes++ }
        return refreshes
    }

    @Test
    fun staleContentIsRefreshedAndFreshContentIsNot() {
        assertEquals(1, refreshesFor(11))
        assertEquals(0, refreshesFor(1))
    }
}
